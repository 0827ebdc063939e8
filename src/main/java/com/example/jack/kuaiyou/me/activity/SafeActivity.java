/*
 * Shows account security entries and binds a WeChat account. initView loads the stored WeChat head
 * image, status, user id and openid, and registers the activity with EventBus. Tapping the bind
 * row sends a WeChat authorization request through the WeChat SDK. When a WxBandEventBus event
 * arrives, its openid, unionid and head address are posted with the user id to
 * URLConstance.BAND_WX. On status 1 the new avatar is shown and the activity closes; otherwise the
 * server's message appears. The register call in initView is balanced by the unregister in
 * onDestroy.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.WxBandEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全设置  绑定微信
 */

public class SafeActivity extends BaseActivity {

    @BindView(R.id.activity_safe_back)
    TextView backTv;

    @BindView(R.id.activity_safe_change_ps_rl)
    RelativeLayout changePsRl;

    @BindView(R.id.activity_safe_change_phone_rl)
    RelativeLayout changePhoneRl;

    @BindView(R.id.activity_safe_band_wx_rl)
    RelativeLayout wxBandRl;

    @BindView(R.id.activity_wx_band_img)
    RoundImageView wxImg;

    private String WX_APP_ID = "YOUR_WX_APP_ID";
    private String wxUrl;
    /**
     * Static, so every instance shares it. Each bind tap replaces it.
     */
    private static IWXAPI WXapi;

    private String opneId;
    private String name;
    private String headUrl;
    private String unionid;
    private int wxStatus;
    private int userId;

    @Override
    protected void initView() {

        // The head image address is read straight from the "login" preferences file, not through
        // SPUtils.
        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        wxUrl = sharedPreferences.getString("wxHeadUrl","");

        wxStatus = (int) SPUtils.get(SafeActivity.this,"wxStatus",0);
        userId = (int) SPUtils.get(SafeActivity.this,"userId",0);
        // May be null when nothing is stored. Each binding event overwrites it.
        opneId = (String)SPUtils.get(SafeActivity.this, "openid",null);


        // From here until onDestroy, each posted WxBandEventBus event calls wxBandEventBus on this
        // activity.
        EventBus.getDefault().register(SafeActivity.this);

        Log.d("绑定微信","wxStatus："+wxStatus+"wxUrl:"+wxUrl);
        // The image is loaded only when a stored address exists.
        if (!StringUtils.isEmpty(wxUrl)){
            Glide.with(this).load(wxUrl).into(wxImg);
        }

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changePsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangePsActivity.class);
            }
        });

        changePhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangePhoneActivity.class);
            }
        });

        wxBandRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    WXLogin();
            }
        });

    }


    private void WXLogin(){
        URLConstance.WX_CODE = 3;
        // The third argument asks the SDK to check the app signature. The API object is created
        // and registered again on every tap.
        WXapi = WXAPIFactory.createWXAPI(SafeActivity.this, WX_APP_ID, true);
        WXapi.registerApp(WX_APP_ID);

        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for access to the user's profile. The state value is
        // returned with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "kuaiyou";
        WXapi.sendReq(req);
    }

    /**
     * MAIN delivers events on the main thread. The event's name is stored but not sent to the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxBandEventBus(WxBandEventBus wxBandEventBus){
        opneId = wxBandEventBus.getOpenId();
        name = wxBandEventBus.getName();
        headUrl = wxBandEventBus.getHeadUrl();
        unionid = wxBandEventBus.getUnionid();

        BindWx();

    }

    private void BindWx(){
        // uid is 0 when no user id was stored. Fields from the latest event are sent.
        OkGo.<String>post(URLConstance.BAND_WX)
                .params("uid",userId)
                .params("openid",opneId)
                .params("unionid",unionid)
                .params("avatar",headUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("绑定微信","response："+response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A missing status reads as 0 and takes the failure branch.
                            int status = jsonObject.optInt("status");
                            if (status == 1){
                                Glide.with(SafeActivity.this).load(headUrl).into(wxImg);
                                finish();
                            }else {
                                Toast.makeText(SafeActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged, and no toast appears.
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so this activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(SafeActivity.this);
    }
}
