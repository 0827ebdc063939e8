/*
 * Binds the views of a QjDetailsActivity layout into that activity's fields, and later clears
 * them, following the Butter Knife Unbinder contract. The constructor finds each view by resource
 * id under a root view and casts it to the field's declared type. unbind nulls every field the
 * constructor set and detaches the activity. The layout must be inflated before binding, and
 * unbind may run only once.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

public class QjDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind resets it to null so that a repeated call can be
   * detected.
   */
  private QjDetailsActivity target;

  @UiThread
  public QjDetailsActivity_ViewBinding(QjDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QjDetailsActivity_ViewBinding(QjDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: if source lacks the id, Utils throws and quotes the field
    // description in the message. If the view is of another class, the cast fails. A layout edit
    // that drops or renames an id therefore fails here at bind time, not later as a null field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_back, "field 'backTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_head_img, "field 'headImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_details_age, "field 'ageTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_location, "field 'locationTv'", TextView.class);
    target.flowOne = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_flow_one_tv, "field 'flowOne'", TextView.class);
    target.flowTwo = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_flow_two_tv, "field 'flowTwo'", TextView.class);
    target.rcRvLl = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_rv_ll, "field 'rcRvLl'", LinearLayout.class);
    target.scRvLl = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_rv_ll, "field 'scRvLl'", LinearLayout.class);
    target.scLl = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_ll, "field 'scLl'", LinearLayout.class);
    // Unlike the others, these two ids carry no activity_qj_details prefix, but they are searched
    // in the same source tree.
    target.nanImg = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nanImg'", ImageView.class);
    target.nvImg = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nvImg'", ImageView.class);
    target.rcQjDetailsRv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_rv, "field 'rcQjDetailsRv'", RecyclerView.class);
    target.scQjDetailsOneRv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_rv_change_area_one_rv, "field 'scQjDetailsOneRv'", RecyclerView.class);
    // The id ends in "_Rv" with a capital R, unlike its siblings, and must match the layout name
    // exactly.
    target.scQjDetailsTwoRv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_rv_change_area_two_Rv, "field 'scQjDetailsTwoRv'", RecyclerView.class);
    target.scQjDetailsThreeRv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_rv_change_area_three_rv, "field 'scQjDetailsThreeRv'", RecyclerView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_money, "field 'priceTv'", TextView.class);
    target.scTypeOne = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_change_area_one_tv, "field 'scTypeOne'", TextView.class);
    target.scTypeTwo = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_change_area_two_tv, "field 'scTypeTwo'", TextView.class);
    target.scTypeThree = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_sc_change_area_three_tv, "field 'scTypeThree'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_time_tv, "field 'timeTv'", TextView.class);
    target.changeAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_change_address, "field 'changeAddressTv'", TextView.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_remark, "field 'remarkEdt'", EditText.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.activity_qj_details_place_order_btn, "field 'orderBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local variable so the fields can still be cleared through it after this.target is
    // reset.
    QjDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views, and any later
    // use of these fields sees null.
    target.backTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.ageTv = null;
    target.locationTv = null;
    target.flowOne = null;
    target.flowTwo = null;
    target.rcRvLl = null;
    target.scRvLl = null;
    target.scLl = null;
    target.nanImg = null;
    target.nvImg = null;
    target.rcQjDetailsRv = null;
    target.scQjDetailsOneRv = null;
    target.scQjDetailsTwoRv = null;
    target.scQjDetailsThreeRv = null;
    target.priceTv = null;
    target.scTypeOne = null;
    target.scTypeTwo = null;
    target.scTypeThree = null;
    target.timeTv = null;
    target.changeAddressTv = null;
    target.remarkEdt = null;
    target.orderBtn = null;
  }
}
