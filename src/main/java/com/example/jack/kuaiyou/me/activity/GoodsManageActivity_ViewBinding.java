/*
 * Binds GoodsManageActivity's pager, tab layout and two text views by id from a root view, and
 * unbind nulls all four fields after checking it has not already run.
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

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    // By default the views are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view is of another class.
    target.goodsManageVp = Utils.findRequiredViewAsType(source, R.id.activity_goods_manage_vp, "field 'goodsManageVp'", ViewPager.class);
    target.goodsManageTab = Utils.findRequiredViewAsType(source, R.id.activity_goods_manage_tab, "field 'goodsManageTab'", SlidingTabLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_goods_manage_back, "field 'backTv'", TextView.class);
    target.fbspTv = Utils.findRequiredViewAsType(source, R.id.activity_goods_manage_fbsp, "field 'fbspTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManageActivity target = this.target;
    // A repeated unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsManageVp = null;
    target.goodsManageTab = null;
    target.backTv = null;
    target.fbspTv = null;
  }
}
