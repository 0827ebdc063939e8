/*
 * Shows two tabs, titled 待接单 and 待完成, each backed by a fragment created from the userTypeId in the
 * launching intent and paged by a ViewPager under a SlidingTabLayout. initView reads the id, wires
 * the back label and builds the titles. initData creates the two fragments and hands titles, pager
 * and fragments to setViewPager together.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.news.fragment.SjjdCompleteFragment;
import com.example.jack.kuaiyou.news.fragment.SjjdWaitFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class SjjdActivity extends BaseActivity {
    @BindView(R.id.activity_sjjd_back)
    TextView backTv;
    @BindView(R.id.activity_sjjd_tab)
    SlidingTabLayout sjjdTabLayout;
    @BindView(R.id.activity_sjjd_vp)
    ViewPager sjjdVp;
    private int userTypeId;
    private ArrayList<Fragment> fragments;
    private String completeTab;
    private String waitTab;
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sjjd;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the intent has no userTypeId; both fragments receive the same
        // value.
        userTypeId= getIntent().getIntExtra("userTypeId",0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjjdActivity.this.finish();
            }
        });
        completeTab="待完成";
        waitTab="待接单";

        // Title order must follow the fragment order in initData: index 0 is the wait fragment and
        // index 1 the complete fragment.
        titles=new String[]{waitTab,completeTab};
    }

    @Override
    protected void initData() {
        fragments=new ArrayList<>();

        fragments.add(SjjdWaitFragment.newInstance(userTypeId));
        fragments.add(SjjdCompleteFragment.newInstance(userTypeId));

        // Matches titles[i] with fragments.get(i), so titles must already have been built by
        // initView.
        sjjdTabLayout.setViewPager(sjjdVp,titles,this,fragments);
    }


}
