/*
 * Connects KdrChangeAddressActvitiy's three annotated view fields to views from its layout, and
 * clears them again on unbind.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrChangeAddressActvitiy_ViewBinding implements Unbinder {
  private KdrChangeAddressActvitiy target;

  @UiThread
  public KdrChangeAddressActvitiy_ViewBinding(KdrChangeAddressActvitiy target) {
    // The window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrChangeAddressActvitiy_ViewBinding(KdrChangeAddressActvitiy target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_change_address_back, "field 'backTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_change_address_rv, "field 'rv'", RecyclerView.class);
    target.addRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_change_address_add_rl, "field 'addRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrChangeAddressActvitiy target = this.target;
    // Unbinding twice throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.rv = null;
    target.addRl = null;
  }
}
