/*
 * Looks up the fragment's SmartRefreshLayout and RecyclerView by fragment_release_ding_srl and
 * fragment_release_ding_rv. Binding fails if either view is missing or of another type. unbind
 * nulls both fields and drops the target.
 */
package com.example.jack.kuaiyou.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseDingFragment_ViewBinding implements Unbinder {
  private ReleaseDingFragment target;

  @UiThread
  public ReleaseDingFragment_ViewBinding(ReleaseDingFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_release_ding_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.releaseDingRv = Utils.findRequiredViewAsType(source, R.id.fragment_release_ding_rv, "field 'releaseDingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDingFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.releaseDingRv = null;
  }
}
