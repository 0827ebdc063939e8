/*
 * Finds the back text view of SoftUserAllowActivity by id and assigns it to the activity's field.
 * unbind clears the field, and it may be called only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class SoftUserAllowActivity_ViewBinding implements Unbinder {
  private SoftUserAllowActivity target;

  @UiThread
  public SoftUserAllowActivity_ViewBinding(SoftUserAllowActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftUserAllowActivity_ViewBinding(SoftUserAllowActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_soft_use_allow_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftUserAllowActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
  }
}
