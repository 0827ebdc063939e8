/*
 * Binds ShopCouponActivity's back view, refresh layout, list and title from a root view by id, and
 * clears those four fields on unbind. Given only the activity, it searches the window decor view;
 * unbind throws if the bindings were already cleared.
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

public class ShopCouponActivity_ViewBinding implements Unbinder {
  private ShopCouponActivity target;

  @UiThread
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_coupon_back, "field 'backTv'", TextView.class);
    // The refresh layout and the RecyclerView must both be present with these exact classes, or
    // the lookup fails with a message naming the quoted field. The activity itself sets the list's
    // layout manager and adapter once data arrives.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_shop_coupon_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.activity_shop_coupon_rv, "field 'rv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_coupon_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.smartRefreshLayout = null;
    target.rv = null;
    target.titleTv = null;
  }
}
