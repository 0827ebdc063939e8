/*
 * Refund screen with two tabs, "sent" and "received", shown in a ViewPager driven by a
 * SlidingTabLayout. The "type" extra picks which received-refunds fragment fills the second tab.
 * The first tab is always OutRefundFragment. The back text view closes the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.TuiKuanAdapter;
import com.example.jack.kuaiyou.me.fragment.JzRefundGetFragment;
import com.example.jack.kuaiyou.me.fragment.OutRefundFragment;
import com.example.jack.kuaiyou.me.fragment.PtRefundGetFragment;
import com.example.jack.kuaiyou.me.fragment.SjRefundGetFragment;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Describe: 退款Activity
 */

public class TuiKuanActivity extends BaseActivity {
    @BindView(R.id.activity_me_refund_vp)
    ViewPager vp;
    @BindView(R.id.activity_me_refund_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activity_tuikuan_back)
    TextView tKBack;
    private ArrayList<Fragment> fragments;
    private TuiKuanAdapter tuiKuanAdapter;
    /**
     * Titles match fragment positions: index 0 labels OutRefundFragment and index 1 labels the
     * type-specific fragment, so both arrays must stay at two entries in this order.
     */
    private String[] titles = {"我发出的", "我接到的"};

    private static final int TYPE_YONGHU = 0;//0用户1跑腿2家政3商家

    private static final int TYPE_PAOTUI = 1;

    private static final int TYPE_JIAZHENG = 2;
    private static final int TYPE_SHANGJIA = 3;
    private int type;
    private int userId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuikuan;
    }

    @Override
    protected void initView() {
        // A missing extra gives TYPE_YONGHU.
        type = getIntent().getIntExtra("type", TYPE_YONGHU);
        userId = (int) SPUtils.get(this, "userId", 0);
        fragments = new ArrayList<>();
        // Only types 3, 1 and 2 add fragments and attach the pager. For TYPE_YONGHU or any other
        // value the list stays empty, setViewPager is never called, and no tabs appear.
        if (type == TYPE_SHANGJIA) {
            fragments.add(new OutRefundFragment());
            fragments.add(new SjRefundGetFragment());
            tabLayout.setViewPager(vp, titles, this, fragments);
        }
        if (type == TYPE_PAOTUI) {
            fragments.add(new OutRefundFragment());
            fragments.add(new PtRefundGetFragment());
            tabLayout.setViewPager(vp, titles, this, fragments);
        }
        if (type == TYPE_JIAZHENG) {
            fragments.add(new OutRefundFragment());
            fragments.add(new JzRefundGetFragment());
            tabLayout.setViewPager(vp, titles, this, fragments);
        }

    }

    @Override
    protected void initData() {
        tKBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
