/*
 * Connects AddressDetailsActivity's ten view fields to their layout views and clears them again.
 * The one-argument constructor takes the activity's decor view as the root and passes it to the
 * two-argument one, which looks up each id under that root. A view that is absent or of another
 * type fails at once with an exception that names the field. unbind checks and nulls target first,
 * so a second call throws, then sets every bound field to null so the activity no longer holds its
 * views.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
  private AddressDetailsActivity target;

  @UiThread
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
    // The decor view is the whole window, so any view in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is independent; if one fails, the constructor stops and the fields after it stay
    // unset.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_address_details_back, "field 'backTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.activity_address_details_name_edit, "field 'nameEdit'", EditText.class);
    target.newAddressLl = Utils.findRequiredViewAsType(source, R.id.activity_address_details_new_address_ll, "field 'newAddressLl'", LinearLayout.class);
    target.newAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_address_details_new_address, "field 'newAddressTv'", TextView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.activity_address_details_num_edit, "field 'numEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.activity_address_details_phone_edit, "field 'phoneEdit'", EditText.class);
    target.nan = Utils.findRequiredViewAsType(source, R.id.activity_address_details_nan, "field 'nan'", RadioButton.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.activity_address_details_nv, "field 'nv'", RadioButton.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.activity_address_details_save_btn, "field 'saveBtn'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_address_details_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailsActivity target = this.target;
    // A null target marks bindings that were already cleared, which is why a second call throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops this activity's references to its views; any use of them after
    // this point meets null.
    target.backTv = null;
    target.nameEdit = null;
    target.newAddressLl = null;
    target.newAddressTv = null;
    target.numEdit = null;
    target.phoneEdit = null;
    target.nan = null;
    target.nv = null;
    target.saveBtn = null;
    target.titleTv = null;
  }
}
