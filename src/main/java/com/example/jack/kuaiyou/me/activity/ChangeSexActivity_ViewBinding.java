/*
 * Connects ChangeSexActivity's eight view fields to the views with matching ids, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so every listed id
 * must exist in the layout.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ChangeSexActivity_ViewBinding implements Unbinder {
  private ChangeSexActivity target;

  @UiThread
  public ChangeSexActivity_ViewBinding(ChangeSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSexActivity_ViewBinding(ChangeSexActivity target, View source) {
    this.target = target;

    // The field names and ids pair up as written; for example nvyes is bound to ic_nv and nanyes
    // to ic_nan. The activity's show and hide logic depends on exactly these pairs.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_sex_back, "field 'backTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_change_sex_save_tv, "field 'saveTv'", TextView.class);
    target.nanRl = Utils.findRequiredViewAsType(source, R.id.activity_change_sex_nan_rl, "field 'nanRl'", RelativeLayout.class);
    target.nvRl = Utils.findRequiredViewAsType(source, R.id.activity_change_sex_nv_rl, "field 'nvRl'", RelativeLayout.class);
    target.nvyes = Utils.findRequiredViewAsType(source, R.id.ic_nv, "field 'nvyes'", ImageView.class);
    target.nanyes = Utils.findRequiredViewAsType(source, R.id.ic_nan, "field 'nanyes'", ImageView.class);
    target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", TextView.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSexActivity target = this.target;
    // The stored target acts as the bound flag. Clearing it first makes any later unbind() throw
    // rather than silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.saveTv = null;
    target.nanRl = null;
    target.nvRl = null;
    target.nvyes = null;
    target.nanyes = null;
    target.nan = null;
    target.nv = null;
  }
}
