/*
 * Pairs the outRv field with the view whose id is fragment_me_all_other_evaluate_out_rv when
 * constructed, and sets it back to null in unbind so the fragment no longer holds the view.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

/**
 * Binds the one RecyclerView of MeAllOtherEvaluateOutFragment and clears it in unbind.
 */
public class MeAllOtherEvaluateOutFragment_ViewBinding implements Unbinder {
  private MeAllOtherEvaluateOutFragment target;

  @UiThread
  public MeAllOtherEvaluateOutFragment_ViewBinding(MeAllOtherEvaluateOutFragment target, View source) {
    this.target = target;

    target.outRv = Utils.findRequiredViewAsType(source, R.id.fragment_me_all_other_evaluate_out_rv, "field 'outRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAllOtherEvaluateOutFragment target = this.target;
    // unbind may run only once per binding; the first call nulls target and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outRv = null;
  }
}
