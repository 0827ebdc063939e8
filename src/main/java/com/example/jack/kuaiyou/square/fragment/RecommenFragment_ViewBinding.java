/*
 * Binds RecommenFragment's RecyclerView and SmartRefreshLayout from an inflated view by id, and
 * clears both fields again in unbind.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommenFragment_ViewBinding implements Unbinder {
  private RecommenFragment target;

  @UiThread
  public RecommenFragment_ViewBinding(RecommenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field text appears in the message.
    target.recommenRv = Utils.findRequiredViewAsType(source, R.id.fragment_recommen_rv, "field 'recommenRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_recommen_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommenFragment target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommenRv = null;
    target.smartRefreshLayout = null;
  }
}
