/*
 * Coupon management screen that only supplies its layout; both setup hooks are empty.
 */
package com.example.jack.kuaiyou.me.activity;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 优惠券管理页面
 */

public class GoodsCouponActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
