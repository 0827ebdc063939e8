/*
 * Fills YingJiFragment's view fields by looking each one up by id under the fragment's root view,
 * and sets them back to null on unbind. The views fall into groups: the header controls (back,
 * type list, cart, search), the th block, the yx block, and the spjx and xgh lists. The th and yx
 * blocks each have a container, a list and four name-and-image pairs. Binding must happen after
 * the fragment's view exists, and the fields may be used only between binding and unbind.
 */
package com.example.jack.kuaiyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YingJiFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks this binder as already used
   * up.
   */
  private YingJiFragment target;

  @UiThread
  public YingJiFragment_ViewBinding(YingJiFragment target, View source) {
    this.target = target;

    // Header views: the back image, the type list, the shopping-cart area and the search area.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_sqzb_back, "field 'backImg'", ImageView.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.activity_sqzb_type_rv, "field 'typeRv'", RecyclerView.class);
    target.shopCartRl = Utils.findRequiredViewAsType(source, R.id.activity_sqzb_shopping_cart_rl, "field 'shopCartRl'", RelativeLayout.class);
    target.searcRl = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_search_rl, "field 'searcRl'", RelativeLayout.class);
    // The th block: a four-goods container, an outer container and its own RecyclerView.
    target.thfourRl = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_rl, "field 'thfourRl'", RelativeLayout.class);
    target.thTotalRl = Utils.findRequiredViewAsType(source, R.id.thzq_rl, "field 'thTotalRl'", RelativeLayout.class);
    target.thzqRv = Utils.findRequiredViewAsType(source, R.id.activity_thzq_rv, "field 'thzqRv'", RecyclerView.class);
    // Each of the four th goods has one name TextView and one ImageView, bound in pairs from one
    // to four.
    target.thFourGoodsOneName = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_one_good_name, "field 'thFourGoodsOneName'", TextView.class);
    target.thFourGoodsOneImg = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_one_good_img, "field 'thFourGoodsOneImg'", ImageView.class);
    target.thFourGoodsTwoName = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_two_good_name, "field 'thFourGoodsTwoName'", TextView.class);
    target.thFourGoodsTwoImg = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_two_good_img, "field 'thFourGoodsTwoImg'", ImageView.class);
    target.thFourGoodsThreeName = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_three_good_name, "field 'thFourGoodsThreeName'", TextView.class);
    target.thFourGoodsThreeImg = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_three_good_img, "field 'thFourGoodsThreeImg'", ImageView.class);
    target.thFourGoodsFourName = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_four_good_name, "field 'thFourGoodsFourName'", TextView.class);
    target.thFourGoodsFourImg = Utils.findRequiredViewAsType(source, R.id.thzq_four_goods_four_good_img, "field 'thFourGoodsFourImg'", ImageView.class);
    // This field receives a LinearLayout, unlike the RelativeLayout containers around it, so its
    // declared type in the fragment must accept a LinearLayout.
    target.yxfourRl = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_ll, "field 'yxfourRl'", LinearLayout.class);
    target.yxTotalRl = Utils.findRequiredViewAsType(source, R.id.yxzq_rl, "field 'yxTotalRl'", RelativeLayout.class);
    target.yxRv = Utils.findRequiredViewAsType(source, R.id.activity_yxzq_rv, "field 'yxRv'", RecyclerView.class);
    // The yx goods follow the same one-to-four name and image pairing as the th goods.
    target.yxFourGoodsOneName = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_one_good_name, "field 'yxFourGoodsOneName'", TextView.class);
    target.yxFourGoodsOneImg = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_one_good_img, "field 'yxFourGoodsOneImg'", ImageView.class);
    target.yxFourGoodsTwoName = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_two_good_name, "field 'yxFourGoodsTwoName'", TextView.class);
    target.yxFourGoodsTwoImg = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_two_good_img, "field 'yxFourGoodsTwoImg'", ImageView.class);
    target.yxFourGoodsThreeName = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_three_good_name, "field 'yxFourGoodsThreeName'", TextView.class);
    target.yxFourGoodsThreeImg = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_three_good_img, "field 'yxFourGoodsThreeImg'", ImageView.class);
    target.yxFourGoodsFourName = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_four_good_name, "field 'yxFourGoodsFourName'", TextView.class);
    target.yxFourGoodsFourImg = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_four_good_img, "field 'yxFourGoodsFourImg'", ImageView.class);
    // A price view is bound only for the fourth yx item; none of the other goods here has one.
    target.yxFourGoodsFourPrice = Utils.findRequiredViewAsType(source, R.id.yxzq_four_goods_four_good_price, "field 'yxFourGoodsFourPrice'", TextView.class);
    // Each remaining section is a RecyclerView paired with its outer RelativeLayout.
    target.spjxRv = Utils.findRequiredViewAsType(source, R.id.activity_sqzb_spjx_rv, "field 'spjxRv'", RecyclerView.class);
    target.spTotalRl = Utils.findRequiredViewAsType(source, R.id.spjx_rl, "field 'spTotalRl'", RelativeLayout.class);
    target.xghRv = Utils.findRequiredViewAsType(source, R.id.activity_sqzb_xgh_rv, "field 'xghRv'", RecyclerView.class);
    target.xghTotalRl = Utils.findRequiredViewAsType(source, R.id.xgh_rl, "field 'xghTotalRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingJiFragment target = this.target;
    // A second unbind throws here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment's destroyed view hierarchy be freed while
    // the fragment instance itself lives on.
    target.backImg = null;
    target.typeRv = null;
    target.shopCartRl = null;
    target.searcRl = null;
    target.thfourRl = null;
    target.thTotalRl = null;
    target.thzqRv = null;
    target.thFourGoodsOneName = null;
    target.thFourGoodsOneImg = null;
    target.thFourGoodsTwoName = null;
    target.thFourGoodsTwoImg = null;
    target.thFourGoodsThreeName = null;
    target.thFourGoodsThreeImg = null;
    target.thFourGoodsFourName = null;
    target.thFourGoodsFourImg = null;
    target.yxfourRl = null;
    target.yxTotalRl = null;
    target.yxRv = null;
    target.yxFourGoodsOneName = null;
    target.yxFourGoodsOneImg = null;
    target.yxFourGoodsTwoName = null;
    target.yxFourGoodsTwoImg = null;
    target.yxFourGoodsThreeName = null;
    target.yxFourGoodsThreeImg = null;
    target.yxFourGoodsFourName = null;
    target.yxFourGoodsFourImg = null;
    target.yxFourGoodsFourPrice = null;
    target.spjxRv = null;
    target.spTotalRl = null;
    target.xghRv = null;
    target.xghTotalRl = null;
  }
}
