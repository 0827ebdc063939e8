/*
 * Connects TenementFragment's list and refresh-layout fields to the views with ids
 * fragment_tenement_rv and fragment_tenement_srl under a given root view. unbind clears them again
 * and can run only once, because it drops its target reference first.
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

public class TenementFragment_ViewBinding implements Unbinder {
  private TenementFragment target;

  @UiThread
  public TenementFragment_ViewBinding(TenementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails here.
    target.tenementRv = Utils.findRequiredViewAsType(source, R.id.fragment_tenement_rv, "field 'tenementRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tenement_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tenementRv = null;
    target.smartRefreshLayout = null;
  }
}
