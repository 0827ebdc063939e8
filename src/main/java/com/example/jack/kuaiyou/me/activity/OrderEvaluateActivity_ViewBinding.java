/*
 * Connects OrderEvaluateActivity to its seven views: the constructor finds each by id under a root
 * view, defaulting to the window's decor view, and stores it in the activity field, and unbind
 * clears the fields once. Any missing or wrongly typed view makes the constructor throw
 * IllegalStateException naming the field, and a second unbind throws as well.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_back, "field 'backTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_save, "field 'saveTv'", TextView.class);
    target.goodsLl = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_good_ll, "field 'goodsLl'", LinearLayout.class);
    target.sjLl = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_sj_ll, "field 'sjLl'", LinearLayout.class);
    target.ptLl = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_pt_ll, "field 'ptLl'", LinearLayout.class);
    target.jzLl = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_jz_ll, "field 'jzLl'", LinearLayout.class);
    // webView must be a WebView element, because OrderEvaluateActivity configures and loads it in
    // initWeb.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_order_evaluate_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what lets the check above reject a repeated unbind.
    this.target = null;

    target.backTv = null;
    target.saveTv = null;
    target.goodsLl = null;
    target.sjLl = null;
    target.ptLl = null;
    target.jzLl = null;
    target.webView = null;
  }
}
