/*
 * Attaches an SjRefundGetFragment to its inflated layout: the constructor finds the RecyclerView
 * and the SmartRefreshLayout by their ids under the root view and stores them in the fragment.
 * unbind nulls both fields and the stored target, releasing the fragment's references to the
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
public class SjRefundGetFragment_ViewBinding implements Unbinder {
  private SjRefundGetFragment target;

  @UiThread
  public SjRefundGetFragment_ViewBinding(SjRefundGetFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_sj_refund_get_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sj_refund_get_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjRefundGetFragment target = this.target;
    // Once target is null, unbind has already run, so calling it again throws rather than clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
