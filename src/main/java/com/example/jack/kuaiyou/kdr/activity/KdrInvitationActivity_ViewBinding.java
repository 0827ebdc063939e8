/*
 * Binds KdrInvitationActivity's five view fields by id: two MarqueeViews, the back TextView, the
 * QR ImageView and the empty-state TextView. It nulls them all on unbind.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.view.MarqueeView;

public class KdrInvitationActivity_ViewBinding implements Unbinder {
  private KdrInvitationActivity target;

  @UiThread
  public KdrInvitationActivity_ViewBinding(KdrInvitationActivity target) {
    // When no view is given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrInvitationActivity_ViewBinding(KdrInvitationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the requested class, so a layout change shows up at bind time.
    target.oneMv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_invitation_one_mv, "field 'oneMv'", MarqueeView.class);
    target.twoMv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_invitation_two_mv, "field 'twoMv'", MarqueeView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_invitation_back, "field 'backTv'", TextView.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_invitation_code, "field 'codeImg'", ImageView.class);
    target.noPersonTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_invitation_no_one, "field 'noPersonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrInvitationActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneMv = null;
    target.twoMv = null;
    target.backTv = null;
    target.codeImg = null;
    target.noPersonTv = null;
  }
}
