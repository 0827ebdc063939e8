/*
 * Binds MyShopActivity's single WebView field from its layout and clears it again on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_my_shop_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
