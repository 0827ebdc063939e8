/*
 * Connects the seven @BindView fields of PsLoginActivity to their views by id, and on unbind
 * clears them and drops the activity reference.
 */
package com.example.jack.kuaiyou.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.edittext.PwdEditText;

public class PsLoginActivity_ViewBinding implements Unbinder {
  private PsLoginActivity target;

  @UiThread
  public PsLoginActivity_ViewBinding(PsLoginActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsLoginActivity_ViewBinding(PsLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has a different view type; the quoted
    // field name appears in that error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.aty_pslogin_back, "field 'backImg'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phone'", ClearEditText.class);
    target.ps = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'ps'", PwdEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.userXyTv = Utils.findRequiredViewAsType(source, R.id.kyse_use_xieyi, "field 'userXyTv'", TextView.class);
    target.yinsiXyTv = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsiXyTv'", TextView.class);
    target.codeLoginTv = Utils.findRequiredViewAsType(source, R.id.code_login_tv, "field 'codeLoginTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsLoginActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.backImg = null;
    target.phone = null;
    target.ps = null;
    target.loginBtn = null;
    target.userXyTv = null;
    target.yinsiXyTv = null;
    target.codeLoginTv = null;
  }
}
