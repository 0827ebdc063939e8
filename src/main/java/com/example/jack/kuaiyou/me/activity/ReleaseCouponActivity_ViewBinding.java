/*
 * Finds ReleaseCouponActivity's back text and WebView by id in the given view, or in the window's
 * decor view, and checks each one's type. unbind sets both fields to null and allows only one
 * call.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ReleaseCouponActivity_ViewBinding implements Unbinder {
  private ReleaseCouponActivity target;

  @UiThread
  public ReleaseCouponActivity_ViewBinding(ReleaseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCouponActivity_ViewBinding(ReleaseCouponActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_fbkq_back, "field 'backTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_release_coupon_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseCouponActivity target = this.target;
    // target was cleared by the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.webView = null;
  }
}
