/*
 * Wires PayActivity's annotated view fields by finding each id in a view tree and writing the view
 * straight into the activity's field, then clears them all again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it runs. Unbinding works once: the target reference is dropped on the first call, so a
 * second call throws IllegalStateException.
 */
package com.example.jack.kuaiyou.pay;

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

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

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
    PayActivity target = this.target;
    // The target is cleared before the fields are nulled, so any repeated call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
