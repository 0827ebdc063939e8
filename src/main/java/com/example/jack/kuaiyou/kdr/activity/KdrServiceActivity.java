/*
 * Shows a layout with a back control whose click finishes the activity; initView does nothing.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class KdrServiceActivity extends BaseActivity {


    @BindView(R.id.activity_kdr_service_back)
    TextView backTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_service;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // backTv is bound before initData runs, so the listener can be set here.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
