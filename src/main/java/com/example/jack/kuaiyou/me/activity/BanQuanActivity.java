/*
 * Shows a static screen from the activity_banquan layout whose only behaviour is a back button
 * that finishes the activity; initView does nothing and initData attaches the listener.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 版权界面
 */

public class BanQuanActivity extends BaseActivity {

    @BindView(R.id.activity_banquan_back)
    TextView backTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banquan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
