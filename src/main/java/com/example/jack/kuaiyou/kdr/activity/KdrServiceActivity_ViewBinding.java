/*
 * Binds KdrServiceActivity's single back view from a root view and clears it on unbind.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrServiceActivity_ViewBinding implements Unbinder {
  private KdrServiceActivity target;

  @UiThread
  public KdrServiceActivity_ViewBinding(KdrServiceActivity target) {
    // The window's decor view is the search root, so the back view's id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrServiceActivity_ViewBinding(KdrServiceActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_service_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrServiceActivity target = this.target;
    // A second unbind call throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
  }
}
