/*
 * Assigns PaySucessActivity's backImg and priceTv from the views with ids back and price, found
 * under the window's decor view by default. A missing or wrongly typed view makes the lookup
 * throw. unbind clears both fields once; after target is nulled, a second call throws
 * IllegalStateException.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class PaySucessActivity_ViewBinding implements Unbinder {
  private PaySucessActivity target;

  @UiThread
  public PaySucessActivity_ViewBinding(PaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucessActivity_ViewBinding(PaySucessActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back, "field 'backImg'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.priceTv = null;
  }
}
