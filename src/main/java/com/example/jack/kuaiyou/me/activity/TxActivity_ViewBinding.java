/*
 * Binds six TxActivity view fields to their views by id and clears them again. The constructors
 * look each view up in a source view, which by default is the window's decor view, and unbind sets
 * every field and the target reference back to null.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class TxActivity_ViewBinding implements Unbinder {
  private TxActivity target;

  @UiThread
  public TxActivity_ViewBinding(TxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxActivity_ViewBinding(TxActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view is not of the given
    // class; the quoted field name goes into that error message.
    target.txEdit = Utils.findRequiredViewAsType(source, R.id.tx_edit, "field 'txEdit'", EditText.class);
    target.txBtn = Utils.findRequiredViewAsType(source, R.id.tx_btn, "field 'txBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_tx_back, "field 'backTv'", TextView.class);
    target.wxBandRl = Utils.findRequiredViewAsType(source, R.id.wx_band_rl, "field 'wxBandRl'", RelativeLayout.class);
    target.yueTv = Utils.findRequiredViewAsType(source, R.id.money, "field 'yueTv'", TextView.class);
    target.bandTv = Utils.findRequiredViewAsType(source, R.id.band_tv, "field 'bandTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txEdit = null;
    target.txBtn = null;
    target.backTv = null;
    target.wxBandRl = null;
    target.yueTv = null;
    target.bandTv = null;
  }
}
