/*
 * findRequiredViewAsType looks up the RecyclerView by id in source and casts it; the string names
 * the field in the error raised when the view is absent or of another type.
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
 * Binds the one RecyclerView of MeAllOtherEvaluateGetSjFragment and clears it in unbind.
 */
public class MeAllOtherEvaluateGetSjFragment_ViewBinding implements Unbinder {
  private MeAllOtherEvaluateGetSjFragment target;

  @UiThread
  public MeAllOtherEvaluateGetSjFragment_ViewBinding(MeAllOtherEvaluateGetSjFragment target, View source) {
    this.target = target;

    target.getSjRv = Utils.findRequiredViewAsType(source, R.id.fragment_me_all_other_evaluate_get_sj_rv, "field 'getSjRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAllOtherEvaluateGetSjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated unbind fails at the null check instead of
    // nulling fields twice.
    this.target = null;

    target.getSjRv = null;
  }
}
