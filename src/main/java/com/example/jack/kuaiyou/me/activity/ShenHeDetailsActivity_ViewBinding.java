/*
 * Binds ShenHeDetailsActivity's back view and two panels by id from a root view and clears them on
 * unbind. The single-argument constructor searches the activity's window decor view. unbind nulls
 * the stored target before the fields, so a second call throws IllegalStateException.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ShenHeDetailsActivity_ViewBinding implements Unbinder {
  private ShenHeDetailsActivity target;

  @UiThread
  public ShenHeDetailsActivity_ViewBinding(ShenHeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenHeDetailsActivity_ViewBinding(ShenHeDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with a message naming the
    // quoted field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_sh_details_back, "field 'backTv'", TextView.class);
    target.shingLl = Utils.findRequiredViewAsType(source, R.id.activity_sh_details_sh_ing, "field 'shingLl'", LinearLayout.class);
    target.shedLl = Utils.findRequiredViewAsType(source, R.id.activity_sh_details_sh_ed, "field 'shedLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenHeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.shingLl = null;
    target.shedLl = null;
  }
}
