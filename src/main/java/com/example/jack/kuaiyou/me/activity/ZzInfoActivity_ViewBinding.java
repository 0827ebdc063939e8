/*
 * Fills ZzInfoActivity's single back-text field from its layout and clears it again. The
 * one-argument constructor searches the decor view, and a missing or wrongly typed id throws.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ZzInfoActivity_ViewBinding implements Unbinder {
  private ZzInfoActivity target;

  @UiThread
  public ZzInfoActivity_ViewBinding(ZzInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzInfoActivity_ViewBinding(ZzInfoActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_zz_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzInfoActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
  }
}
