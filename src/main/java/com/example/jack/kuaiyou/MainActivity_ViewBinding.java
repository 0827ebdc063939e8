/*
 * Finds the five tab and sign views of MainActivity by id and stores them in its fields; unbind
 * clears those fields again.
 */
package com.example.jack.kuaiyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is used as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, this throws, and the quoted field
    // name appears in the error message.
    target.recommendTab = Utils.findRequiredViewAsType(source, R.id.recommend_tab, "field 'recommendTab'", RadioButton.class);
    target.squareTab = Utils.findRequiredViewAsType(source, R.id.square_tab, "field 'squareTab'", RadioButton.class);
    target.newsTab = Utils.findRequiredViewAsType(source, R.id.news_tab, "field 'newsTab'", RadioButton.class);
    target.meTab = Utils.findRequiredViewAsType(source, R.id.me_tab, "field 'meTab'", RadioButton.class);
    target.popImg = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'popImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendTab = null;
    target.squareTab = null;
    target.newsTab = null;
    target.meTab = null;
    target.popImg = null;
  }
}
