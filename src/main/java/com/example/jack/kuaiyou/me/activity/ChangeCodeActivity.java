/*
 * Shows the activity_change_code layout with no bound views and empty setup hooks, so it does
 * nothing beyond displaying that layout.
 */
package com.example.jack.kuaiyou.me.activity;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class ChangeCodeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
