/*
 * Connects ZbTypeActivity's five annotated fields to their layout views and clears them on unbind.
 * Construction looks up each id under the decor view or the given root, and throws if any view is
 * missing or has another type. unbind nulls the same fields and throws if it is called again.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ZbTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings were already cleared.
   */
  private ZbTypeActivity target;

  @UiThread
  public ZbTypeActivity_ViewBinding(ZbTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZbTypeActivity_ViewBinding(ZbTypeActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_zb_type_back, "field 'backImg'", ImageView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.activity_zb_type_search_rl, "field 'searchRl'", RelativeLayout.class);
    target.shopCartRl = Utils.findRequiredViewAsType(source, R.id.activity_zb_type_shopping_cart_rl, "field 'shopCartRl'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_zb_type_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_zb_type_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the field can be nulled first while the activity's views are still
    // released below.
    ZbTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields bound in the constructor, so the activity keeps no view references
    // after unbind.
    target.backImg = null;
    target.searchRl = null;
    target.shopCartRl = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
