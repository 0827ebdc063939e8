/*
 * Explanation screen whose only behaviour is a back button that closes the activity; its layout is
 * supplied through getLayoutId.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 说明页面
 */

public class ExplainActivity extends BaseActivity {
    @BindView(R.id.activity_explain_back)
    TextView backTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_explain;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // backTv must already be bound when initView runs, or this call fails.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
