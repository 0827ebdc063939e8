/*
 * Connects SjZqDetailsActivity to its layout by finding sixteen views by id and assigning them to
 * the activity's package-visible fields. unbind later clears every one of those fields. A binding
 * instance can be unbound only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class SjZqDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private SjZqDetailsActivity target;

  @UiThread
  public SjZqDetailsActivity_ViewBinding(SjZqDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjZqDetailsActivity_ViewBinding(SjZqDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view has a different type.
    // A layout missing any of these ids breaks the screen when it opens, not later.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_back, "field 'backTv'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.activity_order_details_btn, "field 'button'", Button.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_shop_name, "field 'shopNameTv'", TextView.class);
    target.sjPsTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_sj_pstype, "field 'sjPsTypeTv'", TextView.class);
    target.sjAddressTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_sj_address_type, "field 'sjAddressTypeTv'", TextView.class);
    target.sjAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_sj_address, "field 'sjAddressTv'", TextView.class);
    target.sjRemarkTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_remark, "field 'sjRemarkTv'", TextView.class);
    target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_goods_num, "field 'goodNumTv'", TextView.class);
    target.xjMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_xiaoji, "field 'xjMoneyTv'", TextView.class);
    target.yhPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_youhui, "field 'yhPriceTv'", TextView.class);
    target.sjMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_shiji, "field 'sjMoneyTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_order_id, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_create_time, "field 'orderTimeTv'", TextView.class);
    target.youhuiPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_yh_price, "field 'youhuiPriceTv'", TextView.class);
    target.shangjiaLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_shangjia_ll, "field 'shangjiaLl'", LinearLayout.class);
    target.addGoodsLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_goods_container, "field 'addGoodsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjZqDetailsActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer refers to any view after unbinding; code
    // that uses these fields afterwards would get a NullPointerException.
    target.backTv = null;
    target.button = null;
    target.shopNameTv = null;
    target.sjPsTypeTv = null;
    target.sjAddressTypeTv = null;
    target.sjAddressTv = null;
    target.sjRemarkTv = null;
    target.goodNumTv = null;
    target.xjMoneyTv = null;
    target.yhPriceTv = null;
    target.sjMoneyTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.youhuiPriceTv = null;
    target.shangjiaLl = null;
    target.addGoodsLl = null;
  }
}
