/*
 * Connects SetActivity's seven view fields to the views with matching ids and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. unbind drops the stored target and nulls every field, and a second call
 * throws because the target is already null.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under the source or the view is not of the
    // given class, it fails with an error naming the quoted field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_set_back, "field 'backTv'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.activity_set_address_rl, "field 'addressRl'", RelativeLayout.class);
    target.safeRl = Utils.findRequiredViewAsType(source, R.id.activity_set_safe_rl, "field 'safeRl'", RelativeLayout.class);
    target.privacyRl = Utils.findRequiredViewAsType(source, R.id.activity_set_privacy_rl, "field 'privacyRl'", RelativeLayout.class);
    target.userRl = Utils.findRequiredViewAsType(source, R.id.activity_set_user_info_rl, "field 'userRl'", RelativeLayout.class);
    target.companyRl = Utils.findRequiredViewAsType(source, R.id.activity_set_company_info_rl, "field 'companyRl'", RelativeLayout.class);
    target.signOut = Utils.findRequiredViewAsType(source, R.id.sign_out_tv, "field 'signOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.addressRl = null;
    target.safeRl = null;
    target.privacyRl = null;
    target.userRl = null;
    target.companyRl = null;
    target.signOut = null;
  }
}
