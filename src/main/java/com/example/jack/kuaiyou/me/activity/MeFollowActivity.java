/*
 * Shows two MeFollowFragment pages in a ViewPager under a sliding tab strip, with a back button
 * that closes the screen. initData creates one fragment per tab, using the values 1 and 2. It then
 * passes the fragments and the titles to SlidingTabLayout, which pairs each title with the
 * fragment at the same position.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.fragment.MeFollowFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MeFollowActivity extends BaseActivity {

    @BindView(R.id.activity_me_follow_back) TextView backTv;
    @BindView(R.id.activity_me_follow_tab)
    SlidingTabLayout meFollowTab;
    @BindView(R.id.activity_me_follow_vp)
    ViewPager meFollowVp;

    /**
     * Titles are matched to fragments by index, so this array and the fragment list must keep the
     * same length and order.
     */
    private String[] titles = {"快友","店铺"};
    private ArrayList<Fragment> fragments;

    private static int  KUAIYOU= 1;
    private static int SHOP = 2;
    @Override
    protected void initView() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // The fragment created with 1 goes first, so it sits under the first title.
        fragments.add(MeFollowFragment.newInstance(KUAIYOU));
        fragments.add(MeFollowFragment.newInstance(SHOP));

        meFollowTab.setViewPager(meFollowVp,titles,this,fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }
}
