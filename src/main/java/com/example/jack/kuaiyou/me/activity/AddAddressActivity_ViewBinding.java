/*
 * Connects AddAddressActivity's three view fields to their layout views and clears them again. The
 * one-argument constructor uses the activity's decor view as the root, and the two-argument one
 * looks up each id under that root, so a missing view or one of the wrong type fails at once.
 * unbind nulls the fields and can run only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_add_address_back, "field 'backTv'", TextView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.activity_add_address_tv, "field 'addAddress'", TextView.class);
    target.addAddressRv = Utils.findRequiredViewAsType(source, R.id.activity_add_address_rv, "field 'addAddressRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.addAddress = null;
    target.addAddressRv = null;
  }
}
