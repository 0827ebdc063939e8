/*
 * Binds MyShopInfoActivity's back text view by resource id and clears it on unbind. Lookups start
 * from the given root view, or from the decor view when only the activity is passed.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class MyShopInfoActivity_ViewBinding implements Unbinder {
  private MyShopInfoActivity target;

  @UiThread
  public MyShopInfoActivity_ViewBinding(MyShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopInfoActivity_ViewBinding(MyShopInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a TextView.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_my_shop_info_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopInfoActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
  }
}
