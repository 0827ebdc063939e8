/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by fragment_ptjd_wait_rv and
 * fragment_ptjd_wait_srl. Binding fails if either view is missing or of another type. unbind
 * clears both fields and the target.
 */
package com.example.jack.kuaiyou.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PtjdWaitFragment_ViewBinding implements Unbinder {
  private PtjdWaitFragment target;

  @UiThread
  public PtjdWaitFragment_ViewBinding(PtjdWaitFragment target, View source) {
    this.target = target;

    target.waitRv = Utils.findRequiredViewAsType(source, R.id.fragment_ptjd_wait_rv, "field 'waitRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptjd_wait_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtjdWaitFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitRv = null;
    target.smartRefreshLayout = null;
  }
}
