/*
 * Binds the back text, the refresh layout and the recycler view of the coupon management screen to
 * the activity's fields from a root view, and nulls them on unbind; the one-argument form uses the
 * window's decor view as that root.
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

public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_coupon_manage_back, "field 'backTv'", TextView.class);
    // The refresh layout is looked up as SmartRefreshLayout, so the layout's element must be that
    // class or a subclass of it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_coupon_manage_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.activity_coupon_manage_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.smartRefreshLayout = null;
    target.rv = null;
  }
}
