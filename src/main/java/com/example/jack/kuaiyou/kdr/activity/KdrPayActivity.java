/*
 * Lets the user pay for one order with one of three methods: WeChat Pay, Alipay or account
 * balance. initView reads the user id from shared preferences and the string order id from the
 * intent, fetches the order number and price for display, asks for phone-state and storage
 * permissions, and registers on the EventBus for a finish event. Tapping a method row marks it in
 * the UI and sets exactly one of wxPay, aliPay and yuePay to 1; the pay button then sends the
 * order id to the matching server endpoint. The WeChat path passes the returned parameters to the
 * WeChat SDK. The Alipay path runs the SDK pay task on a background thread and reports back
 * through mHandler. The balance path finishes on status 1.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.bean.FinishActivityEventBus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrPayActivity extends BaseActivity {

    @BindView(R.id.activity_pay_back)
    TextView backTv;
    @BindView(R.id.activity_pay_order_num)
    TextView orderNumTv;
    @BindView(R.id.activity_pay_order_price)
    TextView orderPriceTv;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    @BindView(R.id.zfb_btn)
    RadioButton zfbBtn;
    @BindView(R.id.ye_btn)
    RadioButton yeBtn;
    @BindView(R.id.wx_checked)
    ImageView wxChecked;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.ali_checked)
    ImageView aliChecked;
    @BindView(R.id.ali_rl)
    RelativeLayout aliRl;
    @BindView(R.id.yue_checked)
    ImageView yueChecked;
    @BindView(R.id.yue_rl)
    RelativeLayout yueRl;
    @BindView(R.id.wx_check)
    ImageView wxCheck;
    @BindView(R.id.ali_check)
    ImageView aliCheck;
    @BindView(R.id.yue_check)
    ImageView yueCheck;


    private int userId;
    private String orderId;
    /**
     * All three flags start at 0, so until a row is tapped the pay button does nothing; each row
     * listener sets its own flag to 1 and the other two to 0.
     */
    private int wxPay;
    private int aliPay;
    private int yuePay;
    /**
     * 微信客户端API
     */
    IWXAPI msgApi;
    /**
     * These are filled only by the WeChat response in wxPay, and the pay button logs them before
     * calling wxPay, so the first WeChat tap logs nulls.
     */
    private String appid;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;
    private String orderPrice;
    private String orderNum;
    private PayReq req;

    /**
     * Marks the Message that carries the Alipay result map from the pay thread back to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * onRequestPermissionsResult uses this code to recognise the answer to requestPermission.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides the branch: on success the screen closes,
                    // otherwise a toast shows the whole PayResult and the user can pick a method
                    // again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(KdrPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(KdrPayActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(this, "userId", 0);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // Both calls run right after the views are bound; the order request is asynchronous, so
        // the number and price text appear later.
        getOrderInfo();
        requestPermission();
        // Registered here and unregistered in onDestroy, which lets finishActivityEventBus receive
        // events while the screen exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the number and price text only when status is 1; any other status, or a body that is
     * not JSON, leaves the text views unchanged and only logs.
     */
    private void getOrderInfo() {
        OkGo.<String>post(URLConstance.KDR_GET_ORDER_INFO)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR订单信息", "response:" + response.body());
                        JSONObject object;
                        try {
                            object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                JSONObject info = object.optJSONObject("info");
                                orderNumTv.setText("订单编号：" + info.optString("ordersn"));
                                orderPriceTv.setText("¥" + info.optString("price"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR订单信息", "Errresponse:" + response.body());
                    }
                });
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three row listeners act as a hand-built radio group: each one shows its own checked
        // image, shows the unchecked images of the other two, and leaves exactly one flag at 1.
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxChecked.setVisibility(View.VISIBLE);
                wxCheck.setVisibility(View.GONE);
                aliCheck.setVisibility(View.VISIBLE);
                aliChecked.setVisibility(View.GONE);
                yueCheck.setVisibility(View.VISIBLE);
                yueChecked.setVisibility(View.GONE);
                wxPay = 1;
                aliPay = 0;
                yuePay = 0;
            }
        });
        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxChecked.setVisibility(View.GONE);
                wxCheck.setVisibility(View.VISIBLE);
                aliCheck.setVisibility(View.GONE);
                aliChecked.setVisibility(View.VISIBLE);
                yueCheck.setVisibility(View.VISIBLE);
                yueChecked.setVisibility(View.GONE);
                wxPay = 0;
                aliPay = 1;
                yuePay = 0;
            }
        });
        yueRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxChecked.setVisibility(View.GONE);
                wxCheck.setVisibility(View.VISIBLE);
                aliCheck.setVisibility(View.VISIBLE);
                aliChecked.setVisibility(View.GONE);
                yueCheck.setVisibility(View.GONE);
                yueChecked.setVisibility(View.VISIBLE);
                wxPay = 0;
                aliPay = 0;
                yuePay = 1;
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this is an if-else chain checked in WeChat, Alipay, balance order, each
                // tap starts at most one payment.
                if (wxPay == 1) {
                    Log.d("KDR订单信息", "WXPay");
                    Log.d("微信支付》》》", "appid:" + appid + "partnerId:" + partnerId + "prepayId:" + prepayId + "nonceStr:" + nonceStr
                    + "timeStamp:" + timeStamp + "packageValue:" + packageValue + "sign:" + sign);
                    wxPay(orderId);
                } else if (aliPay == 1) {
                    Log.d("KDR订单信息", "ALiPay");
                    alPay(orderId);
                } else if (yuePay == 1) {
                    yuePay(orderId);
                }
            }
        });
    }

    /**
     * Asks the server to create a WeChat order and, on status 1, builds a PayReq and sends it
     * through a freshly created IWXAPI. Only partnerid, prepayid, noncestr, timestamp and sign
     * from the response go into the request; appId and packageValue are set from fixed strings.
     * This method has no error callback, and a status other than 1 does nothing.
     */
    public void wxPay(String orderId) {
        OkGo.<String>post(URLConstance.KDR_PAY_WX)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR微信支付》》》》", "responese:" + response.body());
                        JSONObject object;
                        try {
                            object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                JSONObject info = object.optJSONObject("info");
                                appid = info.optString("appid");
                                nonceStr = info.optString("noncestr");
                                packageValue = info.optString("package");
                                partnerId = info.optString("partnerid");
                                prepayId = info.optString("prepayid");
                                timeStamp = info.optString("timestamp");
                                sign = info.optString("sign");

                                msgApi = WXAPIFactory.createWXAPI(KdrPayActivity.this, null);
                                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WECHAT_APP_ID";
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
     * Fetches the order string from the message field and passes it to PayTask.payV2, which blocks
     * until the Alipay flow ends, so it runs on a new thread. The result map goes back to mHandler
     * with what set to SDK_PAY_FLAG. A body that is not JSON shows a failure toast; a status other
     * than 1 shows nothing.
     */
    private void alPay(String orderId) {
        OkGo.<String>post(URLConstance.KDR_PAY_ALI)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                final String msg = object.optString("message");
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(KdrPayActivity.this);
                                        Map<String, String> result = alipay.payV2(msg, true);
                                        Log.i("msp", result.toString());

                                        // This msg is a new Message local to run and hides the
                                        // captured order string, which payV2 has already consumed
                                        // on the line above.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(KdrPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Pays from the account balance: it posts uid and orderid, shows the server message as a toast
     * in both cases, and closes the screen only on status 1.
     */
    private void yuePay(String orderId) {
        Log.d("订单信息》》》》", "orderId:" + orderId);
        OkGo.<String>post(URLConstance.YUE_CHARGE)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Toast.makeText(KdrPayActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(KdrPayActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Requests both permissions together when either one is missing; the answer arrives in
     * onRequestPermissionsResult, and payment flow does not wait for it.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            // 若没有授权，弹出对话框向用户请求授权
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // Android returns an empty result array when the request is interrupted, so this
                // case gets the same missing-permission toast as a denial.
                if (grantResults.length == 0) {
                    Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                } else {
                    // A single denied entry shows the missing-permission toast and returns early;
                    // the granted toast appears only when every entry is granted.
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(this, "缺少权限。"
                                    + "请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Toast.makeText(this, "所需权限已授予AlipaySDK ", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //关闭接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEventBus(FinishActivityEventBus data) {
        // The subscription runs on the main thread, and only status 1 closes the screen; any other
        // status is ignored.
        if (data.getStatus() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView; without it the default bus would keep a
        // reference to this destroyed activity and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_pay;
    }
}
