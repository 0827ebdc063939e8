/*
 * Copies MySignActivity's four views into its fields by resource id, checking each view's class,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * search root, so the content view must already be set before it runs.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class MySignActivity_ViewBinding implements Unbinder {
  private MySignActivity target;

  @UiThread
  public MySignActivity_ViewBinding(MySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySignActivity_ViewBinding(MySignActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_sign_back, "field 'backTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_change_sign_tv, "field 'saveTv'", TextView.class);
    // The input field must be an EditText. Any other view class with this id makes binding throw.
    target.signEdt = Utils.findRequiredViewAsType(source, R.id.activity_change_sign_edt, "field 'signEdt'", EditText.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.activity_change_sign_del_img, "field 'delImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing it, so the four fields can still be reset
    // afterward.
    MySignActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null. Any listener that still runs after unbind
    // and reads these fields will fail.
    target.backTv = null;
    target.saveTv = null;
    target.signEdt = null;
    target.delImg = null;
  }
}
