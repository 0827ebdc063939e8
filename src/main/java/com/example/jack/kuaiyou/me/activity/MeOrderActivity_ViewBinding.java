/*
 * Fills the three view fields of the order-list activity from its layout and sets them back to
 * null on unbind.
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

public class MeOrderActivity_ViewBinding implements Unbinder {
  private MeOrderActivity target;

  @UiThread
  public MeOrderActivity_ViewBinding(MeOrderActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeOrderActivity_ViewBinding(MeOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and names the field in the message.
    target.meOrderVp = Utils.findRequiredViewAsType(source, R.id.activity_me_order_vp, "field 'meOrderVp'", ViewPager.class);
    target.meOrderTab = Utils.findRequiredViewAsType(source, R.id.activity_me_order_tab, "field 'meOrderTab'", SlidingTabLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_order_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the null check above instead of
    // running twice.
    this.target = null;

    target.meOrderVp = null;
    target.meOrderTab = null;
    target.backTv = null;
  }
}
