/*
 * Fills UserRefundActivity's three view fields from its layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id inside the given view and throws if an id is absent or has another view type. unbind may run
 * once per binding.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserRefundActivity_ViewBinding implements Unbinder {
  private UserRefundActivity target;

  @UiThread
  public UserRefundActivity_ViewBinding(UserRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRefundActivity_ViewBinding(UserRefundActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.activity_user_refund_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_user_refund_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_refund_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRefundActivity target = this.target;
    // Clearing target first makes a second call fail fast with IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
    target.backTv = null;
  }
}
