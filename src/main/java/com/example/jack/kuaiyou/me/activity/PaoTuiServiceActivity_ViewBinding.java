/*
 * Binds the five annotated views of PaoTuiServiceActivity by id and clears them on unbind. The
 * one-argument constructor searches the activity's decor view. Each lookup fails with an error
 * naming the field if its id is missing or the view has the wrong type. unbind() may run only
 * once: a second call throws, because the target reference is cleared on the first.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class PaoTuiServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind(); null marks the bindings as cleared.
   */
  private PaoTuiServiceActivity target;

  @UiThread
  public PaoTuiServiceActivity_ViewBinding(PaoTuiServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaoTuiServiceActivity_ViewBinding(PaoTuiServiceActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_pt_info_back, "field 'backTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_pt_info_head_img, "field 'headImg'", RoundImageView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_pt_info_phone, "field 'phoneEdt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_pt_info_address, "field 'addressTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.activity_pt_info_edit, "field 'editTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaoTuiServiceActivity target = this.target;
    // Checked before nulling so a repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.headImg = null;
    target.phoneEdt = null;
    target.addressTv = null;
    target.editTv = null;
  }
}
