/*
 * Binds DownShelfFragment's six view fields to views found by ID in its inflated layout, and
 * clears them on unbind. The constructor uses Utils.findRequiredViewAsType, which fails when a
 * view is missing or of another type. unbind may run once per binding, since it clears the target
 * reference before nulling the fields.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DownShelfFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null afterwards.
   */
  private DownShelfFragment target;

  @UiThread
  public DownShelfFragment_ViewBinding(DownShelfFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message when the view cannot be found or
    // cast.
    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xj_rv, "field 'rv'", RecyclerView.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xj_all_check, "field 'allCheck'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xj_del, "field 'delTv'", TextView.class);
    target.sjLl = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xj_sj_ll, "field 'sjLl'", LinearLayout.class);
    target.sjNum = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xj_sjsp_num, "field 'sjNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xj_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownShelfFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views after unbinding.
    target.rv = null;
    target.allCheck = null;
    target.delTv = null;
    target.sjLl = null;
    target.sjNum = null;
    target.smartRefreshLayout = null;
  }
}
