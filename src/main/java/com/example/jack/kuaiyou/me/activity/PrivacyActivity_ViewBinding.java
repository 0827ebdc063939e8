/*
 * Connects PrivacyActivity's back text and its permission and blacklist rows to views found by id
 * in a root view, with the one-argument constructor using the window's decor view. unbind() nulls
 * the three fields and throws IllegalStateException on a second call.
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

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_privacy_back, "field 'backTv'", TextView.class);
    target.permissionRl = Utils.findRequiredViewAsType(source, R.id.activity_privacy_permission_rl, "field 'permissionRl'", RelativeLayout.class);
    target.blackListRl = Utils.findRequiredViewAsType(source, R.id.activity_privacy_blacklist_rl, "field 'blackListRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // The null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.permissionRl = null;
    target.blackListRl = null;
  }
}
