/*
 * Attaches the eleven views of the person screen's layout to KdrPersonActivity's fields and
 * detaches them in unbind(), following ButterKnife's Unbinder contract; the constructor fills
 * every field that unbind() later nulls, and the held target lets unbinding succeed only once.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class KdrPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private KdrPersonActivity target;

  @UiThread
  public KdrPersonActivity_ViewBinding(KdrPersonActivity target) {
    // Searches the window's decor view, which needs the activity's content layout to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrPersonActivity_ViewBinding(KdrPersonActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_back, "field 'backTv'", TextView.class);
    // headImg is cast to the app's RoundImageView, so the view with this id must be that class or
    // a subclass for binding to succeed.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_head_img, "field 'headImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_name_tv, "field 'nameTv'", TextView.class);
    // The id drljk feeds endTimeTv, which KdrPersonActivity fills with either the card text or the
    // remaining days.
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.drljk, "field 'endTimeTv'", TextView.class);
    target.buyRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_buy_rl, "field 'buyRl'", RelativeLayout.class);
    target.orderRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_order_rl, "field 'orderRl'", RelativeLayout.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_address_rl, "field 'addressRl'", RelativeLayout.class);
    target.rzRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_rz_rl, "field 'rzRl'", RelativeLayout.class);
    target.yqRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_yq_rl, "field 'yqRl'", RelativeLayout.class);
    target.adviseRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_advise_rl, "field 'adviseRl'", RelativeLayout.class);
    target.serviceRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_person_service_rl, "field 'serviceRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrPersonActivity target = this.target;
    // Thrown when unbind() runs again on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.endTimeTv = null;
    target.buyRl = null;
    target.orderRl = null;
    target.addressRl = null;
    target.rzRl = null;
    target.yqRl = null;
    target.adviseRl = null;
    target.serviceRl = null;
  }
}
