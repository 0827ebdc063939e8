/*
 * Shows the user service agreement page from layout activity_service_xieyi; initView looks up the
 * back text and initData sets it to close the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 用户服务协议界面
 */

public class ServiceXieYiActivity extends BaseActivity {

    private TextView backTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_xieyi;
    }

    @Override
    protected void initView() {
        backTv = (TextView) findViewById(R.id.activity_service_xieyi_back);
    }

    /**
     * The page is static text; the back text only closes it.
     */
    @Override
    protected void initData() {
        // Needs initView to have run first, since backTv stays null until then.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
