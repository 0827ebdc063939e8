/*
 * Shows the app usage agreement, whose content comes entirely from the layout. The back text view
 * closes the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * Describe: app使用协议
 */

public class SoftUserAllowActivity extends BaseActivity{
    @BindView(R.id.activity_soft_use_allow_back)
    TextView backTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_soft_user_allow;
    }

    /**
     * Left empty because the page has no data to load.
     */
    @Override
    protected void initView() {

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
