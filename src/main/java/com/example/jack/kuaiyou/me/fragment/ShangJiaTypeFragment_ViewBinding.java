/*
 * Finds the two tab RadioButtons of ShangJiaTypeFragment by id in the inflated layout and assigns
 * them to its fields, and unbind releases them. initData attaches click listeners to these fields,
 * so they must be bound before it runs.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ShangJiaTypeFragment_ViewBinding implements Unbinder {
  private ShangJiaTypeFragment target;

  @UiThread
  public ShangJiaTypeFragment_ViewBinding(ShangJiaTypeFragment target, View source) {
    this.target = target;

    target.outTab = Utils.findRequiredViewAsType(source, R.id.fragment_shangjia_tab_out, "field 'outTab'", RadioButton.class);
    target.getTab = Utils.findRequiredViewAsType(source, R.id.fragment_shangjia_tab_get, "field 'getTab'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangJiaTypeFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outTab = null;
    target.getTab = null;
  }
}
