/*
 * Connects JiaZhengServiceActivity's annotated view fields to the views in its layout, and clears
 * them again when the views are released. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor looks up each id in the given view and requires
 * every view to exist with the expected type.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class JiaZhengServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private JiaZhengServiceActivity target;

  @UiThread
  public JiaZhengServiceActivity_ViewBinding(JiaZhengServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaZhengServiceActivity_ViewBinding(JiaZhengServiceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change surfaces at binding time.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_jz_info_back, "field 'backTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_jz_info_head_img, "field 'headImg'", RoundImageView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_jz_info_phone, "field 'phoneEdt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_jz_info_address, "field 'addressTv'", TextView.class);
    target.fwTypeOne = Utils.findRequiredViewAsType(source, R.id.activity_jz_rcqj_cb, "field 'fwTypeOne'", CheckBox.class);
    target.fwTypeTwo = Utils.findRequiredViewAsType(source, R.id.activity_jz_scqj_cb, "field 'fwTypeTwo'", CheckBox.class);
    target.tagOneTv = Utils.findRequiredViewAsType(source, R.id.activity_jz_tag_one, "field 'tagOneTv'", TextView.class);
    target.tagTwoTv = Utils.findRequiredViewAsType(source, R.id.activity_jz_tag_two, "field 'tagTwoTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.activity_jz_info_edit, "field 'editTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaZhengServiceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.backTv = null;
    target.headImg = null;
    target.phoneEdt = null;
    target.addressTv = null;
    target.fwTypeOne = null;
    target.fwTypeTwo = null;
    target.tagOneTv = null;
    target.tagTwoTv = null;
    target.editTv = null;
  }
}
