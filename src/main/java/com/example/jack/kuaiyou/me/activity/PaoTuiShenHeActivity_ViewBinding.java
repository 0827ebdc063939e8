/*
 * Connects PaoTuiShenHeActivity's sixteen @BindView fields to the views in a root view and clears
 * them again. The constructor finds each id and casts it to the field's class, so the layout must
 * contain every id with a view of that class. unbind() nulls the fields so the activity no longer
 * holds its views, and a second call throws IllegalStateException.
 */
package com.example.jack.kuaiyou.me.activity;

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

public class PaoTuiShenHeActivity_ViewBinding implements Unbinder {
  private PaoTuiShenHeActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  @UiThread
  public PaoTuiShenHeActivity_ViewBinding(PaoTuiShenHeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaoTuiShenHeActivity_ViewBinding(PaoTuiShenHeActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the field if the lookup fails.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_name, "field 'nameEdt'", EditText.class);
    target.sexEdt = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_sex, "field 'sexEdt'", EditText.class);
    target.ageEdt = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_age, "field 'ageEdt'", EditText.class);
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_phone_num, "field 'phoneNumEdt'", EditText.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_address, "field 'addressEdt'", TextView.class);
    target.sfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_sfz_zm, "field 'sfzZmImg'", ImageView.class);
    target.addSfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_add_sfz_zm, "field 'addSfzZmImg'", ImageView.class);
    target.sfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_sfz_bm, "field 'sfzBmImg'", ImageView.class);
    target.addSfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_add_sfz_bm, "field 'addSfzBmImg'", ImageView.class);
    target.scsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_scsfz, "field 'scsfzImg'", ImageView.class);
    target.addScsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_add_scsfz, "field 'addScsfzImg'", ImageView.class);
    target.sqBtn = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_sq_btn, "field 'sqBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_pt_sh_back, "field 'backTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_head_img, "field 'headImg'", ImageView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.activity_address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_address_num_edit, "field 'addressNumEdt'", EditText.class);
  }

  /**
   * The target is read and nulled before the fields are cleared, which is how a repeated call is
   * detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaoTuiShenHeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdt = null;
    target.sexEdt = null;
    target.ageEdt = null;
    target.phoneNumEdt = null;
    target.addressEdt = null;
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
    target.addressNumEdt = null;
  }
}
