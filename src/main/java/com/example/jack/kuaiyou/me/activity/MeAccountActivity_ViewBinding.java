/*
 * Connects MeAccountActivity's annotated view fields to the views with the matching ids and clears
 * them again. The one-argument constructor searches the activity's decor view; the two-argument
 * one accepts any root view. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * when the id is missing or the view has another class, and names the field in its message. unbind
 * may run once: it forgets the target and nulls all seven fields, and a second call throws
 * IllegalStateException.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class MeAccountActivity_ViewBinding implements Unbinder {
  private MeAccountActivity target;

  @UiThread
  public MeAccountActivity_ViewBinding(MeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAccountActivity_ViewBinding(MeAccountActivity target, View source) {
    // The target is kept so that unbind can later reach the same activity.
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_account_back, "field 'backTv'", TextView.class);
    target.yueTv = Utils.findRequiredViewAsType(source, R.id.activity_me_account_yue, "field 'yueTv'", TextView.class);
    target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.activity_me_account_shouyi, "field 'shouyiTv'", TextView.class);
    target.shouyiRl = Utils.findRequiredViewAsType(source, R.id.activity_me_account_shouyi_rl, "field 'shouyiRl'", RelativeLayout.class);
    target.txLl = Utils.findRequiredViewAsType(source, R.id.activity_me_account_tx_ll, "field 'txLl'", LinearLayout.class);
    target.czLl = Utils.findRequiredViewAsType(source, R.id.activity_me_account_cz_ll, "field 'czLl'", LinearLayout.class);
    target.wdzdLl = Utils.findRequiredViewAsType(source, R.id.activity_me_account_wdzd_ll, "field 'wdzdLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.yueTv = null;
    target.shouyiTv = null;
    target.shouyiRl = null;
    target.txLl = null;
    target.czLl = null;
    target.wdzdLl = null;
  }
}
