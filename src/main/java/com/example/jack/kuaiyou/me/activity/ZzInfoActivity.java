/*
 * Screen whose only behaviour is the back text finishing it. initView wires that listener, and
 * initData does nothing.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class ZzInfoActivity extends BaseActivity {
    @BindView(R.id.activity_zz_back)
    TextView backTv;

    @Override
    protected void initView() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zz_info;
    }

    @Override
    protected void initData() {

    }
}
