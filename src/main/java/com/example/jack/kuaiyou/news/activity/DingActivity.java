/*
 * Hosts two tabs in a ViewPager driven by a SlidingTabLayout. initView builds the two fragments,
 * passes them and the titles to the tab layout, and makes the back button close the activity.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.news.fragment.CommentDingFragment;
import com.example.jack.kuaiyou.news.fragment.ReleaseDingFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 获顶页面tablayout
 */

public class DingActivity extends BaseActivity {

    @BindView(R.id.activity_ding_tab)
    SlidingTabLayout dingTablayout;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.activity_ding_vp)
    ViewPager dingVp;
    @BindView(R.id.activity_ding_back)
    TextView backTv;
    /**
     * Title order must match the order the fragments are added. Index 0 labels ReleaseDingFragment
     * and index 1 labels CommentDingFragment.
     */
    private String[] titles = {"发布获顶", "评论获顶"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ding;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new ReleaseDingFragment());
        fragments.add(new CommentDingFragment());


        // The activity is passed as host along with the fragment list, so the tab layout supplies
        // the pager's pages itself.
        dingTablayout.setViewPager(dingVp, titles, this, fragments);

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
