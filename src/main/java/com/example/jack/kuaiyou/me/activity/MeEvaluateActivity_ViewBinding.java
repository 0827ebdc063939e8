/*
 * Assigns MeEvaluateActivity's four annotated view fields from views found by id, and sets them
 * back to null in unbind. The one-argument constructor looks inside the activity window's decor
 * view, so the layout must already be in the window. The other constructor takes any root view.
 * Each lookup throws if its id is absent or the view is of another type. unbind throws on a second
 * call because the first call clears target.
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

public class MeEvaluateActivity_ViewBinding implements Unbinder {
  private MeEvaluateActivity target;

  @UiThread
  public MeEvaluateActivity_ViewBinding(MeEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeEvaluateActivity_ViewBinding(MeEvaluateActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_back, "field 'backTv'", TextView.class);
    target.allEvaluate = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_all_tv, "field 'allEvaluate'", TextView.class);
    target.evaluateRv = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_rv, "field 'evaluateRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_me_evaluate_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.allEvaluate = null;
    target.evaluateRv = null;
    target.smartRefreshLayout = null;
  }
}
