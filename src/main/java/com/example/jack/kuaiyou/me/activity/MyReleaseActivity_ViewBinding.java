/*
 * Copies the views of MyReleaseActivity's layout into that activity's fields, and later clears
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches any root view it is given, looks up each field by resource id and checks
 * the view's class. unbind releases the activity and sets every field that was assigned back to
 * null, so each binding can be unbound only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. After that it is null, which is how unbind detects a
   * second call.
   */
  private MyReleaseActivity target;

  @UiThread
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    // Uses the decor view as the search root, so this must run after the activity's content view
    // is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The quoted field text only names the field in that error. A layout change that removes or
    // retypes any of these views therefore fails at bind time, not later at first use.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_my_release_head_img, "field 'headImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_my_release_name, "field 'nameTv'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_my_release_back, "field 'backImg'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.activity_my_release_age, "field 'ageTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_my_release_location, "field 'locationTv'", TextView.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.activity_my_release_fans_num, "field 'fansNumTv'", TextView.class);
    target.attentionNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_num, "field 'attentionNumTv'", TextView.class);
    target.releaseNumTv = Utils.findRequiredViewAsType(source, R.id.activity_release_num, "field 'releaseNumTv'", TextView.class);
    target.dayNumTv = Utils.findRequiredViewAsType(source, R.id.activity_release_day_num, "field 'dayNumTv'", TextView.class);
    target.fwBsImg = Utils.findRequiredViewAsType(source, R.id.activity_fw_bs, "field 'fwBsImg'", ImageView.class);
    target.sjBsImg = Utils.findRequiredViewAsType(source, R.id.activity_release_sj_bs, "field 'sjBsImg'", ImageView.class);
    target.nanImg = Utils.findRequiredViewAsType(source, R.id.activity_my_release_nan, "field 'nanImg'", ImageView.class);
    target.nvImg = Utils.findRequiredViewAsType(source, R.id.activity_my_release_nv, "field 'nvImg'", ImageView.class);
    target.myReleaseRv = Utils.findRequiredViewAsType(source, R.id.activity_my_release_rv, "field 'myReleaseRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_release_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.activity_my_release_shop, "field 'shopImg'", ImageView.class);
    target.gzSlRl = Utils.findRequiredViewAsType(source, R.id.activity_release_gz_sl_rl, "field 'gzSlRl'", RelativeLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.activity_my_release_flow_tag_tv, "field 'signTv'", TextView.class);
    target.gzCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'gzCb'", CheckBox.class);
    target.gzBtn = Utils.findRequiredViewAsType(source, R.id.guanzhu_btn, "field 'gzBtn'", Button.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.activity_chat_btn, "field 'chatBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local first, so its fields can still be cleared after the
    // binding has dropped its own reference.
    MyReleaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any code in the activity that reads these view fields gets null. The
    // activity also no longer holds references into the view tree.
    target.headImg = null;
    target.nameTv = null;
    target.backImg = null;
    target.ageTv = null;
    target.locationTv = null;
    target.fansNumTv = null;
    target.attentionNumTv = null;
    target.releaseNumTv = null;
    target.dayNumTv = null;
    target.fwBsImg = null;
    target.sjBsImg = null;
    target.nanImg = null;
    target.nvImg = null;
    target.myReleaseRv = null;
    target.smartRefreshLayout = null;
    target.shopImg = null;
    target.gzSlRl = null;
    target.signTv = null;
    target.gzCb = null;
    target.gzBtn = null;
    target.chatBtn = null;
  }
}
