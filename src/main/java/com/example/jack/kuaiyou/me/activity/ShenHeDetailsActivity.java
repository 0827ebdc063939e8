/*
 * Shows one of two panels depending on an integer "audit" extra. initView reads the extra and
 * hooks the back view to finish(), and initData chooses the panel from the audit value that
 * initView stored.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class ShenHeDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_sh_details_back)
    TextView backTv;
    @BindView(R.id.activity_sh_details_sh_ing)
    LinearLayout shingLl;
    @BindView(R.id.activity_sh_details_sh_ed)
    LinearLayout shedLl;

    private int audit;

    @Override
    protected void initView() {
        audit = getIntent().getIntExtra("audit", 0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A value of 2 shows shingLl and hides shedLl, and 1 does the reverse. Any other value,
        // including the default 0 when the extra is absent, leaves both panels as the layout sets
        // them.
        if (audit == 2) {
            shingLl.setVisibility(View.VISIBLE);
            shedLl.setVisibility(View.GONE);
        } else if (audit == 1) {
            shingLl.setVisibility(View.GONE);
            shedLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenhe_details;
    }
}
