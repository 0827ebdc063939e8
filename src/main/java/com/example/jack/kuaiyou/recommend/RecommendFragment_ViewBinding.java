/*
 * Connects a RecommendFragment to the views of its layout. The constructor finds eighteen views by
 * ID inside a given root view and stores each one in a field of the fragment. Later, unbind sets
 * all those fields back to null. The binding holds the fragment only between these two calls, and
 * the same instance can be unbound only once.
 */
package com.example.jack.kuaiyou.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. Unbind sets this to null and then treats that null as the
   * sign that the bindings are already cleared.
   */
  private RecommendFragment target;

  /**
   * The source must be a root view that contains every ID below. A missing ID, or a view of
   * another class, makes the ButterKnife lookup throw, so the layout and these fields have to
   * change together.
   */
  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails, so it
    // should match the field it fills.
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_horizontal_rv, "field 'titleRv'", RecyclerView.class);
    target.pushTwoRv = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_push_two_rv, "field 'pushTwoRv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_banner, "field 'banner'", Banner.class);
    target.spRl = Utils.findRequiredViewAsType(source, R.id.sp_activity_rl, "field 'spRl'", RelativeLayout.class);
    target.spActivityTitle = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_push_three_title, "field 'spActivityTitle'", TextView.class);
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_push_three_one_img, "field 'oneImg'", ImageView.class);
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_push_three_two_img, "field 'twoImg'", ImageView.class);
    target.threeImg = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_push_three_three_img, "field 'threeImg'", ImageView.class);
    target.jrthRl = Utils.findRequiredViewAsType(source, R.id.jrth_rl, "field 'jrthRl'", RelativeLayout.class);
    target.oneTitleSMview = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_tv_title_content_one, "field 'oneTitleSMview'", SimpleMarqueeView.class);
    target.twoTitleSMview = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_tv_content_two, "field 'twoTitleSMview'", SimpleMarqueeView.class);
    target.shopCartRl = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_shopping_cart_rl, "field 'shopCartRl'", RelativeLayout.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_location, "field 'locationTv'", TextView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_search_rl, "field 'searchRl'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.goodRv = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_good_rv, "field 'goodRv'", RecyclerView.class);
    target.goodSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_good_recommend_srl, "field 'goodSmartRefreshLayout'", SmartRefreshLayout.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_shop_rv, "field 'shopRv'", RecyclerView.class);
  }

  /**
   * Reads and clears the target before touching any field, so a second call hits the null check
   * and throws instead of silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the fragment object lives on. Any
    // fragment code that runs after this sees null in all eighteen fields.
    target.titleRv = null;
    target.pushTwoRv = null;
    target.banner = null;
    target.spRl = null;
    target.spActivityTitle = null;
    target.oneImg = null;
    target.twoImg = null;
    target.threeImg = null;
    target.jrthRl = null;
    target.oneTitleSMview = null;
    target.twoTitleSMview = null;
    target.shopCartRl = null;
    target.locationTv = null;
    target.searchRl = null;
    target.smartRefreshLayout = null;
    target.goodRv = null;
    target.goodSmartRefreshLayout = null;
    target.shopRv = null;
  }
}
