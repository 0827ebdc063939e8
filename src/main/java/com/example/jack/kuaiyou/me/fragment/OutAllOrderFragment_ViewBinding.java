/*
 * Connects an OutAllOrderFragment to the views of its inflated layout: the constructor finds the
 * order list and the refresh layout under the given root and writes them into the fragment's
 * fields, and unbind later sets those fields back to null so the fragment no longer holds the
 * views.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's list and its refresh layout by id. unbind clears them and may run only once.
 */
public class OutAllOrderFragment_ViewBinding implements Unbinder {
  private OutAllOrderFragment target;

  @UiThread
  public OutAllOrderFragment_ViewBinding(OutAllOrderFragment target, View source) {
    this.target = target;

    target.orderRv = Utils.findRequiredViewAsType(source, R.id.fragment_out_all_order_rv, "field 'orderRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_out_all_order_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutAllOrderFragment target = this.target;
    // A second call finds target already null and throws, so each binding object can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
    target.smartRefreshLayout = null;
  }
}
