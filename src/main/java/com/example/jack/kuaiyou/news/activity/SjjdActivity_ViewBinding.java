/*
 * Connects SjjdActivity's back label, SlidingTabLayout and ViewPager fields to their views by
 * layout id, and clears those fields again in unbind.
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

public class SjjdActivity_ViewBinding implements Unbinder {
  private SjjdActivity target;

  @UiThread
  public SjjdActivity_ViewBinding(SjjdActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjjdActivity_ViewBinding(SjjdActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_sjjd_back, "field 'backTv'", TextView.class);
    target.sjjdTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_sjjd_tab, "field 'sjjdTabLayout'", SlidingTabLayout.class);
    target.sjjdVp = Utils.findRequiredViewAsType(source, R.id.activity_sjjd_vp, "field 'sjjdVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjjdActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.sjjdTabLayout = null;
    target.sjjdVp = null;
  }
}
