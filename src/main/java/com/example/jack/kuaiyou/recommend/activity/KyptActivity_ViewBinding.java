/*
 * Binds KyptActivity's view fields to the views in its layout and clears them again. The
 * two-argument constructor looks up each id under the given root view and stores the typed view in
 * the matching field; the one-argument form uses the activity's window decor view as that root.
 * unbind sets the same fields back to null and refuses a second call, because the first call
 * clears the target reference.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class KyptActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, then null; a null here is how a repeated unbind is detected.
   */
  private KyptActivity target;

  @UiThread
  public KyptActivity_ViewBinding(KyptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KyptActivity_ViewBinding(KyptActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // has a different type. The ids and types here must match the @BindView fields of the
    // activity.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kypt_back, "field 'backTv'", TextView.class);
    target.outLocationLl = Utils.findRequiredViewAsType(source, R.id.activity_kypt_set_out_location_ll, "field 'outLocationLl'", LinearLayout.class);
    target.outLocation = Utils.findRequiredViewAsType(source, R.id.activity_kypt_set_out_location, "field 'outLocation'", TextView.class);
    target.destinationLl = Utils.findRequiredViewAsType(source, R.id.activity_kypt_destination_location_ll, "field 'destinationLl'", LinearLayout.class);
    target.destinationLocation = Utils.findRequiredViewAsType(source, R.id.activity_kypt_destination_location, "field 'destinationLocation'", TextView.class);
    target.getTimeLl = Utils.findRequiredViewAsType(source, R.id.activity_kypt_get_time_ll, "field 'getTimeLl'", LinearLayout.class);
    target.getTime = Utils.findRequiredViewAsType(source, R.id.activity_kypt_get_time, "field 'getTime'", TextView.class);
    target.weightLl = Utils.findRequiredViewAsType(source, R.id.activity_kypt_weight_ll, "field 'weightLl'", LinearLayout.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.activity_kypt_weight, "field 'weightTv'", TextView.class);
    target.remarksLl = Utils.findRequiredViewAsType(source, R.id.activity_kypt_remarks_ll, "field 'remarksLl'", LinearLayout.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.activity_kypt_remarks, "field 'remarks'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.activity_kypt_money, "field 'money'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.activity_kypt_ljyy, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KyptActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same thirteen fields the constructor set, so the activity keeps no references to
    // its views after unbinding.
    target.backTv = null;
    target.outLocationLl = null;
    target.outLocation = null;
    target.destinationLl = null;
    target.destinationLocation = null;
    target.getTimeLl = null;
    target.getTime = null;
    target.weightLl = null;
    target.weightTv = null;
    target.remarksLl = null;
    target.remarks = null;
    target.money = null;
    target.button = null;
  }
}
