/*
 * Shows two pages, one RcqjFragment and one ScqjFragment, as swipeable tabs. initView builds the
 * fragment list and hands it, with the tab titles, to the sliding tab layout together with the
 * pager. It also wires the back button to close the screen.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.recommend.fragment.RcqjFragment;
import com.example.jack.kuaiyou.recommend.fragment.ScqjFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class JzfwActivity extends BaseActivity {

    @BindView(R.id.activity_jzfw_back)
    TextView backTv;

    @BindView(R.id.activity_jzfw_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activity_jzfw_vp)
    ViewPager vp;
    /**
     * Tab titles are matched to the fragments by position, so the entries here must stay in the
     * same order and count as the fragments list.
     */
    private String[] titles = {"日常清洁","深层清洁"};
    private ArrayList<Fragment> fragments;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jzfw;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new RcqjFragment());
        fragments.add(new ScqjFragment());
        // The fragments must be added before this call, which attaches them to the pager through
        // this activity.
        tabLayout.setViewPager(vp,titles,this,fragments);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
