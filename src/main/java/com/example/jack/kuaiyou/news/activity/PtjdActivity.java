/*
 * Shows two tabs, titled 待接单 and 待完成, each backed by a fragment built from the userTypeId in the
 * launching intent and paged by a ViewPager under a SlidingTabLayout. initView reads the id, wires
 * the back label and builds the titles. initData creates the fragments and links titles, pager and
 * fragments in one setViewPager call.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.news.fragment.PtjdCompleteFragment;
import com.example.jack.kuaiyou.news.fragment.PtjdWaitFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class PtjdActivity extends BaseActivity {


    @BindView(R.id.activity_ptjd_back)
    TextView backTv;
    @BindView(R.id.activity_ptjd_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activity_ptjd_vp)
    ViewPager ptjdVp;
    private int userTypeId;
    private String completeTab;
    private String waitTab;
    private String[] titles;
    private ArrayList<Fragment> fragments;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ptjd;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the intent has no userTypeId, and is passed unchanged to both
        // fragments.
        userTypeId= getIntent().getIntExtra("userTypeId",0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PtjdActivity.this.finish();
            }
        });

        completeTab="待完成";
        waitTab="待接单";

        // The title order must match the fragment order in initData: index 0 is the wait fragment
        // and index 1 the complete fragment.
        titles=new String[]{waitTab,completeTab};
    }


    @Override
    protected void initData() {
        fragments=new ArrayList<>();


        fragments.add(PtjdWaitFragment.newInstance(userTypeId));
        fragments.add(PtjdCompleteFragment.newInstance(userTypeId));


        // Pairs titles[i] with fragments.get(i), so it relies on initView having already built
        // titles.
        tabLayout.setViewPager(ptjdVp,titles,this,fragments);


    }
}
