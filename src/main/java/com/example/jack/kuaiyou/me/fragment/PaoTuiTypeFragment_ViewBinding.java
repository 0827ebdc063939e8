/*
 * Binds the two RadioButton tabs of PaoTuiTypeFragment to their fields by view id, and fails if
 * either view is missing or has another type. unbind sets the fields back to null and can run only
 * once.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class PaoTuiTypeFragment_ViewBinding implements Unbinder {
  private PaoTuiTypeFragment target;

  @UiThread
  public PaoTuiTypeFragment_ViewBinding(PaoTuiTypeFragment target, View source) {
    this.target = target;

    target.outTab = Utils.findRequiredViewAsType(source, R.id.fragment_paptui_tab_out, "field 'outTab'", RadioButton.class);
    target.getTab = Utils.findRequiredViewAsType(source, R.id.fragment_paotui_tab_get, "field 'getTab'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaoTuiTypeFragment target = this.target;
    // Calling unbind again after the target has been cleared throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outTab = null;
    target.getTab = null;
  }
}
