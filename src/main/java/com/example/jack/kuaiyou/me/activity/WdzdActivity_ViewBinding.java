/*
 * Fills WdzdActivity's six view fields from its layout and clears them again. The one-argument
 * constructor looks them up in the activity's decor view. The two-argument one takes any root view
 * and throws if an id is missing or the view has another type. unbind nulls every field it set and
 * may be called once per binding.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class WdzdActivity_ViewBinding implements Unbinder {
  private WdzdActivity target;

  @UiThread
  public WdzdActivity_ViewBinding(WdzdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdzdActivity_ViewBinding(WdzdActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description so that a failed lookup can name the field in its
    // exception message.
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.activity_wdzd_time_img, "field 'timeImg'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_wdzd_time_tv, "field 'timeTv'", TextView.class);
    target.srMoney = Utils.findRequiredViewAsType(source, R.id.activity_wdzd_shouru_tv, "field 'srMoney'", TextView.class);
    target.zcMoney = Utils.findRequiredViewAsType(source, R.id.activity_wdzd_zhichu_tv, "field 'zcMoney'", TextView.class);
    target.wdzdRv = Utils.findRequiredViewAsType(source, R.id.activity_wdzd_rv, "field 'wdzdRv'", RecyclerView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_wdzd_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdzdActivity target = this.target;
    // target is cleared before the fields, so a repeat call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeImg = null;
    target.timeTv = null;
    target.srMoney = null;
    target.zcMoney = null;
    target.wdzdRv = null;
    target.backTv = null;
  }
}
