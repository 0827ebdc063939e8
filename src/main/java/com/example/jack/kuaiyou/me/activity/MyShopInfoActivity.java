/*
 * Shows a screen that only offers a way back. Tapping the bound back text closes the activity with
 * finish.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class MyShopInfoActivity extends BaseActivity {

    @BindView(R.id.activity_my_shop_info_back)
    TextView backTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shopinfo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The listener is attached in initData, so backTv must already be bound by that point, or
        // this call hits null.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
