/*
 * Finds the back TextView and the WebView of KdrAboutKyActivity by id, searching either the decor
 * view or a given root. Each lookup throws when the view is absent or of another type, and unbind
 * sets both fields and the target to null.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrAboutKyActivity_ViewBinding implements Unbinder {
  private KdrAboutKyActivity target;

  @UiThread
  public KdrAboutKyActivity_ViewBinding(KdrAboutKyActivity target) {
    // Searching from the decor view covers the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrAboutKyActivity_ViewBinding(KdrAboutKyActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_about_back, "field 'backTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_kdr_about_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrAboutKyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.backTv = null;
    target.webView = null;
  }
}
