/*
 * Connects NewsFragment's view fields to the views with matching ids under a root view, and clears
 * them again. The constructor looks up each of the eleven ids with findRequiredViewAsType, which
 * throws an error naming the field when an id is absent or of another type. After construction
 * every bound field is therefore set. unbind nulls the same fields so the fragment no longer
 * points at the old views.
 */
package com.example.jack.kuaiyou.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here means the bindings are already
   * released.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.newsRv = Utils.findRequiredViewAsType(source, R.id.fragment_news_rv, "field 'newsRv'", RecyclerView.class);
    target.newSml = Utils.findRequiredViewAsType(source, R.id.fragment_news_srl, "field 'newSml'", SmartRefreshLayout.class);
    target.fansLl = Utils.findRequiredViewAsType(source, R.id.fragment_news_fans_ll, "field 'fansLl'", LinearLayout.class);
    target.dingLl = Utils.findRequiredViewAsType(source, R.id.fragment_news_ding_ll, "field 'dingLl'", LinearLayout.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.fragment_news_comment_ll, "field 'commentLl'", LinearLayout.class);
    target.forWardLl = Utils.findRequiredViewAsType(source, R.id.fragment_news_forward_ll, "field 'forWardLl'", LinearLayout.class);
    target.noticeRl = Utils.findRequiredViewAsType(source, R.id.fragment_news_notice_rl, "field 'noticeRl'", RelativeLayout.class);
    target.ptjdRl = Utils.findRequiredViewAsType(source, R.id.fragment_news_ptjd_rl, "field 'ptjdRl'", RelativeLayout.class);
    target.sjjdRl = Utils.findRequiredViewAsType(source, R.id.fragment_news_sjjd_rl, "field 'sjjdRl'", RelativeLayout.class);
    target.jzjdRl = Utils.findRequiredViewAsType(source, R.id.fragment_news_jzjd_rl, "field 'jzjdRl'", RelativeLayout.class);
    target.kdrRl = Utils.findRequiredViewAsType(source, R.id.fragment_news_kdr_rl, "field 'kdrRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the check above catch any later call.
    this.target = null;

    target.newsRv = null;
    target.newSml = null;
    target.fansLl = null;
    target.dingLl = null;
    target.commentLl = null;
    target.forWardLl = null;
    target.noticeRl = null;
    target.ptjdRl = null;
    target.sjjdRl = null;
    target.jzjdRl = null;
    target.kdrRl = null;
  }
}
