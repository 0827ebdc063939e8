/*
 * Binds the eight annotated view fields of KdrAddAddressActivity by looking up their ids under a
 * root view, and releases them again in unbind. Binding and unbinding happen once per instance;
 * after unbind the target reference is gone.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KdrAddAddressActivity_ViewBinding implements Unbinder {
  private KdrAddAddressActivity target;

  @UiThread
  public KdrAddAddressActivity_ViewBinding(KdrAddAddressActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KdrAddAddressActivity_ViewBinding(KdrAddAddressActivity target, View source) {
    this.target = target;

    // The quoted field description names the field being bound, and the class argument gives the
    // type the found view is cast to.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_back, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_title, "field 'titleTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_location_tv, "field 'locationTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_name_edit, "field 'nameEdt'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_phone_edit, "field 'phoneEdt'", EditText.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_address_edit, "field 'addressEdt'", EditText.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.activity_kdr_add_address_save_btn, "field 'addBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrAddAddressActivity target = this.target;
    // A second unbind call fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backTv = null;
    target.titleTv = null;
    target.locationTv = null;
    target.houseTypeTv = null;
    target.nameEdt = null;
    target.phoneEdt = null;
    target.addressEdt = null;
    target.addBtn = null;
  }
}
