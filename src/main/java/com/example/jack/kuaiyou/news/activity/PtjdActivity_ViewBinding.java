/*
 * Connects PtjdActivity's back label, SlidingTabLayout and ViewPager fields to their views by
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

public class PtjdActivity_ViewBinding implements Unbinder {
  private PtjdActivity target;

  @UiThread
  public PtjdActivity_ViewBinding(PtjdActivity target) {
    // Uses the activity window's decor view as the root to search, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtjdActivity_ViewBinding(PtjdActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_ptjd_back, "field 'backTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_ptjd_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.ptjdVp = Utils.findRequiredViewAsType(source, R.id.activity_ptjd_vp, "field 'ptjdVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtjdActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.tabLayout = null;
    target.ptjdVp = null;
  }
}
