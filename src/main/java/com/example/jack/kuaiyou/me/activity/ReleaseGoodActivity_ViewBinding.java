/*
 * Butter Knife binding for ReleaseGoodActivity. The constructor finds the back TextView and the
 * WebView by id under a root view and writes them into the activity's fields. unbind nulls both
 * fields and drops the activity reference.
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

public class ReleaseGoodActivity_ViewBinding implements Unbinder {
  private ReleaseGoodActivity target;

  @UiThread
  public ReleaseGoodActivity_ViewBinding(ReleaseGoodActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodActivity_ViewBinding(ReleaseGoodActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_spsc_back, "field 'backTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_release_good_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.webView = null;
  }
}
