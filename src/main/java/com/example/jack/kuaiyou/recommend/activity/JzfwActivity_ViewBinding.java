/*
 * Binds JzfwActivity's back button, tab layout and pager fields to views found by ID, and nulls
 * them in unbind, which can run only once per instance.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class JzfwActivity_ViewBinding implements Unbinder {
  private JzfwActivity target;

  @UiThread
  public JzfwActivity_ViewBinding(JzfwActivity target) {
    // Uses the window's decor view as the search root, so the content layout has to be in place
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JzfwActivity_ViewBinding(JzfwActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_jzfw_back, "field 'backTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_jzfw_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_jzfw_vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns any repeated unbind into an IllegalStateException rather than a
    // second pass over the fields.
    JzfwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
