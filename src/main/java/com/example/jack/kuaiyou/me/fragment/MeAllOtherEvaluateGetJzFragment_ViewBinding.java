/*
 * Connects the getJzRv field of MeAllOtherEvaluateGetJzFragment to the RecyclerView in the
 * inflated view when constructed, and sets the field back to null in unbind.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class MeAllOtherEvaluateGetJzFragment_ViewBinding implements Unbinder {
  private MeAllOtherEvaluateGetJzFragment target;

  @UiThread
  public MeAllOtherEvaluateGetJzFragment_ViewBinding(MeAllOtherEvaluateGetJzFragment target, View source) {
    this.target = target;

    target.getJzRv = Utils.findRequiredViewAsType(source, R.id.fragment_me_all_other_evaluate_get_jz_rv, "field 'getJzRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAllOtherEvaluateGetJzFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getJzRv = null;
  }
}
