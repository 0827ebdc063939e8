/*
 * Binds and releases ScqjFragment's RecyclerView. The constructor finds fragment_scqj_rv in the
 * given view and stores it in scqjRv, and unbind clears it. unbind works once; a second call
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

public class ScqjFragment_ViewBinding implements Unbinder {
  private ScqjFragment target;

  @UiThread
  public ScqjFragment_ViewBinding(ScqjFragment target, View source) {
    this.target = target;

    target.scqjRv = Utils.findRequiredViewAsType(source, R.id.fragment_scqj_rv, "field 'scqjRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScqjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scqjRv = null;
  }
}
