/*
 * Fills the back button, post list and refresh layout fields of the post-list activity from its
 * layout and sets them back to null on unbind.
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

public class MeReleaseActivity_ViewBinding implements Unbinder {
  private MeReleaseActivity target;

  @UiThread
  public MeReleaseActivity_ViewBinding(MeReleaseActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeReleaseActivity_ViewBinding(MeReleaseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and names the field in the message.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_release_back, "field 'backTv'", TextView.class);
    target.releaseRv = Utils.findRequiredViewAsType(source, R.id.activity_me_release_rv, "field 'releaseRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_me_release_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the null check above instead of
    // running twice.
    this.target = null;

    target.backTv = null;
    target.releaseRv = null;
    target.smartRefreshLayout = null;
  }
}
