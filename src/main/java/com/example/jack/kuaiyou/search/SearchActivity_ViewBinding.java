/*
 * Binds SearchActivity's annotated view fields to the views in its layout and later clears them.
 * The one-argument constructor uses the activity window's decor view as the search root and passes
 * it to the two-argument constructor, which looks up each id and casts the view to its field's
 * type. unbind sets the target and every bound field to null, so it can run only once per binding.
 */
package com.example.jack.kuaiyou.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.jet.flowtaglayout.FlowTagLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the binding as already cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root of the whole window, so every view inflated into the activity's
    // content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field given in the string argument, if the id is
    // absent or the view is not of the given class, so a layout that drops or retypes one of these
    // ids fails here at bind time.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_search_back_icon, "field 'backImg'", ImageView.class);
    target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_search_back_icon_rl, "field 'backRl'", RelativeLayout.class);
    target.flowLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'flowLl'", LinearLayout.class);
    target.flowTag = Utils.findRequiredViewAsType(source, R.id.activity_search_flow, "field 'flowTag'", FlowTagLayout.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.activity_search_edt, "field 'clearEditText'", ClearEditText.class);
    target.logLl = Utils.findRequiredViewAsType(source, R.id.log_ll, "field 'logLl'", LinearLayout.class);
    target.logTag = Utils.findRequiredViewAsType(source, R.id.activity_search_log, "field 'logTag'", FlowTagLayout.class);
    target.goodLl = Utils.findRequiredViewAsType(source, R.id.sp_ll, "field 'goodLl'", LinearLayout.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.dp_ll, "field 'shopLl'", LinearLayout.class);
    target.topicLl = Utils.findRequiredViewAsType(source, R.id.ht_ll, "field 'topicLl'", LinearLayout.class);
    target.esLl = Utils.findRequiredViewAsType(source, R.id.es_ll, "field 'esLl'", LinearLayout.class);
    target.homeSearchTv = Utils.findRequiredViewAsType(source, R.id.home_search_tv, "field 'homeSearchTv'", TextView.class);
    target.goodRv = Utils.findRequiredViewAsType(source, R.id.activity_search_good_rv, "field 'goodRv'", RecyclerView.class);
    target.noGoodTv = Utils.findRequiredViewAsType(source, R.id.no_good_tv, "field 'noGoodTv'", TextView.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.activity_search_shop_rv, "field 'shopRv'", RecyclerView.class);
    target.noShopTv = Utils.findRequiredViewAsType(source, R.id.no_shop_tv, "field 'noShopTv'", TextView.class);
    target.topicRv = Utils.findRequiredViewAsType(source, R.id.activity_search_topic_rv, "field 'topicRv'", RecyclerView.class);
    target.noTopicTv = Utils.findRequiredViewAsType(source, R.id.no_topic_tv, "field 'noTopicTv'", TextView.class);
    target.esRv = Utils.findRequiredViewAsType(source, R.id.activity_search_es_rv, "field 'esRv'", RecyclerView.class);
    target.noEsTv = Utils.findRequiredViewAsType(source, R.id.no_es_tv, "field 'noEsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.backImg = null;
    target.backRl = null;
    target.flowLl = null;
    target.flowTag = null;
    target.clearEditText = null;
    target.logLl = null;
    target.logTag = null;
    target.goodLl = null;
    target.shopLl = null;
    target.topicLl = null;
    target.esLl = null;
    target.homeSearchTv = null;
    target.goodRv = null;
    target.noGoodTv = null;
    target.shopRv = null;
    target.noShopTv = null;
    target.topicRv = null;
    target.noTopicTv = null;
    target.esRv = null;
    target.noEsTv = null;
  }
}
