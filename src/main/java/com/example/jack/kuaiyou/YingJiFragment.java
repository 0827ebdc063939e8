/*
 * Backs the seasonal screen. It declares the views of the category list, two product areas with
 * four featured goods each, a hand-picked list and a new-arrivals list. BaseFragment inflates
 * fragment_yingji once and binds every field below through ButterKnife before it calls initView
 * and then initData.
 */
package com.example.jack.kuaiyou;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.common.base.BaseFragment;

/**
 * 应季页面：与生鲜商城页面相同的分区（分类、特惠专区、优选专区、商品精选、新供货），
 * 控件由 YingJiFragment_ViewBinding 绑定。
 */
public class YingJiFragment extends BaseFragment {

    /**
     * ButterKnife looks up each of these ids in the inflated fragment_yingji view. A required
     * binding whose id is missing from that layout throws when the fragment is first bound.
     */
    @BindView(R.id.activity_sqzb_back)
    ImageView backImg;
    @BindView(R.id.activity_sqzb_type_rv)
    RecyclerView typeRv;
    @BindView(R.id.activity_sqzb_shopping_cart_rl)
    RelativeLayout shopCartRl;
    @BindView(R.id.fragment_recommend_search_rl)
    RelativeLayout searcRl;

    //特惠专区
    @BindView(R.id.thzq_four_goods_rl)
    RelativeLayout thfourRl;
    @BindView(R.id.thzq_rl)
    RelativeLayout thTotalRl;
    @BindView(R.id.activity_thzq_rv)
    RecyclerView thzqRv;
    @BindView(R.id.thzq_four_goods_one_good_name)
    TextView thFourGoodsOneName;
    @BindView(R.id.thzq_four_goods_one_good_img)
    ImageView thFourGoodsOneImg;
    @BindView(R.id.thzq_four_goods_two_good_name)
    TextView thFourGoodsTwoName;
    @BindView(R.id.thzq_four_goods_two_good_img)
    ImageView thFourGoodsTwoImg;
    @BindView(R.id.thzq_four_goods_three_good_name)
    TextView thFourGoodsThreeName;
    @BindView(R.id.thzq_four_goods_three_good_img)
    ImageView thFourGoodsThreeImg;
    @BindView(R.id.thzq_four_goods_four_good_name)
    TextView thFourGoodsFourName;
    @BindView(R.id.thzq_four_goods_four_good_img)
    ImageView thFourGoodsFourImg;

    //优选专区
    @BindView(R.id.yxzq_four_goods_ll)
    LinearLayout yxfourRl;
    @BindView(R.id.yxzq_rl)
    RelativeLayout yxTotalRl;
    @BindView(R.id.activity_yxzq_rv)
    RecyclerView yxRv;
    @BindView(R.id.yxzq_four_goods_one_good_name)
    TextView yxFourGoodsOneName;
    @BindView(R.id.yxzq_four_goods_one_good_img)
    ImageView yxFourGoodsOneImg;
    @BindView(R.id.yxzq_four_goods_two_good_name)
    TextView yxFourGoodsTwoName;
    @BindView(R.id.yxzq_four_goods_two_good_img)
    ImageView yxFourGoodsTwoImg;
    @BindView(R.id.yxzq_four_goods_three_good_name)
    TextView yxFourGoodsThreeName;
    @BindView(R.id.yxzq_four_goods_three_good_img)
    ImageView yxFourGoodsThreeImg;
    @BindView(R.id.yxzq_four_goods_four_good_name)
    TextView yxFourGoodsFourName;
    @BindView(R.id.yxzq_four_goods_four_good_img)
    ImageView yxFourGoodsFourImg;
    /**
     * Of the featured goods in this area, only the fourth has a price view bound.
     */
    @BindView(R.id.yxzq_four_goods_four_good_price)
    TextView yxFourGoodsFourPrice;

    //商品精选
    @BindView(R.id.activity_sqzb_spjx_rv)
    RecyclerView spjxRv;
    @BindView(R.id.spjx_rl)
    RelativeLayout spTotalRl;

    //新供货
    @BindView(R.id.activity_sqzb_xgh_rv)
    RecyclerView xghRv;
    @BindView(R.id.xgh_rl)
    RelativeLayout xghTotalRl;

    @Override
    protected int getLayoutId() {
        // BaseFragment inflates this layout on the first onCreateView only. Every @BindView id
        // above must exist in it.
        return R.layout.fragment_yingji;
    }

    /**
     * BaseFragment calls this once, right after the views are bound.
     */
    @Override
    protected void initView() {

    }

    /**
     * BaseFragment calls this once, after initView.
     */
    @Override
    protected void initData() {

    }
}
