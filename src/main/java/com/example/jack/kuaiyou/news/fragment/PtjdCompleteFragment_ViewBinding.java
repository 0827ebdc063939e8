/*
 * Fills the two view fields of PtjdCompleteFragment from the inflated view, failing at once if an
 * id is missing or has another view type, and nulls them on unbind.
 */
package com.example.jack.kuaiyou.news.fragment;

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
public class PtjdCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PtjdCompleteFragment target;

  @UiThread
  public PtjdCompleteFragment_ViewBinding(PtjdCompleteFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing or of the wrong
    // type.
    target.completeRv = Utils.findRequiredViewAsType(source, R.id.fragment_ptjd_complete_rv, "field 'completeRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptjd_complete_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtjdCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.completeRv = null;
    target.smartRefreshLayout = null;
  }
}
