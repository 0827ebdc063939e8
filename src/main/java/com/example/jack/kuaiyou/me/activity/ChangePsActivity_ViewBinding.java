/*
 * Connects ChangePsActivity's four view fields to the views with matching ids, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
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
import com.example.jack.kuaiyou.ui.edittext.PwdEditText;
import com.example.jack.kuaiyou.ui.edittext.SmsEditText;

public class ChangePsActivity_ViewBinding implements Unbinder {
  private ChangePsActivity target;

  @UiThread
  public ChangePsActivity_ViewBinding(ChangePsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsActivity_ViewBinding(ChangePsActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_ps_back, "field 'backTv'", TextView.class);
    target.psEdt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'psEdt'", PwdEditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'codeEdt'", SmsEditText.class);
    target.qrBtn = Utils.findRequiredViewAsType(source, R.id.change_ps_btn, "field 'qrBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePsActivity target = this.target;
    // A null target means unbind() already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.psEdt = null;
    target.codeEdt = null;
    target.qrBtn = null;
  }
}
