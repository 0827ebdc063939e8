/*
 * Shows a screen of rows that each open another activity when tapped, plus a back control that
 * closes this one. getLayoutId supplies the layout to the base class. initData attaches a click
 * listener to every bound view field, so those fields must be filled before initData runs.
 * initView does no work.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class CompanyInfoActivity extends BaseActivity {
    @BindView(R.id.activity_company_banquan_info_rl) RelativeLayout banquanRl;
    @BindView(R.id.activity_company_info_soft_use_allow_rl) RelativeLayout softuseRl;
    @BindView(R.id.activity_company_info_kysq_service_rl) RelativeLayout serviceRl;
    @BindView(R.id.activity_company_info_yinsi_rl) RelativeLayout yinsiRl;
    @BindView(R.id.activity_company_info_zz_rl) RelativeLayout zzRl;
    @BindView(R.id.activity_company_info_explain_rl) RelativeLayout explainRl;//快游说明
    @BindView(R.id.activity_company_info_back) TextView backTv;
    @Override
    protected void initView(){

    }
    @Override
    protected void initData(){
        // Finishing returns to whatever screen started this one; the shown code keeps no state
        // that would need saving.
        backTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                CompanyInfoActivity.this.finish();
            }
        });
        banquanRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Each row hands a target activity class to the base class's startActivity helper,
                // and the rows differ only in that class.
                startActivity(BanQuanActivity.class);
            }
        });
        softuseRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(SoftUserAllowActivity.class);
            }
        });
        serviceRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(ServiceXieYiActivity.class);
            }
        });
        yinsiRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(YinSiActivity.class);
            }
        });
        zzRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(ZzInfoActivity.class);
            }
        });
        explainRl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The explanation row is wired last, but the order of these calls does not matter
                // because each listener stands alone.
                startActivity(ExplainActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }
}
