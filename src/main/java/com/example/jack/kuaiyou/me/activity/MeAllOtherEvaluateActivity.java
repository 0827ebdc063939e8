/*
 * Shows two evaluation lists as swipeable tabs, with a back button that finishes the screen.
 * initView puts one MeAllOtherEvaluateOutFragment and one MeAllOtherEvaluateGetSjFragment into a
 * list and hands it, with the titles and this activity, to SlidingTabLayout, which drives the
 * ViewPager.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.fragment.MeAllOtherEvaluateGetSjFragment;
import com.example.jack.kuaiyou.me.fragment.MeAllOtherEvaluateOutFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MeAllOtherEvaluateActivity extends BaseActivity{


    @BindView(R.id.activity_me_all_other_evaluate_back)
    TextView backTv;
    @BindView(R.id.activity_me_all_other_evaluate_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activity_me_all_other_evaluate_vp)
    ViewPager vp;


    /**
     * Titles pair with fragments by index: the first labels MeAllOtherEvaluateOutFragment and the
     * second MeAllOtherEvaluateGetSjFragment, so both sequences keep the same length and order.
     */
    private String[] titles = new String[]{"我发出的","我接到的"};
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_all_ohter_evaluate;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new MeAllOtherEvaluateOutFragment());
        fragments.add(new MeAllOtherEvaluateGetSjFragment());
        // The fragment list has to be filled before this call, since the tab layout builds the
        // pager from it.
        tabLayout.setViewPager(vp,titles,this,fragments);

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
