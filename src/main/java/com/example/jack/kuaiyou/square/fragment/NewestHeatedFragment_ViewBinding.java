/*
 * Binds the fragment's three views: the constructor looks each one up by id in the inflated
 * layout, casts it to the expected type and stores it in the fragment's field, and unbind later
 * sets those fields to null.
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

public class NewestHeatedFragment_ViewBinding implements Unbinder {
  private NewestHeatedFragment target;

  @UiThread
  public NewestHeatedFragment_ViewBinding(NewestHeatedFragment target, View source) {
    this.target = target;

    // The lookup is required, so a view that is missing or of the wrong type throws, and the
    // quoted field name appears in the message.
    target.newestHeatedRv = Utils.findRequiredViewAsType(source, R.id.fragment_newest_heated_rv, "field 'newestHeatedRv'", RecyclerView.class);
    target.newestHeatedRl = Utils.findRequiredViewAsType(source, R.id.fragment_newest_heated_answer_rl, "field 'newestHeatedRl'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_newest_heated_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestHeatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.newestHeatedRv = null;
    target.newestHeatedRl = null;
    target.smartRefreshLayout = null;
  }
}
