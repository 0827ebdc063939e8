/*
 * Settings screen that sends taps on its rows to other screens and carries out sign-out. initView
 * makes the activity the click listener of seven bound views, and onClick dispatches on the tapped
 * view's id. The back view closes the screen and five rows start their own activities. The
 * sign-out view stores a zero user id, announces it on the default EventBus, logs out of the
 * Hyphenate chat client and closes the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_set_address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.activity_set_company_info_rl)
    RelativeLayout companyRl;
    @BindView(R.id.activity_me_set_back)
    TextView backTv;
    @BindView(R.id.activity_set_privacy_rl)
    RelativeLayout privacyRl;
    @BindView(R.id.activity_set_safe_rl)
    RelativeLayout safeRl;
    @BindView(R.id.activity_set_user_info_rl)
    RelativeLayout userRl;
    @BindView(R.id.sign_out_tv)
    TextView signOut;

    private String wxUrl;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        wxUrl = intent.getStringExtra("wxUrl");
        // All seven listeners are this activity, so each view needs a case for its id in onClick;
        // a view left out falls through to the default and does nothing.
        backTv.setOnClickListener(this);
        addressRl.setOnClickListener(this);
        safeRl.setOnClickListener(this);
        privacyRl.setOnClickListener(this);
        userRl.setOnClickListener(this);
        signOut.setOnClickListener(this);
        companyRl.setOnClickListener(this);
    }


    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    private int userId;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_me_set_back:
                finish();
                break;
            case R.id.activity_set_address_rl:
                startActivity(AddAddressActivity.class);
                break;
            case R.id.activity_set_safe_rl:
                startActivity(new Intent(this, SafeActivity.class));
                break;
            case R.id.activity_set_privacy_rl:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.activity_set_user_info_rl:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.activity_set_company_info_rl:
                startActivity(CompanyInfoActivity.class);
                break;
            case R.id.sign_out_tv:
                // Zero is also the default ShopCouponActivity uses when it reads the "userId" key,
                // so after sign-out the stored state reads the same as one where no id was ever
                // saved.
                userId = 0;
                SPUtils.put(this,"userId",userId);
                // Posting on the default bus lets any subscriber for UserIdEventBus react to the
                // cleared id without this screen referring to it.
                EventBus.getDefault().post(new UserIdEventBus(userId));
                IMSignOut();
                finish();
                break;
            default:
                break;

        }
    }

    // 快友IM退出登录
    private void IMSignOut() {
        // The outcome is only logged. onClick calls finish() right after this without checking the
        // result, and the stored id and the event are already cleared, so a failed chat logout
        // still leaves the local sign-out in place.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("快友IM", "退出登录成功");
            }

            @Override
            public void onError(int i, String s) {
                Log.d("快友IM", "退出登录失败：" + i + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

}
