/*
 * Connects MeAllEvaluateActivity's back text, RecyclerView and SmartRefreshLayout fields to the
 * views with their ids, and releases them. The one-argument constructor searches the activity's
 * decor view. Each lookup fails with the field's name when the view is missing or has another
 * class. unbind works once: it forgets the target and nulls the three fields, and a second call
 * throws IllegalStateException.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeAllEvaluateActivity_ViewBinding implements Unbinder {
  private MeAllEvaluateActivity target;

  @UiThread
  public MeAllEvaluateActivity_ViewBinding(MeAllEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAllEvaluateActivity_ViewBinding(MeAllEvaluateActivity target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_all_evaluate_back, "field 'backTv'", TextView.class);
    target.meAllEvalutaeRv = Utils.findRequiredViewAsType(source, R.id.activity_me_all_evaluate_rv, "field 'meAllEvalutaeRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_me_all_evaluate_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAllEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.meAllEvalutaeRv = null;
    target.smartRefreshLayout = null;
  }
}
