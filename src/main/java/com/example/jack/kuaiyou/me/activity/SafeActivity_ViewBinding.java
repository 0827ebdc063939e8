/*
 * Butter Knife binding for SafeActivity. The constructor finds the back text, the three setting
 * rows and the round avatar image by id under a root view and writes them into the activity's
 * fields. unbind nulls all five fields and drops the activity reference, which leaves the activity
 * without view references after unbinding.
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
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_safe_back, "field 'backTv'", TextView.class);
    target.changePsRl = Utils.findRequiredViewAsType(source, R.id.activity_safe_change_ps_rl, "field 'changePsRl'", RelativeLayout.class);
    target.changePhoneRl = Utils.findRequiredViewAsType(source, R.id.activity_safe_change_phone_rl, "field 'changePhoneRl'", RelativeLayout.class);
    target.wxBandRl = Utils.findRequiredViewAsType(source, R.id.activity_safe_band_wx_rl, "field 'wxBandRl'", RelativeLayout.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.activity_wx_band_img, "field 'wxImg'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.changePsRl = null;
    target.changePhoneRl = null;
    target.wxBandRl = null;
    target.wxImg = null;
  }
}
