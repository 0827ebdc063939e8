/*
 * Binds the two views of PaoTuiGetFragment, its RecyclerView and SmartRefreshLayout, looking them
 * up by id in the inflated layout. The constructor fails if a view is missing or has another type.
 * unbind clears the fields again so that the fragment no longer points at the views.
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

public class PaoTuiGetFragment_ViewBinding implements Unbinder {
  private PaoTuiGetFragment target;

  @UiThread
  public PaoTuiGetFragment_ViewBinding(PaoTuiGetFragment target, View source) {
    this.target = target;

    target.paoTuiGetRv = Utils.findRequiredViewAsType(source, R.id.fragment_paotui_get_rv, "field 'paoTuiGetRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_paotui_get_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaoTuiGetFragment target = this.target;
    // A second unbind finds target already null and throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paoTuiGetRv = null;
    target.smartRefreshLayout = null;
  }
}
