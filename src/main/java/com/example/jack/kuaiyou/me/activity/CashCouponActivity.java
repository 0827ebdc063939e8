/*
 * Displays the activity_cash_coupon layout and nothing more: no views are bound and both setup
 * hooks are empty.
 */
package com.example.jack.kuaiyou.me.activity;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 现金券界面
 */

public class CashCouponActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_coupon;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
