/*
 * Looks up the fifteen views that KdrRzActivity's fields need from a root view and assigns them
 * directly, and clears them again on unbind.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrRzActivity_ViewBinding implements Unbinder {
  private KdrRzActivity target;

  @UiThread
  public KdrRzActivity_ViewBinding(KdrRzActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrRzActivity_ViewBinding(KdrRzActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name if the id is
    // missing or the view is of another type. Binding stops at the first such view.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_name, "field 'nameEdt'", EditText.class);
    target.sexEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_sex, "field 'sexEdt'", EditText.class);
    target.ageEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_age, "field 'ageEdt'", EditText.class);
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_phone_num, "field 'phoneNumEdt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_address, "field 'addressTv'", TextView.class);
    target.sfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_sfz_zm, "field 'sfzZmImg'", ImageView.class);
    target.addSfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_add_sfz_zm, "field 'addSfzZmImg'", ImageView.class);
    target.sfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_sfz_bm, "field 'sfzBmImg'", ImageView.class);
    target.addSfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_add_sfz_bm, "field 'addSfzBmImg'", ImageView.class);
    target.scsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_scsfz, "field 'scsfzImg'", ImageView.class);
    target.addScsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_add_scsfz, "field 'addScsfzImg'", ImageView.class);
    target.sqBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_sq_btn, "field 'sqBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_back, "field 'backTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_head_img, "field 'headImg'", ImageView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_rz_address_ll, "field 'addressLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrRzActivity target = this.target;
    // Nulling target first makes a second unbind call throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released once binding ends.
    target.nameEdt = null;
    target.sexEdt = null;
    target.ageEdt = null;
    target.phoneNumEdt = null;
    target.addressTv = null;
    target.sfzZmImg = null;
    target.addSfzZmImg = null;
    target.sfzBmImg = null;
    target.addSfzBmImg = null;
    target.scsfzImg = null;
    target.addScsfzImg = null;
    target.sqBtn = null;
    target.backTv = null;
    target.headImg = null;
    target.addressLl = null;
  }
}
