/*
 * Binds the payment screen's layout to KdrPayActivity's fields and clears them again through
 * ButterKnife's Unbinder contract. A constructor looks up sixteen ids under a source view and
 * stores each typed result in the matching activity field. unbind() later sets every one of those
 * fields back to null. Because target is held between the two calls, unbind() can succeed only
 * once per binding.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here marks a binding that has already
   * been released.
   */
  private KdrPayActivity target;

  @UiThread
  public KdrPayActivity_ViewBinding(KdrPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrPayActivity_ViewBinding(KdrPayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException quoting the field description if the id is
    // absent under source or the view is not of the given class, so a layout missing any of these
    // ids cannot be bound.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_back, "field 'backTv'", TextView.class);
    target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", RadioButton.class);
    target.zfbBtn = Utils.findRequiredViewAsType(source, R.id.zfb_btn, "field 'zfbBtn'", RadioButton.class);
    target.yeBtn = Utils.findRequiredViewAsType(source, R.id.ye_btn, "field 'yeBtn'", RadioButton.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_order_num, "field 'orderNumTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_order_price, "field 'orderPriceTv'", TextView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    target.aliRl = Utils.findRequiredViewAsType(source, R.id.ali_rl, "field 'aliRl'", RelativeLayout.class);
    target.yueRl = Utils.findRequiredViewAsType(source, R.id.yue_rl, "field 'yueRl'", RelativeLayout.class);
    target.wxCheck = Utils.findRequiredViewAsType(source, R.id.wx_check, "field 'wxCheck'", ImageView.class);
    target.wxChecked = Utils.findRequiredViewAsType(source, R.id.wx_checked, "field 'wxChecked'", ImageView.class);
    target.aliCheck = Utils.findRequiredViewAsType(source, R.id.ali_check, "field 'aliCheck'", ImageView.class);
    target.aliChecked = Utils.findRequiredViewAsType(source, R.id.ali_checked, "field 'aliChecked'", ImageView.class);
    target.yueCheck = Utils.findRequiredViewAsType(source, R.id.yue_check, "field 'yueCheck'", ImageView.class);
    target.yueChecked = Utils.findRequiredViewAsType(source, R.id.yue_checked, "field 'yueChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrPayActivity target = this.target;
    // A second unbind() call lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references leaves the activity holding none of the bound views after
    // unbinding.
    target.backTv = null;
    target.wxBtn = null;
    target.zfbBtn = null;
    target.yeBtn = null;
    target.payBtn = null;
    target.orderNumTv = null;
    target.orderPriceTv = null;
    target.wxRl = null;
    target.aliRl = null;
    target.yueRl = null;
    target.wxCheck = null;
    target.wxChecked = null;
    target.aliCheck = null;
    target.aliChecked = null;
    target.yueCheck = null;
    target.yueChecked = null;
  }
}
