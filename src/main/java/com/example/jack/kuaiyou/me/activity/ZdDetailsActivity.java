/*
 * Detail screen with two actions: the back text finishes it, and tapping the record row opens
 * ZdHistoryRecordActivity. Both listeners are set in initView, and initData does nothing.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class ZdDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_zd_details_record)
    RelativeLayout recordRl;
    @BindView(R.id.activity_zd_details_back)
    TextView backTv;

    @Override
    protected void initView() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the history screen with no extras, so it shows the same content whichever
                // entry led here.
                Intent intent = new Intent(ZdDetailsActivity.this,ZdHistoryRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zd_details;
    }

    @Override
    protected void initData() {

    }
}
