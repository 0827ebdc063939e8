/*
 * Connects the views of JiaZhengShenHeActivity to its fields and later disconnects them. The
 * constructor looks up each view by id under the source view, which is the activity's decor view
 * in the one-argument form, and stores it in the matching field. findRequiredViewAsType fails with
 * an exception when a view is missing or has another type. unbind() sets every field back to null
 * and can be called only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class JiaZhengShenHeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind(), and that is how a second
   * unbind() call is detected.
   */
  private JiaZhengShenHeActivity target;

  @UiThread
  public JiaZhengShenHeActivity_ViewBinding(JiaZhengShenHeActivity target) {
    // Uses the whole window's decor view as the search root, so each id below is looked up across
    // the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaZhengShenHeActivity_ViewBinding(JiaZhengShenHeActivity target, View source) {
    this.target = target;

    // The string names the field in the error message raised when this id cannot be found or has
    // the wrong type.
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_name, "field 'nameEdt'", EditText.class);
    target.sexEdt = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_sex, "field 'sexEdt'", EditText.class);
    target.ageEdt = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_age, "field 'ageEdt'", EditText.class);
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_phone_num, "field 'phoneNumEdt'", EditText.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_address, "field 'addressEdt'", TextView.class);
    target.sfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_sfz_zm, "field 'sfzZmImg'", ImageView.class);
    target.addSfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_add_sfz_zm, "field 'addSfzZmImg'", ImageView.class);
    target.sfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_sfz_bm, "field 'sfzBmImg'", ImageView.class);
    target.addSfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_add_sfz_bm, "field 'addSfzBmImg'", ImageView.class);
    target.scsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_scsfz, "field 'scsfzImg'", ImageView.class);
    target.addScsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_add_scsfz, "field 'addScsfzImg'", ImageView.class);
    target.sqBtn = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_sq_btn, "field 'sqBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_back, "field 'backTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_head_img, "field 'headImg'", ImageView.class);
    target.rcqjCb = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_rcqj_cb, "field 'rcqjCb'", CheckBox.class);
    target.sdqjCb = Utils.findRequiredViewAsType(source, R.id.activity_jz_sh_scqj_cb, "field 'sdqjCb'", CheckBox.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.activity_address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_address_num_edit, "field 'addressNumEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaZhengShenHeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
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
    target.rcqjCb = null;
    target.sdqjCb = null;
    target.addressLl = null;
    target.addressNumEdt = null;
  }
}
