/*
 * Connects MeAllOtherEvaluateActivity's back text, tab layout and ViewPager fields to the views
 * with their ids, and releases them. The one-argument constructor searches the activity's decor
 * view. A missing view, or one of another class, makes the lookup fail with the field's name.
 * unbind works once: it forgets the target and nulls the three fields, and a second call throws
 * IllegalStateException.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MeAllOtherEvaluateActivity_ViewBinding implements Unbinder {
  private MeAllOtherEvaluateActivity target;

  @UiThread
  public MeAllOtherEvaluateActivity_ViewBinding(MeAllOtherEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAllOtherEvaluateActivity_ViewBinding(MeAllOtherEvaluateActivity target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_all_other_evaluate_back, "field 'backTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_me_all_other_evaluate_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_me_all_other_evaluate_vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAllOtherEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
