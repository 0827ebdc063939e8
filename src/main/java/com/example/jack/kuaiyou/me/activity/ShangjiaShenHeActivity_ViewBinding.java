/*
 * Fills the twenty-two view fields of ShangjiaShenHeActivity from a view hierarchy and later
 * clears them. Construction looks up each id under the source root and assigns the result to the
 * target's field, so the activity must declare those fields with types the assignments accept.
 * When only the activity is given, the root is its window decor view. unbind nulls the stored
 * target first and then each field, and it throws if called again after that.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ShangjiaShenHeActivity_ViewBinding implements Unbinder {
  private ShangjiaShenHeActivity target;

  @UiThread
  public ShangjiaShenHeActivity_ViewBinding(ShangjiaShenHeActivity target) {
    // Searching the decor view covers the whole window, and it needs the activity's content view
    // to be in place already, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangjiaShenHeActivity_ViewBinding(ShangjiaShenHeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class raises an error that quotes
    // the field name, so the layout has to contain every one of these ids.
    target.shopNameEdt = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_shop_name, "field 'shopNameEdt'", EditText.class);
    target.jyfwEdt = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_jyfw, "field 'jyfwEdt'", EditText.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_user_name, "field 'userNameEdt'", EditText.class);
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_phone_num, "field 'phoneNumEdt'", EditText.class);
    // addressEdt is bound as a TextView rather than an EditText, so the view under this id may be
    // any TextView.
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_address, "field 'addressEdt'", TextView.class);
    // The images come in pairs, such as sfzZmImg with addSfzZmImg, and each member of a pair is
    // bound from its own id.
    target.sfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_sfz_zm, "field 'sfzZmImg'", ImageView.class);
    target.addSfzZmImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_add_sfz_zm, "field 'addSfzZmImg'", ImageView.class);
    target.sfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_sfz_bm, "field 'sfzBmImg'", ImageView.class);
    target.addSfzBmImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_add_sfz_bm, "field 'addSfzBmImg'", ImageView.class);
    target.yyzzImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_yyzz, "field 'yyzzImg'", ImageView.class);
    target.addYyzzImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_add_yyzz, "field 'addYyzzImg'", ImageView.class);
    target.scsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_scsfz, "field 'scsfzImg'", ImageView.class);
    target.addScsfzImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_add_scsfz, "field 'addScsfzImg'", ImageView.class);
    target.sqBtn = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_sq_btn, "field 'sqBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_sj_sh_back, "field 'backTv'", TextView.class);
    target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_sj_begin_time, "field 'beginTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_sj_end_time, "field 'endTimeTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_sj_head_img, "field 'headImg'", ImageView.class);
    target.headRl = Utils.findRequiredViewAsType(source, R.id.activity_sj_head_img_rel, "field 'headRl'", RelativeLayout.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.activity_address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressNumEdt = Utils.findRequiredViewAsType(source, R.id.activity_address_num_edit, "field 'addressNumEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangjiaShenHeActivity target = this.target;
    // Copying the field into a local before nulling it lets the method clear the target's fields
    // after this.target is already null. It also makes a second call fail here rather than on a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameEdt = null;
    target.jyfwEdt = null;
    target.userNameEdt = null;
    target.phoneNumEdt = null;
    target.addressEdt = null;
    target.sfzZmImg = null;
    target.addSfzZmImg = null;
    target.sfzBmImg = null;
    target.addSfzBmImg = null;
    target.yyzzImg = null;
    target.addYyzzImg = null;
    target.scsfzImg = null;
    target.addScsfzImg = null;
    target.sqBtn = null;
    target.backTv = null;
    target.beginTimeTv = null;
    target.endTimeTv = null;
    target.headImg = null;
    target.headRl = null;
    target.test = null;
    target.addressLl = null;
    target.addressNumEdt = null;
  }
}
