/*
 * Connects KdrBuyActivity's eight annotated view fields to views from its layout, and clears them
 * again on unbind.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrBuyActivity_ViewBinding implements Unbinder {
  private KdrBuyActivity target;

  @UiThread
  public KdrBuyActivity_ViewBinding(KdrBuyActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrBuyActivity_ViewBinding(KdrBuyActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted field name is
    // used in the error raised when the view is missing or of another type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_back, "field 'backTv'", TextView.class);
    target.zkBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_zk_btn, "field 'zkBtn'", RadioButton.class);
    target.ykBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_yk_btn, "field 'ykBtn'", RadioButton.class);
    target.ckBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_ck_btn, "field 'ckBtn'", RadioButton.class);
    target.nkTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_nk_tv, "field 'nkTv'", TextView.class);
    target.buyAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_address, "field 'buyAddressTv'", TextView.class);
    target.buyRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_order_rl, "field 'buyRl'", RelativeLayout.class);
    target.freeRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_free_rl, "field 'freeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrBuyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references once the bindings are released.
    target.backTv = null;
    target.zkBtn = null;
    target.ykBtn = null;
    target.ckBtn = null;
    target.nkTv = null;
    target.buyAddressTv = null;
    target.buyRl = null;
    target.freeRl = null;
  }
}
