/*
 * Binds RefundActivity's eight annotated view fields. The constructor looks up each id in the
 * given source view, or in the window's decor view for the one-argument form, checks its type and
 * assigns it. unbind sets all eight fields back to null and may run only once per binding.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted field name identifies the field in that error.
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_order_num, "field 'orderNumTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_create_time, "field 'createTimeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_reason, "field 'reasonTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_price, "field 'priceTv'", TextView.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.activity_refund_order_remark, "field 'remarkEdt'", EditText.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.activity_refund_rv, "field 'imgRv'", RecyclerView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_back, "field 'backTv'", TextView.class);
    target.referTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_refer, "field 'referTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumTv = null;
    target.createTimeTv = null;
    target.reasonTv = null;
    target.priceTv = null;
    target.remarkEdt = null;
    target.imgRv = null;
    target.backTv = null;
    target.referTv = null;
  }
}
