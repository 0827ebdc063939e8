/*
 * Binds the waiting-orders fragment to its inflated view. The constructor looks up the
 * RecyclerView and the SmartRefreshLayout by id and stores them in the fragment's fields. unbind
 * clears both and forgets the target, so calling it twice throws.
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

public class SjjdWaitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Set to null on unbind, which lets a second unbind be detected.
   */
  private SjjdWaitFragment target;

  /**
   * A lookup throws when its id is absent or the view is of another type; the quoted field name
   * appears in that message.
   */
  @UiThread
  public SjjdWaitFragment_ViewBinding(SjjdWaitFragment target, View source) {
    this.target = target;

    target.waitRv = Utils.findRequiredViewAsType(source, R.id.fragment_sjjd_wait_rv, "field 'waitRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sjjd_wait_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Allowed once per binding: it nulls both view fields on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SjjdWaitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitRv = null;
    target.smartRefreshLayout = null;
  }
}
