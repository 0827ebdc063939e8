/*
 * Connects the back icon and the RecyclerView fields of HeatedDetailsActivity to their views by
 * id, and clears both on unbind; unbind works only once.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class HeatedDetailsActivity_ViewBinding implements Unbinder {
  private HeatedDetailsActivity target;

  @UiThread
  public HeatedDetailsActivity_ViewBinding(HeatedDetailsActivity target) {
    // Looks up views under the decor view, which only holds them after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeatedDetailsActivity_ViewBinding(HeatedDetailsActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or holds a view of another type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_heated_details_back_icon, "field 'backImg'",
            ImageView.class);
    target.heatedDetailsRv = Utils.findRequiredViewAsType(source, R.id.activity_heated_details_rv, "field 'heatedDetailsRv'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatedDetailsActivity target = this.target;
    // Null target marks an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.heatedDetailsRv = null;
  }
}
