/*
 * Connects JzRefundGetFragment's RecyclerView and SmartRefreshLayout fields to the views with the
 * matching ids in source, and fails when either is missing or of another type. unbind nulls both
 * fields and the target; a second call finds target null and throws IllegalStateException.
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

public class JzRefundGetFragment_ViewBinding implements Unbinder {
  private JzRefundGetFragment target;

  @UiThread
  public JzRefundGetFragment_ViewBinding(JzRefundGetFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_jz_refund_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_jz_refund_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzRefundGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
