/*
 * Lets the user pick one of three radio buttons and open the matching application screen: ptBtn
 * opens PaoTuiShenHeActivity, jzBtn opens JiaZhengShenHeActivity and sjBtn opens
 * ShangjiaShenHeActivity. A screen opens only when the stored audit value is 0 or 3. For any other
 * value a toast says the application is under review. audit is read in initView and read again in
 * onResume, so coming back from an application screen picks up any new stored value.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;

/**
 * 商家认证
 */

public class SJRZActivity extends BaseActivity {

    @BindView(R.id.activity_sjrz_sj_tab)
    RadioButton sjBtn;

    @BindView(R.id.activity_sjrz_pt_tab)
    RadioButton ptBtn;

    @BindView(R.id.activity_sjrz_jz_tab)
    RadioButton jzBtn;

    @BindView(R.id.activity_sjrz_sq_btn)
    Button sqBtn;

    @BindView(R.id.activity_sjrz_lxkf)
    TextView lxkf;

    @BindView(R.id.activity_sjrz_back)
    TextView backTv;

    /**
     * Mirrors the stored "audit" value, which defaults to 0.
     */
    private int audit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sjrz;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        audit = (int) SPUtils.get(this,"audit",0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sjBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sjBtn.setChecked(isChecked);
            }
        });

        jzBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                jzBtn.setChecked(isChecked);
            }
        });

        ptBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ptBtn.setChecked(isChecked);
            }
        });

        sqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are checked in the order ptBtn, jzBtn, sjBtn, and only the first
                // checked one acts. With none checked, the tap does nothing.
                if (ptBtn.isChecked()){
                    // For example, audit 1 shows the toast, while 0 or 3 opens the screen.
                    if (audit!=0&&audit!=3){
                        Toast.makeText(SJRZActivity.this, "您的申请在审核中，不能多次申请", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(SJRZActivity.this, PaoTuiShenHeActivity.class);
                        startActivity(intent);
                    }

                }else if (jzBtn.isChecked()){
                    if (audit!=0&&audit!=3){
                        Toast.makeText(SJRZActivity.this, "您的申请在审核中，不能多次申请", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(SJRZActivity.this, JiaZhengShenHeActivity.class);
                        startActivity(intent);
                    }
                }else if (sjBtn.isChecked()){
                    if (audit!=0&&audit!=3){
                        Toast.makeText(SJRZActivity.this, "您的申请在审核中，不能多次申请", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(SJRZActivity.this, ShangjiaShenHeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read here so that a value written while another screen was on top applies to the next
        // tap.
        audit = (int) SPUtils.get(this,"audit",0);
    }
}
