/*
 * Fills ZdDetailsActivity's record row and back text from its layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument one throws if
 * either id is absent or has another type.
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

public class ZdDetailsActivity_ViewBinding implements Unbinder {
  private ZdDetailsActivity target;

  @UiThread
  public ZdDetailsActivity_ViewBinding(ZdDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZdDetailsActivity_ViewBinding(ZdDetailsActivity target, View source) {
    this.target = target;

    target.recordRl = Utils.findRequiredViewAsType(source, R.id.activity_zd_details_record, "field 'recordRl'", RelativeLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_zd_details_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZdDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRl = null;
    target.backTv = null;
  }
}
