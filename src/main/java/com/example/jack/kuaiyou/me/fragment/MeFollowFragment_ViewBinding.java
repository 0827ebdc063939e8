/*
 * Assigns MeFollowFragment's RecyclerView and SmartRefreshLayout fields from views found by id
 * under a given root, and nulls them again on unbind. Each lookup requires the view to exist and
 * to have the declared type.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFollowFragment_ViewBinding implements Unbinder {
  private MeFollowFragment target;

  @UiThread
  public MeFollowFragment_ViewBinding(MeFollowFragment target, View source) {
    this.target = target;

    target.meFollowRv = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_rv, "field 'meFollowRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFollowFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meFollowRv = null;
    target.smartRefreshLayout = null;
  }
}
