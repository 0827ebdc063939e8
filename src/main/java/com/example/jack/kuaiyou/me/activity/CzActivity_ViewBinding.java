/*
 * Binds CzActivity's five annotated view fields to views looked up by id in a given root view, and
 * unbind sets them back to null.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class CzActivity_ViewBinding implements Unbinder {
  private CzActivity target;

  @UiThread
  public CzActivity_ViewBinding(CzActivity target) {
    // With no root given, it searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CzActivity_ViewBinding(CzActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_cz_back, "field 'backTv'", TextView.class);
    target.czMoneyEdt = Utils.findRequiredViewAsType(source, R.id.activity_cz_money, "field 'czMoneyEdt'", EditText.class);
    target.zfbCb = Utils.findRequiredViewAsType(source, R.id.activity_cz_zfb_cb, "field 'zfbCb'", CheckBox.class);
    target.wxCb = Utils.findRequiredViewAsType(source, R.id.activity_cz_wx_cb, "field 'wxCb'", CheckBox.class);
    target.chargeBtn = Utils.findRequiredViewAsType(source, R.id.activity_charge, "field 'chargeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CzActivity target = this.target;
    // A second unbind call throws instead of clearing again, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.czMoneyEdt = null;
    target.zfbCb = null;
    target.wxCb = null;
    target.chargeBtn = null;
  }
}
