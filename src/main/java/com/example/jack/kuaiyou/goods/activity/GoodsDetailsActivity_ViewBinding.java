/*
 * Fills GoodsDetailsActivity's webView and backImg fields from its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and each lookup throws if
 * the id is missing or the view has another type. unbind nulls target first, so it works once and
 * a second call throws IllegalStateException.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_webview, "field 'webView'", WebView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.good_details_back, "field 'backImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.backImg = null;
  }
}
