/*
 * Looks up the views of a topic details screen by resource id and stores each in a field of
 * TopicDetailsActivity, then clears those fields again on request. A constructor resolves every
 * view from a root view, checking that it exists and has the expected class. unbind() then sets
 * each of those fields to null. The layout must already be in place when the binding is built, and
 * unbind() may run only once per binding.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the bound activity so that unbind() knows whose fields to clear; one instance serves
 * exactly one activity.
 */
public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  private TopicDetailsActivity target;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout; the content view must be set first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    // Stored before any lookup, so unbind() can later reach the same activity whose fields were
    // filled here.
    this.target = target;

    // Each required lookup throws if the id is absent from the source tree or the view is not of
    // the given class; the quoted string only names the field in that error.
    target.topicDetailsimgRv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_img_rv, "field 'topicDetailsimgRv'", RecyclerView.class);
    target.topicDetailsCommentRv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_comment_rv, "field 'topicDetailsCommentRv'", RecyclerView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_back, "field 'backImg'", ImageView.class);
    target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_back_rl, "field 'backRl'", RelativeLayout.class);
    // Ids from other layouts, such as these item_fans ones, are still searched in the same source
    // tree, so that layout must be included in the screen.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.item_fans_rv_head_img, "field 'headImg'", RoundImageView.class);
    target.reportImg = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_sandian_share, "field 'reportImg'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_fans_rv_head_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_fans_rv_time, "field 'timeTv'", TextView.class);
    target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.item_fans_follow_checked, "field 'guanzhuCb'", CheckBox.class);
    target.soucangCb = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_soucang_img, "field 'soucangCb'", CheckBox.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_content, "field 'contentTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_comment_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.dingCb = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_zhiding_img, "field 'dingCb'", CheckBox.class);
    target.dingTv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_zhiding_num, "field 'dingTv'", TextView.class);
    target.pinglunTv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_pinglun_num, "field 'pinglunTv'", TextView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_share_num, "field 'shareTv'", TextView.class);
    target.addCommentLl = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_comment_add_ll, "field 'addCommentLl'", LinearLayout.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_add_tv, "field 'addTv'", TextView.class);
    target.addContentEdt = Utils.findRequiredViewAsType(source, R.id.activity_topic_details_add_edit, "field 'addContentEdt'", EditText.class);
    // These topic_details_comment views are resolved the same way, so they must exist in the
    // screen as soon as it is built, even before they are shown.
    target.huifuLl = Utils.findRequiredViewAsType(source, R.id.topic_details_comment_huifu_ll, "field 'huifuLl'", LinearLayout.class);
    target.huifuNameTv = Utils.findRequiredViewAsType(source, R.id.topic_details_comment_name, "field 'huifuNameTv'", TextView.class);
    target.huifuImg = Utils.findRequiredViewAsType(source, R.id.topic_details_comment_head_img, "field 'huifuImg'", RoundImageView.class);
    target.huifuContentTv = Utils.findRequiredViewAsType(source, R.id.topic_details_comment_content, "field 'huifuContentTv'", TextView.class);
    target.huifuEdite = Utils.findRequiredViewAsType(source, R.id.topic_details_comment_add_edit, "field 'huifuEdite'", EditText.class);
    target.huifuTv = Utils.findRequiredViewAsType(source, R.id.topic_details_comment_add_tv, "field 'huifuTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is nulled
    // below.
    TopicDetailsActivity target = this.target;
    // A second call, or a call after the reference was dropped, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() call hits the check above.
    this.target = null;

    // From here on each view field in the activity is null, so code in the activity that reads
    // these views after unbind() sees null rather than a stale view.
    target.topicDetailsimgRv = null;
    target.topicDetailsCommentRv = null;
    target.backImg = null;
    target.backRl = null;
    target.headImg = null;
    target.reportImg = null;
    target.nameTv = null;
    target.timeTv = null;
    target.guanzhuCb = null;
    target.soucangCb = null;
    target.contentTv = null;
    target.smartRefreshLayout = null;
    target.dingCb = null;
    target.dingTv = null;
    target.pinglunTv = null;
    target.shareTv = null;
    target.addCommentLl = null;
    target.addTv = null;
    target.addContentEdt = null;
    target.huifuLl = null;
    target.huifuNameTv = null;
    target.huifuImg = null;
    target.huifuContentTv = null;
    target.huifuEdite = null;
    target.huifuTv = null;
  }
}
