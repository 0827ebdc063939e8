/*
 * Fills the three view fields of the follow-list activity from its layout and sets them back to
 * null on unbind.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MeFollowActivity_ViewBinding implements Unbinder {
  private MeFollowActivity target;

  @UiThread
  public MeFollowActivity_ViewBinding(MeFollowActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeFollowActivity_ViewBinding(MeFollowActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and names the field in the message.
    target.meFollowVp = Utils.findRequiredViewAsType(source, R.id.activity_me_follow_vp, "field 'meFollowVp'", ViewPager.class);
    target.meFollowTab = Utils.findRequiredViewAsType(source, R.id.activity_me_follow_tab, "field 'meFollowTab'", SlidingTabLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_follow_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the null check above instead of
    // running twice.
    this.target = null;

    target.meFollowVp = null;
    target.meFollowTab = null;
    target.backTv = null;
  }
}
