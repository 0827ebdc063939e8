/*
 * Binds HuaTiFragment's huaTiRv field to the RecyclerView with ID fragment_huati_rv, failing if
 * that view is missing or not a RecyclerView, and nulls it on unbind. A second unbind throws,
 * because target is cleared on the first call.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class HuaTiFragment_ViewBinding implements Unbinder {
  private HuaTiFragment target;

  @UiThread
  public HuaTiFragment_ViewBinding(HuaTiFragment target, View source) {
    this.target = target;

    target.huaTiRv = Utils.findRequiredViewAsType(source, R.id.fragment_huati_rv, "field 'huaTiRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuaTiFragment target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huaTiRv = null;
  }
}
