/*
 * Looks up ShopHomeActivity's fifteen view fields by id and clears them again. The two-argument
 * constructor finds each view under source and assigns it to the matching field. The one-argument
 * form uses the activity window's decor view as source. unbind sets the same fields to null and
 * can succeed only once per binding.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  private ShopHomeActivity target;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view is not of the given class. A layout change that drops or retypes one of these ids
    // therefore fails here, at bind time.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.activity_shop_type_rv, "field 'typeRv'", RecyclerView.class);
    target.goodRv = Utils.findRequiredViewAsType(source, R.id.activity_shop_good_rv, "field 'goodRv'", RecyclerView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.activity_shop_img, "field 'shopImg'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_begin_time, "field 'beginTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_end_time, "field 'endTimeTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_grade, "field 'gradeTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_location, "field 'locationTv'", TextView.class);
    target.gzCb = Utils.findRequiredViewAsType(source, R.id.activity_shop_gz_cb, "field 'gzCb'", CheckBox.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_total_price_tv, "field 'totalMoneyTv'", TextView.class);
    target.shopShopCartTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_shopcart_num, "field 'shopShopCartTv'", TextView.class);
    target.shopShopCartRl = Utils.findRequiredViewAsType(source, R.id.activity_shop_shopcart_rl, "field 'shopShopCartRl'", RelativeLayout.class);
    target.jieSuanRl = Utils.findRequiredViewAsType(source, R.id.activity_shop_jiesuan_rl, "field 'jieSuanRl'", RelativeLayout.class);
    target.shopCartImg = Utils.findRequiredViewAsType(source, R.id.activity_shop_shopcart, "field 'shopCartImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field of the activity is null. Code that reads them later gets
    // null.
    target.backRl = null;
    target.typeRv = null;
    target.goodRv = null;
    target.shopImg = null;
    target.shopNameTv = null;
    target.beginTimeTv = null;
    target.endTimeTv = null;
    target.gradeTv = null;
    target.locationTv = null;
    target.gzCb = null;
    target.totalMoneyTv = null;
    target.shopShopCartTv = null;
    target.shopShopCartRl = null;
    target.jieSuanRl = null;
    target.shopCartImg = null;
  }
}
