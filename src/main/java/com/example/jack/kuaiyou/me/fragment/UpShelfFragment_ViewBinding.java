/*
 * Hooks an UpShelfFragment up to its layout: the constructor locates the RecyclerView and the
 * SmartRefreshLayout by id under the root and writes them into the fragment's fields. unbind sets
 * those fields and the stored target to null, so the fragment no longer holds the views.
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

/**
 * Binds the fragment's list and its refresh layout by id. unbind clears them and may run only once.
 */
public class UpShelfFragment_ViewBinding implements Unbinder {
  private UpShelfFragment target;

  @UiThread
  public UpShelfFragment_ViewBinding(UpShelfFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_up_shelf_rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_up_shelf_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpShelfFragment target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
