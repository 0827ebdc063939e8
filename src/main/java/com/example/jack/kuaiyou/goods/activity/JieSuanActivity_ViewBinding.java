/*
 * Connects JieSuanActivity's ten view fields to their layout views and releases them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one takes
 * any root that holds the ids. Each lookup goes through findRequiredViewAsType, which throws if an
 * id is absent or the view is not of the field's type, so the layout must contain all ten. unbind
 * nulls the stored target before clearing the fields, so it succeeds once and a second call throws
 * IllegalStateException. Only the activity's references are dropped; the views stay in the layout.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class JieSuanActivity_ViewBinding implements Unbinder {
  private JieSuanActivity target;

  @UiThread
  public JieSuanActivity_ViewBinding(JieSuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieSuanActivity_ViewBinding(JieSuanActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_user_phone_num, "field 'userPhone'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_address, "field 'userAddress'", TextView.class);
    target.nullAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_null_address_tv, "field 'nullAddressTv'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_address_rl, "field 'addressRl'", RelativeLayout.class);
    target.jieSuanRv = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_rv, "field 'jieSuanRv'", RecyclerView.class);
    target.reMarks = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_remarks, "field 'reMarks'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_total_money, "field 'totalMoney'", TextView.class);
    target.ljzfRl = Utils.findRequiredViewAsType(source, R.id.ljzf_rl, "field 'ljzfRl'", RelativeLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_jiesuan_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieSuanActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.userAddress = null;
    target.nullAddressTv = null;
    target.addressRl = null;
    target.jieSuanRv = null;
    target.reMarks = null;
    target.totalMoney = null;
    target.ljzfRl = null;
    target.backTv = null;
  }
}
