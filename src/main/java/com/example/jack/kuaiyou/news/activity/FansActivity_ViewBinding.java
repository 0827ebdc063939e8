/*
 * Binds FansActivity's list, back button and refresh layout to the views with matching ids, and
 * clears all three on unbind.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // The decor view is used as the lookup root, covering the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the requested class, so a
    // mismatched layout fails at bind time.
    target.fansRv = Utils.findRequiredViewAsType(source, R.id.activity_fans_rv, "field 'fansRv'", RecyclerView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_fans_back, "field 'backTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_fans_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansRv = null;
    target.backTv = null;
    target.smartRefreshLayout = null;
  }
}
