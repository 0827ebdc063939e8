/*
 * Wires ShangJiaGetFragment's RecyclerView and SmartRefreshLayout fields from the inflated view by
 * id. The fragment's initView and initData read these fields, so they are null until this
 * constructor has run. unbind clears both fields and the stored target.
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

public class ShangJiaGetFragment_ViewBinding implements Unbinder {
  private ShangJiaGetFragment target;

  @UiThread
  public ShangJiaGetFragment_ViewBinding(ShangJiaGetFragment target, View source) {
    this.target = target;

    target.shangJiaGetRv = Utils.findRequiredViewAsType(source, R.id.fragment_shangjia_get_rv, "field 'shangJiaGetRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_shangjia_get_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangJiaGetFragment target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangJiaGetRv = null;
    target.smartRefreshLayout = null;
  }
}
