/*
 * Connects JiaZhengGetFragment's two view fields to the inflated layout. The constructor finds the
 * RecyclerView and the SmartRefreshLayout by id in source and fails if either is missing or of
 * another type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException because target is already null.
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

public class JiaZhengGetFragment_ViewBinding implements Unbinder {
  private JiaZhengGetFragment target;

  @UiThread
  public JiaZhengGetFragment_ViewBinding(JiaZhengGetFragment target, View source) {
    this.target = target;

    target.jiaZhengGetRv = Utils.findRequiredViewAsType(source, R.id.fragment_jiazheng_get_rv, "field 'jiaZhengGetRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_jiazheng_get_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaZhengGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiaZhengGetRv = null;
    target.smartRefreshLayout = null;
  }
}
