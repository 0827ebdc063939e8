/*
 * Binds PtRefundGetFragment's list and refresh-layout fields to views found by id in the inflated
 * layout, and unbind nulls them again so the fragment stops holding those views. The binding is
 * single-use, because unbind also clears the stored target.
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

public class PtRefundGetFragment_ViewBinding implements Unbinder {
  private PtRefundGetFragment target;

  @UiThread
  public PtRefundGetFragment_ViewBinding(PtRefundGetFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_pt_refund_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_pt_refund_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtRefundGetFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
