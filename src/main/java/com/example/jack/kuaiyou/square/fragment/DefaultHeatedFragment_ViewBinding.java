/*
 * Binds the RecyclerView, answer RelativeLayout and SmartRefreshLayout of DefaultHeatedFragment to
 * its fields by view id, and unbind sets those fields back to null. A binding can be cleared once;
 * a second unbind throws.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DefaultHeatedFragment_ViewBinding implements Unbinder {
  private DefaultHeatedFragment target;

  @UiThread
  public DefaultHeatedFragment_ViewBinding(DefaultHeatedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the view or has another type. The
    // quoted field name is used in that error message.
    target.defaultHeatedRv = Utils.findRequiredViewAsType(source, R.id.fragment_default_heated_rv, "field 'defaultHeatedRv'", RecyclerView.class);
    target.answerRl = Utils.findRequiredViewAsType(source, R.id.fragment_default_heated_anwer_rl, "field 'answerRl'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_default_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultHeatedFragment target = this.target;
    // A second unbind fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the fragment.
    this.target = null;

    target.defaultHeatedRv = null;
    target.answerRl = null;
    target.smartRefreshLayout = null;
  }
}
