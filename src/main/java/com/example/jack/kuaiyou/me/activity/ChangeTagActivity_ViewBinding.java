/*
 * Connects ChangeTagActivity's four view fields to the views with matching ids, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;

public class ChangeTagActivity_ViewBinding implements Unbinder {
  private ChangeTagActivity target;

  @UiThread
  public ChangeTagActivity_ViewBinding(ChangeTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTagActivity_ViewBinding(ChangeTagActivity target, View source) {
    this.target = target;

    target.tagEdt = Utils.findRequiredViewAsType(source, R.id.activity_change_tag_edt, "field 'tagEdt'", ClearEditText.class);
    target.scBtn = Utils.findRequiredViewAsType(source, R.id.activity_change_tag_sc, "field 'scBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_tag_back, "field 'backTv'", TextView.class);
    target.makeTv = Utils.findRequiredViewAsType(source, R.id.activity_change_tag_make, "field 'makeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTagActivity target = this.target;
    // The stored target acts as the bound flag. A second unbind() finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagEdt = null;
    target.scBtn = null;
    target.backTv = null;
    target.makeTv = null;
  }
}
