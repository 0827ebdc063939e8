/*
 * Connects JiaZhengTypeFragment's two RadioButton fields to the views with the matching ids in
 * source, and fails when either view is missing or is not a RadioButton. unbind nulls both fields
 * and the target, and calling it a second time throws IllegalStateException.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class JiaZhengTypeFragment_ViewBinding implements Unbinder {
  private JiaZhengTypeFragment target;

  @UiThread
  public JiaZhengTypeFragment_ViewBinding(JiaZhengTypeFragment target, View source) {
    this.target = target;

    target.outTab = Utils.findRequiredViewAsType(source, R.id.fragment_jiazheng_tab_out, "field 'outTab'", RadioButton.class);
    target.getTab = Utils.findRequiredViewAsType(source, R.id.fragment_jiazheng_tab_get, "field 'getTab'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaZhengTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outTab = null;
    target.getTab = null;
  }
}
