/*
 * Looks up DingActivity's back button, tab strip and pager by id at construction and assigns them
 * to its fields. unbind clears those fields again.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DingActivity_ViewBinding implements Unbinder {
  private DingActivity target;

  @UiThread
  public DingActivity_ViewBinding(DingActivity target) {
    // Delegates to the two-argument constructor, with the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingActivity_ViewBinding(DingActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different class, so a layout without one of these ids
    // fails at bind time.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_ding_back, "field 'backTv'", TextView.class);
    target.dingTablayout = Utils.findRequiredViewAsType(source, R.id.activity_ding_tab, "field 'dingTablayout'", SlidingTabLayout.class);
    target.dingVp = Utils.findRequiredViewAsType(source, R.id.activity_ding_vp, "field 'dingVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingActivity target = this.target;
    // A repeated unbind is rejected, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.dingTablayout = null;
    target.dingVp = null;
  }
}
