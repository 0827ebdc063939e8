/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in source, casts the view to the field's type and assigns it, so a missing view or a wrong type
 * fails here and names the field. unbind() may run only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class MySmallsShopActivity_ViewBinding implements Unbinder {
  private MySmallsShopActivity target;

  @UiThread
  public MySmallsShopActivity_ViewBinding(MySmallsShopActivity target) {
    // Uses the whole window as the search root, so the content view must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySmallsShopActivity_ViewBinding(MySmallsShopActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_shop_back, "field 'backTv'", TextView.class);
    target.myShopInfoRl = Utils.findRequiredViewAsType(source, R.id.activity_my_shop_info_rl, "field 'myShopInfoRl'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_head_img, "field 'headImg'", RoundImageView.class);
    target.shopNameEdit = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_name, "field 'shopNameEdit'", EditText.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_phone, "field 'shopPhone'", EditText.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_address, "field 'shopAddress'", TextView.class);
    target.shopRange = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_range, "field 'shopRange'", EditText.class);
    target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_begin_time, "field 'beginTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_shop_end_time, "field 'endTimeTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.activity_me_shop_edit, "field 'editTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmallsShopActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backTv = null;
    target.myShopInfoRl = null;
    target.headImg = null;
    target.shopNameEdit = null;
    target.shopPhone = null;
    target.shopAddress = null;
    target.shopRange = null;
    target.beginTimeTv = null;
    target.endTimeTv = null;
    target.editTv = null;
  }
}
