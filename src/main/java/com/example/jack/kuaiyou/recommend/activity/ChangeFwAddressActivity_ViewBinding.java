/*
 * Fills the three view fields of ChangeFwAddressActivity by ID and clears them again in unbind. A
 * second unbind throws because the target is already null.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ChangeFwAddressActivity_ViewBinding implements Unbinder {
  private ChangeFwAddressActivity target;

  @UiThread
  public ChangeFwAddressActivity_ViewBinding(ChangeFwAddressActivity target) {
    // Searches the decor view of the activity's window, so this form only finds the views once the
    // activity's content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeFwAddressActivity_ViewBinding(ChangeFwAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the source tree or the view is not of the
    // requested class.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_fw_address_back, "field 'backTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_change_fw_address_save, "field 'saveTv'", TextView.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.activity_change_fw_address_edit, "field 'addressEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeFwAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.saveTv = null;
    target.addressEdt = null;
  }
}
