/*
 * Privacy settings screen whose layout comes from getLayoutId. initData gives the back text a
 * click that closes the screen, and it gives the permission row a click that opens Android's app
 * details settings page.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 隐私设置
 * The permission row opens the system settings page of this app, where its permissions are
 * granted or taken back.
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.activity_privacy_back)
    TextView backTv;
    @BindView(R.id.activity_privacy_permission_rl)
    RelativeLayout permissionRl;
    @BindView(R.id.activity_privacy_blacklist_rl)
    RelativeLayout blackListRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //权限管理：跳到系统的应用详情页
        permissionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Without this data the ACTION_APPLICATION_DETAILS_SETTINGS intent names no app;
                // Uri.fromParts builds a package URI from this app's package name, which selects
                // this app's page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }
}
