/*
 * Binds KdrWaitFragment's three view fields to views found by id in the inflated layout and clears
 * them again when unbind runs.
 */
package com.example.jack.kuaiyou.kdr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KdrWaitFragment_ViewBinding implements Unbinder {
  private KdrWaitFragment target;

  @UiThread
  public KdrWaitFragment_ViewBinding(KdrWaitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each id up under source and casts it to the given class; the
    // quoted field name is used in the exception for a missing view.
    target.waitRv = Utils.findRequiredViewAsType(source, R.id.fragment_kdr_wait_rv, "field 'waitRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_kdr_wait_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.meServiceRl = Utils.findRequiredViewAsType(source, R.id.fragment_kdr_wait_me_service_rl, "field 'meServiceRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KdrWaitFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields stay null until a new binding is created.
    target.waitRv = null;
    target.smartRefreshLayout = null;
    target.meServiceRl = null;
  }
}
