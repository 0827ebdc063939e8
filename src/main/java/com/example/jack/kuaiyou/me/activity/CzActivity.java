/*
 * Top-up screen for the account balance: the user enters an amount, picks Alipay or WeChat with
 * two check boxes that are kept in opposite states, and taps the charge button. The amount and the
 * stored user id are posted to a server endpoint for the chosen channel. A WeChat reply is turned
 * into a pay request sent through the WeChat API. An Alipay reply's order string is paid on a
 * worker thread, and the result goes back through mHandler to show a toast on the main thread.
 */
package com.example.jack.kuaiyou.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayResult;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值页面
 */

public class CzActivity extends BaseActivity {
    @BindView(R.id.activity_cz_back)
    TextView backTv;
    @BindView(R.id.activity_cz_money)
    EditText czMoneyEdt;
    @BindView(R.id.activity_cz_zfb_cb)
    CheckBox zfbCb;
    @BindView(R.id.activity_cz_wx_cb)
    CheckBox wxCb;
    @BindView(R.id.activity_charge)
    Button chargeBtn;

    /**
     * Read once in initView from shared preferences; if nothing is stored it is 0, and that 0 is
     * still sent as "uid".
     */
    private int userId;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Raw text of the amount field, taken at each charge tap and sent to the server without
     * parsing or checks, so an empty field is posted as an empty string.
     */
    private String price;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * These seven fields hold the values from the last successful WeChat order reply; until one
     * arrives they are null.
     */
    private String appid;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String timeStamp;
    private String sign;
    IWXAPI msgApi;
    private String orderNum;
    private String orderPrice;
    private PayReq req;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cz;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the back button, the pair of payment check boxes and the charge button; the user id
     * must be loaded here, before any charge tap reads it.
     */
    @Override
    protected void initView() {
        userId = (int) SPUtils.get(this, "userId", 0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each box's change listener sets the other box to the opposite state, so the two stay
        // mutually exclusive.
        zfbCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                zfbCb.setChecked(isChecked);
                wxCb.setChecked(!isChecked);
            }
        });
        wxCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wxCb.setChecked(isChecked);
                zfbCb.setChecked(!isChecked);
            }
        });
        // Tapping a box always leaves it checked. For example, tapping a checked WeChat box first
        // toggles it off, which checks Alipay. This handler then checks WeChat again, and the
        // change listener unchecks Alipay.
        wxCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCb.setChecked(true);
                zfbCb.setChecked(false);
            }
        });
        zfbCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbCb.setChecked(true);
                wxCb.setChecked(false);
            }
        });
        chargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price = czMoneyEdt.getText().toString();
                if (wxCb.isChecked()) { // 支付方式为微信
                    // Logs the values saved from the previous WeChat reply, not this request's; on
                    // the first tap they are all null.
                    Log.d("微信充值》》》", "appid:" + appid
                            + "partnerId:" + partnerId + "prepayId:" + prepayId + "nonceStr:" + nonceStr
                            + "timeStamp:" + timeStamp + "packageValue:" + packageValue + "sign:" + sign);
                    wxCharge(price);
                    // 支付方式为支付宝
                } else if (zfbCb.isChecked()) {
                    alCharge(price);
                }
            }
        });
    }

    /**
     * Posts uid and price to the WeChat charge URL. The callback runs when the reply arrives, so
     * the fields below are filled only after this method returns.
     */
    private void wxCharge(String price) {
        String WX_ORDER_NUM = URLConstance.WX_CHARGE;
        OkGo.<String>post(WX_ORDER_NUM)
                .params("uid", userId)
                .params("price", price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            // Any status other than 1 is ignored silently, and a JSON parse error
                            // is only printed, so the user sees no message in those cases.
                            if (jsonObject.optInt("status") == 1) {
                                JSONObject json = jsonObject.optJSONObject("info");
                                appid = json.optString("appid");
                                nonceStr = json.optString("noncestr");
                                packageValue = json.optString("package");
                                partnerId = json.optString("partnerid");
                                prepayId = json.optString("prepayid");
                                timeStamp = json.optString("timestamp");
                                sign = json.optString("sign");

                                // Each successful reply creates and registers a new API instance
                                // before sending. The request uses the fixed package value
                                // "Sign=WXPay" instead of the parsed packageValue.
                                msgApi = WXAPIFactory.createWXAPI(CzActivity.this, null);
                                msgApi.registerApp("YOUR_WX_APP_ID");
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WX_APP_ID";
                                req.partnerId = partnerId;
                                req.prepayId = prepayId;
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = nonceStr;
                                req.timeStamp = timeStamp;
                                req.sign = sign;
                                msgApi.sendReq(req);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts uid and price to the Alipay charge URL; on status 1 the reply's "message" field is
     * used as the order string passed to the Alipay SDK.
     */
    private void alCharge(String price) {
        String ALI_ORDER_NUM = URLConstance.ALI_CHARGE;
        OkGo.<String>post(ALI_ORDER_NUM)
                .params("uid", userId)
                .params("price", price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                final String msg = jsonObject.optString("message");
                                // payV2 blocks until the payment flow finishes, so it runs on a
                                // new thread rather than in this callback.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(CzActivity.this);
                                        Map<String, String> result = alipay.payV2(msg, true);
                                        Log.i("ali充值", result.toString());

                                        // Result maps cannot update the UI from the worker thread,
                                        // so they are handed to mHandler tagged SDK_PAY_FLAG.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CzActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks for both permissions together if either one is missing; the answer arrives in
     * onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as not granted.
            if (grantResults.length == 0) {
                Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                return;
            }
            // One denied permission is enough to show the missing-permission toast and stop; the
            // granted toast appears only when every entry is granted.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Toast.makeText(this, "所需权限已授予AlipaySDK ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created during construction of the activity on the main thread, so the no-argument Handler
     * delivers messages on that thread, where toasts can be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned; the unchecked cast relies on
                    // SDK_PAY_FLAG messages always carrying that map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CzActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CzActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
}
