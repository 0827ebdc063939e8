/*
 * Butter Knife binding for SJRZActivity. The constructor finds the three radio buttons, the apply
 * button, the lxkf text and the back text by id under a root view and writes them into the
 * activity's fields. unbind nulls all six fields and drops the activity reference, so the views
 * cannot be reached through the activity afterwards.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class SJRZActivity_ViewBinding implements Unbinder {
  private SJRZActivity target;

  @UiThread
  public SJRZActivity_ViewBinding(SJRZActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SJRZActivity_ViewBinding(SJRZActivity target, View source) {
    this.target = target;

    target.sjBtn = Utils.findRequiredViewAsType(source, R.id.activity_sjrz_sj_tab, "field 'sjBtn'", RadioButton.class);
    target.ptBtn = Utils.findRequiredViewAsType(source, R.id.activity_sjrz_pt_tab, "field 'ptBtn'", RadioButton.class);
    target.jzBtn = Utils.findRequiredViewAsType(source, R.id.activity_sjrz_jz_tab, "field 'jzBtn'", RadioButton.class);
    target.sqBtn = Utils.findRequiredViewAsType(source, R.id.activity_sjrz_sq_btn, "field 'sqBtn'", Button.class);
    target.lxkf = Utils.findRequiredViewAsType(source, R.id.activity_sjrz_lxkf, "field 'lxkf'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_sjrz_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SJRZActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sjBtn = null;
    target.ptBtn = null;
    target.jzBtn = null;
    target.sqBtn = null;
    target.lxkf = null;
    target.backTv = null;
  }
}
