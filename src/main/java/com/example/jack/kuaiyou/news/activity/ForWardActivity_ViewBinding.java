/*
 * Binds ForWardActivity's back button and list to the views with matching ids, and clears both on
 * unbind.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ForWardActivity_ViewBinding implements Unbinder {
  private ForWardActivity target;

  @UiThread
  public ForWardActivity_ViewBinding(ForWardActivity target) {
    // The lookup root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForWardActivity_ViewBinding(ForWardActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different class.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_forward_back, "field 'backTv'", TextView.class);
    target.forWardRv = Utils.findRequiredViewAsType(source, R.id.activity_forward_rv, "field 'forWardRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForWardActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.forWardRv = null;
  }
}
