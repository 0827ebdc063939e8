/*
 * Connects ChangePhoneActivity's four view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.edittext.SmsEditText;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_back, "field 'backTv'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneEdt'", ClearEditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'codeEdt'", SmsEditText.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_phone_btn, "field 'changeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.changeBtn = null;
  }
}
