/*
 * Goods management screen: a sliding tab strip is linked to a view pager showing three fragments,
 * for all goods, goods on shelf and goods off shelf. initView builds the fragment list and links
 * it to the tabs. initData sets the back button to close the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.fragment.AllGoodsFragment;
import com.example.jack.kuaiyou.me.fragment.DownShelfFragment;
import com.example.jack.kuaiyou.me.fragment.UpShelfFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 商品管理
 */

public class GoodsManageActivity extends BaseActivity {
    @BindView(R.id.activity_goods_manage_tab)
    SlidingTabLayout goodsManageTab;
    @BindView(R.id.activity_goods_manage_back)
    TextView backTv;
    @BindView(R.id.activity_goods_manage_fbsp)
    TextView fbspTv;
    /**
     * Titles are matched to fragments by position, so this order must match the order in which
     * fragments are added in initView.
     */
    private String[] titles = {"全部", "已上架", "已下架"};
    private ArrayList<Fragment> fragments;
    @BindView(R.id.activity_goods_manage_vp)
    ViewPager goodsManageVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new AllGoodsFragment());
        fragments.add(new UpShelfFragment());
        fragments.add(new DownShelfFragment());
        // The tab layout receives this activity along with the list, so the three fragments are
        // shown and switched through the pager.
        goodsManageTab.setViewPager(goodsManageVp, titles, GoodsManageActivity.this, fragments);
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fbspTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
