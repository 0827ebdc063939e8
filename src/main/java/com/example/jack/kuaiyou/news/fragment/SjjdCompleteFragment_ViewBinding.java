/*
 * Binds the completed-orders fragment to its inflated view. The constructor looks up the
 * RecyclerView and the SmartRefreshLayout by id and writes them into the fragment's fields. unbind
 * clears those fields and drops the target, so a second unbind fails.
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

public class SjjdCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SjjdCompleteFragment target;

  /**
   * Each lookup throws if the id is missing from the view or the view has another type; the quoted
   * field name goes into that error message.
   */
  @UiThread
  public SjjdCompleteFragment_ViewBinding(SjjdCompleteFragment target, View source) {
    this.target = target;

    target.completeRv = Utils.findRequiredViewAsType(source, R.id.fragment_sjjd_complete_rv, "field 'completeRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sjjd_complete_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Valid once per binding: it nulls both view fields on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SjjdCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeRv = null;
    target.smartRefreshLayout = null;
  }
}
