/*
 * Connects OrderDetailsActivity to its views: the constructor looks up each required view by id
 * under a root view and stores it in the matching activity field, and unbind later clears those
 * fields. The single-argument constructor passes the window's decor view as that root, so the
 * activity's content must already be set when binding happens. unbind must follow binding and may
 * run only once per instance, because the first call drops the stored target and a second call
 * throws.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and reset to null by unbind, which is
   * how a repeated unbind is detected.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searching from the decor view covers the whole window, including the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the id is
    // absent or the view has another type, the library throws IllegalStateException whose message
    // quotes the description string such as field 'backTv', so one missing view fails the whole
    // binding.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_back, "field 'backTv'", TextView.class);
    target.orderDetilsStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_status, "field 'orderDetilsStatusTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_shop_name, "field 'shopNameTv'", TextView.class);
    target.sjPsTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_sj_pstype, "field 'sjPsTypeTv'", TextView.class);
    target.sjAddressTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_sj_address_type, "field 'sjAddressTypeTv'", TextView.class);
    target.sjAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_sj_address, "field 'sjAddressTv'", TextView.class);
    target.sjRemarkTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_remark, "field 'sjRemarkTv'", TextView.class);
    target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_goods_num, "field 'goodNumTv'", TextView.class);
    target.xjMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_xiaoji, "field 'xjMoneyTv'", TextView.class);
    target.yhPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_youhui, "field 'yhPriceTv'", TextView.class);
    target.sjMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_shiji, "field 'sjMoneyTv'", TextView.class);
    // These LinearLayout fields are containers rather than text views, so their ids must point at
    // LinearLayout elements in the layout or the type check fails.
    target.psPersonInfoLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_ps_person_info, "field 'psPersonInfoLl'", LinearLayout.class);
    target.psPersonNameTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_ps_person_name, "field 'psPersonNameTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_order_id, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_create_time, "field 'orderTimeTv'", TextView.class);
    target.youhuiPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_yh_price, "field 'youhuiPriceTv'", TextView.class);
    target.shangjiaLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_shangjia_ll, "field 'shangjiaLl'", LinearLayout.class);
    // Ids starting with item_paotui and item_jiazheng are required too, so the rows carrying them
    // must be present in this activity's view tree at bind time, otherwise binding throws.
    target.beginAddressTv = Utils.findRequiredViewAsType(source, R.id.item_paotui_type_qu_address, "field 'beginAddressTv'", TextView.class);
    target.beginNameTv = Utils.findRequiredViewAsType(source, R.id.item_paotui_type_qu_name, "field 'beginNameTv'", TextView.class);
    target.beginPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_paotui_type_qu_phone_num, "field 'beginPhoneTv'", TextView.class);
    target.finishAddressTv = Utils.findRequiredViewAsType(source, R.id.item_paotui_type_shou_address, "field 'finishAddressTv'", TextView.class);
    target.finishNameTv = Utils.findRequiredViewAsType(source, R.id.item_paotui_type_shou_name, "field 'finishNameTv'", TextView.class);
    target.finishPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_paotui_type_shou_phone_num, "field 'finishPhoneTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paotui_weight, "field 'weightTv'", TextView.class);
    target.ptPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paotui_price, "field 'ptPriceTv'", TextView.class);
    target.ptRemarkTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paotui_remark, "field 'ptRemarkTv'", TextView.class);
    target.ptPriceType = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paotui_price_type, "field 'ptPriceType'", TextView.class);
    target.ptQhCode = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paotui_qhcode, "field 'ptQhCode'", TextView.class);
    target.jzNameTv = Utils.findRequiredViewAsType(source, R.id.activity_order_details_jiazheng_name, "field 'jzNameTv'", TextView.class);
    target.jzContentTv = Utils.findRequiredViewAsType(source, R.id.item_jiazheng_type_tv, "field 'jzContentTv'", TextView.class);
    target.jzFwTimeTv = Utils.findRequiredViewAsType(source, R.id.item_jiazheng_fw_time, "field 'jzFwTimeTv'", TextView.class);
    target.jzMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_jiazheng_type_topic_money_tv, "field 'jzMoneyTv'", TextView.class);
    target.fwAddressTv = Utils.findRequiredViewAsType(source, R.id.item_jiazheng_fw_address, "field 'fwAddressTv'", TextView.class);
    target.jzPriceTv = Utils.findRequiredViewAsType(source, R.id.item_jiazheng_fw_price, "field 'jzPriceTv'", TextView.class);
    target.jzRemarkTv = Utils.findRequiredViewAsType(source, R.id.item_jiazheng_fw_remark, "field 'jzRemarkTv'", TextView.class);
    // headImg is bound as the app's RoundImageView, so the view with this id must be that class or
    // a subclass of it.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_order_details_head_img, "field 'headImg'", RoundImageView.class);
    target.paotuiLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paotui_ll, "field 'paotuiLl'", LinearLayout.class);
    target.jiazhengLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_jiazheng_ll, "field 'jiazhengLl'", LinearLayout.class);
    // All 39 lookups run in order, and a failure in one leaves the earlier fields assigned and the
    // later ones unset.
    target.addGoodsLl = Utils.findRequiredViewAsType(source, R.id.activity_order_details_goods_container, "field 'addGoodsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of silently nulling
    // fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any activity code
    // that touches these fields after unbind gets null.
    target.backTv = null;
    target.orderDetilsStatusTv = null;
    target.shopNameTv = null;
    target.sjPsTypeTv = null;
    target.sjAddressTypeTv = null;
    target.sjAddressTv = null;
    target.sjRemarkTv = null;
    target.goodNumTv = null;
    target.xjMoneyTv = null;
    target.yhPriceTv = null;
    target.sjMoneyTv = null;
    target.psPersonInfoLl = null;
    target.psPersonNameTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.youhuiPriceTv = null;
    target.shangjiaLl = null;
    target.beginAddressTv = null;
    target.beginNameTv = null;
    target.beginPhoneTv = null;
    target.finishAddressTv = null;
    target.finishNameTv = null;
    target.finishPhoneTv = null;
    target.weightTv = null;
    target.ptPriceTv = null;
    target.ptRemarkTv = null;
    target.ptPriceType = null;
    target.ptQhCode = null;
    target.jzNameTv = null;
    target.jzContentTv = null;
    target.jzFwTimeTv = null;
    target.jzMoneyTv = null;
    target.fwAddressTv = null;
    target.jzPriceTv = null;
    target.jzRemarkTv = null;
    target.headImg = null;
    target.paotuiLl = null;
    target.jiazhengLl = null;
    target.addGoodsLl = null;
  }
}
