/*
 * Binds KdrOrderActivity's refresh layout, RecyclerView and back TextView by id, and releases them
 * on unbind.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KdrOrderActivity_ViewBinding implements Unbinder {
  private KdrOrderActivity target;

  @UiThread
  public KdrOrderActivity_ViewBinding(KdrOrderActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrOrderActivity_ViewBinding(KdrOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw with the field name in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_sml, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.kdrOrderRv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_rv, "field 'kdrOrderRv'", RecyclerView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_order_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrOrderActivity target = this.target;
    // unbind may run once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.smartRefreshLayout = null;
    target.kdrOrderRv = null;
    target.backTv = null;
  }
}
