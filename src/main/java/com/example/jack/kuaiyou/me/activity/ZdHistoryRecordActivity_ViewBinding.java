/*
 * Fills ZdHistoryRecordActivity's four view fields from its layout and clears them again. The
 * one-argument constructor looks them up in the activity's decor view. The two-argument one takes
 * any root view and throws if an id is absent or the view has another type. unbind nulls every
 * field it set.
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

public class ZdHistoryRecordActivity_ViewBinding implements Unbinder {
  private ZdHistoryRecordActivity target;

  @UiThread
  public ZdHistoryRecordActivity_ViewBinding(ZdHistoryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZdHistoryRecordActivity_ViewBinding(ZdHistoryRecordActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_zd_history_record_back, "field 'backTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.activity_zd_history_record_rv, "field 'rv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_zd_history_record_title, "field 'titleTv'", TextView.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.activity_zd_history_record_time_img, "field 'timeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZdHistoryRecordActivity target = this.target;
    // target is nulled before the fields, so only the first call succeeds and a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.rv = null;
    target.titleTv = null;
    target.timeImg = null;
  }
}
