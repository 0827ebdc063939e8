/*
 * Binds ZbTypeFragment's two views. The constructor finds fragment_zb_type_rv and
 * fragment_zb_type_srl in the given view and assigns them to typeRv and smartRefreshLayout, and
 * unbind nulls both. findRequiredViewAsType fails when either id is absent or of another type.
 */
package com.example.jack.kuaiyou.recommend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZbTypeFragment_ViewBinding implements Unbinder {
  private ZbTypeFragment target;

  @UiThread
  public ZbTypeFragment_ViewBinding(ZbTypeFragment target, View source) {
    this.target = target;

    target.typeRv = Utils.findRequiredViewAsType(source, R.id.fragment_zb_type_rv, "field 'typeRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_zb_type_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZbTypeFragment target = this.target;
    // unbind works once. The cleared target makes a second call throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRv = null;
    target.smartRefreshLayout = null;
  }
}
