/*
 * Binds ReleaseAtyActivity's back text and WebView by id and type, from the given view or the
 * window's decor view. unbind nulls both fields and refuses a second call.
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

public class ReleaseAtyActivity_ViewBinding implements Unbinder {
  private ReleaseAtyActivity target;

  @UiThread
  public ReleaseAtyActivity_ViewBinding(ReleaseAtyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseAtyActivity_ViewBinding(ReleaseAtyActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_fbhd_back, "field 'backTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_release_aty_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseAtyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.webView = null;
  }
}
