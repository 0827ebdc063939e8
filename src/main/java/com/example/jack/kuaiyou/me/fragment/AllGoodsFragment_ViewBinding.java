/*
 * Binds AllGoodsFragment's view fields to views found by ID in its inflated layout, and clears
 * them again on unbind. The constructor fills all eight fields with Utils.findRequiredViewAsType,
 * which fails when a view is missing or of another type. unbind may run once per binding, because
 * it clears the target reference before nulling the fields.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null afterwards.
   */
  private AllGoodsFragment target;

  @UiThread
  public AllGoodsFragment_ViewBinding(AllGoodsFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.allRv = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_rv, "field 'allRv'", RecyclerView.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_all_check, "field 'allCheck'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_del, "field 'delTv'", TextView.class);
    target.sjNum = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_sjsp_num, "field 'sjNum'", TextView.class);
    target.sjRl = Utils.findRequiredViewAsType(source, R.id.sjsp_rl, "field 'sjRl'", RelativeLayout.class);
    target.xjNum = Utils.findRequiredViewAsType(source, R.id.fragment_all_goods_manage_xjsp_num, "field 'xjNum'", TextView.class);
    target.xjRl = Utils.findRequiredViewAsType(source, R.id.xjsp_rl, "field 'xjRl'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_all_goods_manage_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGoodsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once bindings are cleared.
    target.allRv = null;
    target.allCheck = null;
    target.delTv = null;
    target.sjNum = null;
    target.sjRl = null;
    target.xjNum = null;
    target.xjRl = null;
    target.smartRefreshLayout = null;
  }
}
