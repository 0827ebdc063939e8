/*
 * Looks up JzjdActivity's back button, tab strip and pager by id at construction and stores them
 * in its fields. unbind sets them back to null.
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

public class JzjdActivity_ViewBinding implements Unbinder {
  private JzjdActivity target;

  @UiThread
  public JzjdActivity_ViewBinding(JzjdActivity target) {
    // Delegates with the decor view as the root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JzjdActivity_ViewBinding(JzjdActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_jzjd_back, "field 'backTv'", TextView.class);
    target.jzjdTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_jzjd_tab, "field 'jzjdTabLayout'", SlidingTabLayout.class);
    target.jzjdVp = Utils.findRequiredViewAsType(source, R.id.activity_jzjd_vp, "field 'jzjdVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JzjdActivity target = this.target;
    // Guards against a repeated unbind; target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.jzjdTabLayout = null;
    target.jzjdVp = null;
  }
}
