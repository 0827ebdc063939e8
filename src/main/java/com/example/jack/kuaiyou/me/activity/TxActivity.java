/*
 * Withdrawal screen. It shows the balance passed in the "yue" extra, checks the typed amount
 * against that balance, and requires a WeChat openid. The openid comes either from SPUtils
 * "openid" or from a WxTxEventBus event after WXLogin sends a WeChat authorization request. The
 * activity registers with EventBus in initView and unregisters in onDestroy. WxTx posts the user
 * id, the amount and the openid to WX_TX.
 */
package com.example.jack.kuaiyou.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.WxTxEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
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
 * Describe: 提现
 */

public class TxActivity extends BaseActivity {
    @BindView(R.id.tx_edit)
    EditText txEdit;
    @BindView(R.id.tx_btn)
    Button txBtn;
    @BindView(R.id.activity_tx_back)
    TextView backTv;
    @BindView(R.id.wx_band_rl)
    RelativeLayout wxBandRl;
    @BindView(R.id.money)
    TextView yueTv;
    @BindView(R.id.band_tv)
    TextView bandTv;

    private int userId;
    private String yue;
    private String txMoney;
    /**
     * Starts from the stored "openid" or null, and is replaced in memory when a WxTxEventBus event
     * arrives.
     */
    private String opneId;

    private static final int TYPE_SHANGJIA = 1;
    private static final int TYPE_PAOTUI = 2;
    private static final int TYPE_JIAZHENG = 3;
    private int type;
    /**
     * Static, so every instance of this activity shares the API object last created by WXLogin.
     */
    private static IWXAPI WXapi;
    private String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx;
    }

    @Override
    protected void initView() {
        yue = getIntent().getStringExtra("yue");
        // yue is shown as received; a missing extra is displayed as "null".
        yueTv.setText("可提现余额" + yue + "元");
        userId = (int) SPUtils.get(this, "userId", 0);
        opneId = (String) SPUtils.get(this, "openid", null);
        EventBus.getDefault().register(this);


    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txMoney = txEdit.getText().toString();
                // Only a completely empty field is caught here. Whitespace or other non-numeric
                // text reaches the parse below and gets the same toast.
                if (txMoney.isEmpty()) {
                    Toast.makeText(TxActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    boolean tooMuch;
                    try {
                        // Both strings are parsed on each click. A missing yue extra gives a
                        // NullPointerException and bad input gives a NumberFormatException, and
                        // both show the prompt. Example: balance "50.5" with input "60" is
                        // refused, while input "50.5" passes because the comparison is strictly
                        // greater-than.
                        tooMuch = Double.valueOf(txMoney) > Double.valueOf(yue);
                    } catch (NumberFormatException | NullPointerException e) {
                        Toast.makeText(TxActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (tooMuch) {
                        Toast.makeText(TxActivity.this, "您的余额不足,不能体现", Toast.LENGTH_SHORT).show();
                    } else {
                        if (StringUtils.isEmpty(opneId)) {
                            Toast.makeText(TxActivity.this, "请绑定微信", Toast.LENGTH_SHORT).show();
                        } else {
                            // Runs only when the amount parses, does not exceed the balance, and
                            // an openid is present.
                            WxTx();
                        }
                    }
                }
            }
        });
        wxBandRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLogin();
            }
        });
    }

    private void WxTx() {
        OkGo.<String>post(URLConstance.WX_TX)
                .params("uid", userId)
                .params("price", txMoney)
                .params("openid",opneId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On status 1 the server message is shown and the screen closes;
                            // otherwise only the message is shown, so the user can edit the amount
                            // and retry.
                            if (jsonObject.optInt("status") == 1) {
                                Toast.makeText(TxActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(TxActivity.this,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Starts WeChat authorization with the snsapi_userinfo scope. This activity gets the bound
     * account only through wxTxEventBus, not from this call.
     */
    private void WXLogin() {
        URLConstance.WX_CODE = 0;
        WXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        WXapi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "kuaiyou";
        WXapi.sendReq(req);
    }
    /**
     * Delivered on the main thread, so bandTv can be updated directly. The new openid is kept in
     * memory only and is not written back to SPUtils here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxTxEventBus(WxTxEventBus bus){
        opneId = bus.getOpenId();
        bandTv.setText(bus.getName());

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that EventBus no longer refers to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
