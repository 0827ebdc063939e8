/*
 * Connects KDRActivity's four view fields to views found by id. The one-argument constructor
 * searches the activity's decor view, the other a given root view, and each lookup throws when the
 * view is absent or of another type. unbind sets those fields and the stored target to null.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KDRActivity_ViewBinding implements Unbinder {
  private KDRActivity target;

  @UiThread
  public KDRActivity_ViewBinding(KDRActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KDRActivity_ViewBinding(KDRActivity target, View source) {
    this.target = target;

    target.aboutRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_about, "field 'aboutRl'", RelativeLayout.class);
    target.personRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person, "field 'personRl'", RelativeLayout.class);
    target.buyImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_img, "field 'buyImg'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDRActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutRl = null;
    target.personRl = null;
    target.buyImg = null;
    target.backTv = null;
  }
}
