/*
 * Two-tab screen whose fragments both receive the userTypeId passed in the launching intent.
 * initView reads that id, wires the back button and builds the titles. initData creates the
 * fragments in the same order and attaches them to the pager through the tab layout.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.news.fragment.JzjdCompleteFragment;
import com.example.jack.kuaiyou.news.fragment.JzjdWaitFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class JzjdActivity extends BaseActivity {
    private String waitTab;
    private String completeTab;
    @BindView(R.id.activity_jzjd_tab)
    SlidingTabLayout jzjdTabLayout;
    @BindView(R.id.activity_jzjd_vp)
    ViewPager jzjdVp;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.activity_jzjd_back)
    TextView backTv;
    private int userTypeId;
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jzjd;
    }

    @Override
    protected void initView() {
        // 0 when the intent has no such extra. The value goes unchanged to both fragments.
        userTypeId = getIntent().getIntExtra("userTypeId", 0);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        completeTab = "待完成";
        waitTab = "待接单";
        // The first title labels JzjdWaitFragment and the second labels JzjdCompleteFragment,
        // matching the order the fragments are added in initData.
        titles = new String[]{waitTab, completeTab};

    }

    @Override
    protected void initData() {
        // Relies on userTypeId and titles having been set in initView.
        fragments = new ArrayList<>();
        fragments.add(JzjdWaitFragment.newInstance(userTypeId));
        fragments.add(JzjdCompleteFragment.newInstance(userTypeId));
        jzjdTabLayout.setViewPager(jzjdVp, titles, this, fragments);
    }


}
