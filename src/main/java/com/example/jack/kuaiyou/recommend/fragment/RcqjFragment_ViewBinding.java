/*
 * Binds and releases RcqjFragment's RecyclerView. The constructor looks up fragment_rcqj_rv in the
 * given view and stores it in rcqjRv, and unbind clears it. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.example.jack.kuaiyou.recommend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class RcqjFragment_ViewBinding implements Unbinder {
  private RcqjFragment target;

  @UiThread
  public RcqjFragment_ViewBinding(RcqjFragment target, View source) {
    this.target = target;

    target.rcqjRv = Utils.findRequiredViewAsType(source, R.id.fragment_rcqj_rv, "field 'rcqjRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RcqjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcqjRv = null;
  }
}
