/*
 * Binds KdrGetOrderActivity's three view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * Utils.findRequiredViewAsType throws, naming the field, when an id is absent or the view is of
 * another type.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class KdrGetOrderActivity_ViewBinding implements Unbinder {
  private KdrGetOrderActivity target;

  @UiThread
  public KdrGetOrderActivity_ViewBinding(KdrGetOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrGetOrderActivity_ViewBinding(KdrGetOrderActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_back, "field 'backTv'", TextView.class);
    target.kdrTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_kdr_tab, "field 'kdrTabLayout'", SlidingTabLayout.class);
    target.kdrVp = Utils.findRequiredViewAsType(source, R.id.activity_kdr_vp, "field 'kdrVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrGetOrderActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the views after unbinding.
    target.backTv = null;
    target.kdrTabLayout = null;
    target.kdrVp = null;
  }
}
