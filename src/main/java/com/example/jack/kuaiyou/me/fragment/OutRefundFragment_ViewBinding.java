/*
 * Ties an OutRefundFragment to its layout: the constructor looks up the RecyclerView and the
 * SmartRefreshLayout by id under the given root and assigns them to the fragment's fields. unbind
 * later nulls those fields and clears the stored target, so the fragment stops referencing the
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
public class OutRefundFragment_ViewBinding implements Unbinder {
  private OutRefundFragment target;

  @UiThread
  public OutRefundFragment_ViewBinding(OutRefundFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_out_refund_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_out_refund_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutRefundFragment target = this.target;
    // If target is already null, an earlier unbind has run, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
