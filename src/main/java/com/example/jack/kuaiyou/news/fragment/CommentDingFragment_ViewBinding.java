/*
 * Connects CommentDingFragment's list and refresh-layout fields to views found by id in the
 * inflated layout, and detaches them again. unbind nulls its own target reference before clearing
 * the fields, so a second call finds null and throws.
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

/**
 * Binds the fragment's list and its refresh layout by id. unbind clears them and may run only once.
 */
public class CommentDingFragment_ViewBinding implements Unbinder {
  private CommentDingFragment target;

  @UiThread
  public CommentDingFragment_ViewBinding(CommentDingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type;
    // the string names the field in that failure.
    target.commentDingRv = Utils.findRequiredViewAsType(source, R.id.fragment_comment_ding_rv, "field 'commentDingRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comment_ding_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentDingRv = null;
    target.smartRefreshLayout = null;
  }
}
