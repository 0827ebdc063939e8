/*
 * Shows a back button and a two-tab pager whose pages are KdrWaitFragment and KdrCompleteFragemnt.
 * initView reads the intent extra, wires the back button and builds the title array. initData then
 * creates the fragments and hands titles and fragments together to the SlidingTabLayout, so titles
 * must already be set when initData runs.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.kdr.fragment.KdrCompleteFragemnt;
import com.example.jack.kuaiyou.kdr.fragment.KdrWaitFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class KdrGetOrderActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_tab)
    SlidingTabLayout kdrTabLayout;
    @BindView(R.id.activity_kdr_vp)
    ViewPager kdrVp;

    private String completeTab;
    private String waitTab;
    private String[] titles;
    private ArrayList<Fragment> fragments;
    private int userTypeId;
    @Override
    protected void initView() {
        // Falls back to 0 when the starting intent carries no "userTypeId" extra.
        userTypeId=getIntent().getIntExtra("userTypeId",0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completeTab="待完成";
        waitTab="待接单";
        // This order matches the fragment list by index: title 0 goes with KdrWaitFragment and
        // title 1 with KdrCompleteFragemnt.
        titles=new String[]{waitTab,completeTab};
    }

    @Override
    protected void initData() {
        fragments=new ArrayList<>();
        fragments.add(new KdrWaitFragment());
        fragments.add(new KdrCompleteFragemnt());
        kdrTabLayout.setViewPager(kdrVp,titles,this,fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_get_order;
    }


}
