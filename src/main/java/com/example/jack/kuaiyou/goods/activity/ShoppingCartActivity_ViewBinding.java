/*
 * Binds ShoppingCartActivity's nine view fields by looking up their ids under a root view, and
 * nulls them again on unbind. Each field must exist with the declared type or the lookup fails at
 * bind time.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set.
   */
  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every field under source; findRequiredViewAsType throws if an id is absent or its
   * view has another type.
   */
  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    target.shoppingCartLv = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_lv, "field 'shoppingCartLv'", ListView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_back, "field 'backTv'", TextView.class);
    target.goodsAllNum = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_all_goods_num, "field 'goodsAllNum'", TextView.class);
    target.delMangeTv = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_del_manage, "field 'delMangeTv'", TextView.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_all_check, "field 'allCheck'", CheckBox.class);
    target.totalLl = Utils.findRequiredViewAsType(source, R.id.total_ll, "field 'totalLl'", LinearLayout.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_total_money, "field 'totalMoney'", TextView.class);
    target.jieSuanTv = Utils.findRequiredViewAsType(source, R.id.activity_shopping_jiesuan_num, "field 'jieSuanTv'", TextView.class);
    target.jiesuanRl = Utils.findRequiredViewAsType(source, R.id.jiesuan_rl, "field 'jiesuanRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.shoppingCartLv = null;
    target.backTv = null;
    target.goodsAllNum = null;
    target.delMangeTv = null;
    target.allCheck = null;
    target.totalLl = null;
    target.totalMoney = null;
    target.jieSuanTv = null;
    target.jiesuanRl = null;
  }
}
