/*
 * Binds the seven annotated views of KdrOrderStatusActivity by looking each id up in a root view
 * and assigning it to the matching field; Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type. The one-argument constructor uses the window's decor view as that
 * root. unbind reverses the work by nulling every field.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrOrderStatusActivity_ViewBinding implements Unbinder {
  private KdrOrderStatusActivity target;

  @UiThread
  public KdrOrderStatusActivity_ViewBinding(KdrOrderStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrOrderStatusActivity_ViewBinding(KdrOrderStatusActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_back, "field 'backTv'", TextView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_loading, "field 'loadingImg'", ImageView.class);
    target.waitGetOrderImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_wait_get_order_img, "field 'waitGetOrderImg'", ImageView.class);
    target.waitOverOrderImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_wait_over_order_img, "field 'waitOverOrderImg'", ImageView.class);
    target.overOrderImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_over_order_img, "field 'overOrderImg'", ImageView.class);
    target.statusBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_btn, "field 'statusBtn'", Button.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrOrderStatusActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here with
    // IllegalStateException instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.loadingImg = null;
    target.waitGetOrderImg = null;
    target.waitOverOrderImg = null;
    target.overOrderImg = null;
    target.statusBtn = null;
    target.statusTv = null;
  }
}
