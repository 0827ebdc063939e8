/*
 * Runs the checkout screen for one order. It reads an order id from the launching intent, fetches
 * that order's number and price from the server, lets the user pick one of three payment channels,
 * and starts payment through the chosen channel. The three row listeners keep the flags wxPay,
 * aliPay and yuePay mutually exclusive, and the pay button dispatches on whichever flag is 1
 * together with secPayType, which picks orderId (type 0) or secOrderId (type 1). WeChat payment is
 * handed to the WeChat SDK, while Alipay runs payV2 on a worker thread and posts its result back
 * to mHandler on the main thread. The balance path completes with a single server call, and
 * successful Alipay or balance payments open PaySucessActivity with the price loaded earlier.
 */
package com.example.jack.kuaiyou.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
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
import com.example.jack.kuaiyou.goods.activity.PaySucessActivity;
import com.example.jack.kuaiyou.goods.bean.FinishActivityEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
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

/**
 * 支付
 */

public class PayActivity extends BaseActivity {

    /**
     * Message.what code posted by the Alipay worker thread; it is the only case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Fields annotated with BindView are assigned directly by PayActivity_ViewBinding, so they
     * cannot be private.
     */
    @BindView(R.id.activity_pay_back)
    TextView backTv;
    @BindView(R.id.wx_btn)
    RadioButton wxBtn;
    @BindView(R.id.zfb_btn)
    RadioButton zfbBtn;
    @BindView(R.id.ye_btn)
    RadioButton yeBtn;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.activity_pay_order_num)
    TextView orderNumTv;
    @BindView(R.id.activity_pay_order_price)
    TextView orderPriceTv;

    /**
     * Each payment channel has a tappable row plus an unchecked and a checked icon, and only one
     * checked icon is shown at a time.
     */
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.ali_rl)
    RelativeLayout aliRl;
    @BindView(R.id.yue_rl)
    RelativeLayout yueRl;
    @BindView(R.id.wx_check)
    ImageView wxCheck;
    @BindView(R.id.wx_checked)
    ImageView wxChecked;
    @BindView(R.id.ali_check)
    ImageView aliCheck;
    @BindView(R.id.ali_checked)
    ImageView aliChecked;
    @BindView(R.id.yue_check)
    ImageView yueCheck;
    @BindView(R.id.yue_checked)
    ImageView yueChecked;

    /**
     * Id for a first-time payment, taken from the orderId extra. It may be null when the screen is
     * opened for a repeat payment.
     */
    private String orderId;
    private String orderNum;
    /**
     * Price string from the order-info response, forwarded to PaySucessActivity. It stays null
     * until that request succeeds with status 1.
     */
    private String orderPrice;

    /**
     * Repeat-payment id, built by string concatenation so a missing int extra becomes "0".
     */
    private String secOrderId;
    /**
     * 0 selects orderId and 1 selects secOrderId. Any other value loads no order and makes the pay
     * button do nothing.
     */
    private int secPayType;

    /**
     * WeChat prepay values copied from the latest wxPay or wxSecPay response. They are null until
     * such a response arrives, which is what the pay-button log prints on a first tap.
     */
    private String appid;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;

    /**
     * Channel selection flags, each 0 or 1. All start at 0, so tapping pay before picking a row
     * does nothing.
     */
    private int wxPay;
    private int aliPay;
    private int yuePay;

    /**
     * Logged-in user id read through SPUtils with 0 passed as the default; it is sent only with
     * the balance payment.
     */
    private int userId;
    /**
     * Shared by requestPermission and onRequestPermissionsResult to match the permission answer to
     * its request.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    //微信
    private PayReq req;
    IWXAPI msgApi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The stored value comes back as Object and is cast to Integer; 0 is the fallback passed
        // in.
        userId = (Integer) SPUtils.get(PayActivity.this, "userId", 0);
        Log.d("userId", "userId:"+userId);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        secOrderId = "" + intent.getIntExtra("secOrderId", 0);
        secPayType = intent.getIntExtra("secType", 0);
        // Registered here and unregistered in onDestroy, so finishActivityEventBus can close the
        // screen while it is alive.
        EventBus.getDefault().register(this);
        Log.d("二次付款》》》》", "secOrderId:"+secOrderId);
        // Loads the order number and price for display. With type 0 and an empty orderId, or with
        // any type other than 0 or 1, nothing is fetched and the labels are not updated.
        if (secPayType == 0 && !StringUtils.isEmpty(orderId)){
            getOrderInfo(orderId);
        }else if (secPayType == 1){
            getOrderInfo(secOrderId);
        }
        // Asks for phone-state and storage access up front. The answer only produces a toast and
        // does not gate payment.
        requestPermission();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each row listener sets its own flag to 1 and the other two to 0, and swaps the icons so
        // only its checked icon shows. If the three listeners fell out of step and two flags were
        // 1, the button's check order (WeChat, then Alipay, then balance) would decide.
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxChecked.setVisibility(View.VISIBLE);
                wxCheck.setVisibility(View.GONE);
                aliCheck.setVisibility(View.VISIBLE);
                aliChecked.setVisibility(View.GONE);
                yueCheck.setVisibility(View.VISIBLE);
                yueChecked.setVisibility(View.GONE);
                aliPay = 0;
                yuePay = 0;
                wxPay = 1;
            }
        });
        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxChecked.setVisibility(View.GONE);
                wxCheck.setVisibility(View.VISIBLE);
                aliCheck.setVisibility(View.GONE);
                aliChecked.setVisibility(View.VISIBLE);
                yueCheck.setVisibility(View.VISIBLE);
                yueChecked.setVisibility(View.GONE);
                wxPay = 0;
                yuePay = 0;
                aliPay = 1;
            }
        });
        yueRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Dispatches first on the selected channel, then on secPayType. WeChat uses wxPay for a
        // first payment and wxSecPay for a repeat; Alipay and balance use one method for both
        // cases, with only the id differing. Every tap sends a fresh server request.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wxPay == 1){
                    Log.d("微信支付》》》", "appid:"+appid+"partnerId:"+partnerId+"prepayId:"+prepayId+"nonceStr:"+nonceStr+"timeStamp:"+timeStamp+"packageValue:"+packageValue+"sign:"+sign);
                    if (secPayType == 0 && !StringUtils.isEmpty(orderId)){
                        wxPay(orderId);
                    }else if (secPayType ==1){
                        wxSecPay(secOrderId);
                    }
                }else if (aliPay == 1){
                    if (secPayType == 0 && !StringUtils.isEmpty(orderId)){
                        alPay(orderId);
                    }else if (secPayType ==1){
                        alPay(secOrderId);
                    }
                }else if (yuePay == 1){
                    if (secPayType == 0 && !StringUtils.isEmpty(orderId)){
                        yuePay(orderId);
                    }else if (secPayType ==1){
                        yuePay(secOrderId);
                    }
                }
            }
        });
    }

    /**
     * Posts the id as orderid to ORDER_INFO. On status 1, the info object supplies price (kept in
     * orderPrice and shown with a ¥ prefix) and ordersn. Other statuses leave the screen
     * unchanged, and an unparsable body only prints a stack trace.
     */
    private void getOrderInfo(String orderId) {
        Log.d("订单信息》》》》", "orderId:"+orderId);
        OkGo.<String>post(URLConstance.ORDER_INFO)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("订单信息》》》》", "responese:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1){
                                JSONObject jsonInfo = jsonObject.optJSONObject("info");
                                orderPrice = jsonInfo.optString("price");
                                orderNumTv.setText("订单号："+jsonInfo.optString("ordersn"));
                                orderPriceTv.setText("¥"+jsonInfo.optString("price"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as wxPay, but against WX_SEC_PAY for repeat payments. The response fields are
     * stored in the activity fields before the PayReq is built from them.
     */
    public void wxSecPay(String orderId){
        OkGo.<String>post(URLConstance.WX_SEC_PAY)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("微信二次支付》》》》", "responese:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1){
                                JSONObject jsonInfo = jsonObject.optJSONObject("info");
                                appid = jsonInfo.optString("appid");
                                nonceStr = jsonInfo.optString("noncestr");
                                packageValue = jsonInfo.optString("package");
                                partnerId = jsonInfo.optString("partnerid");
                                prepayId = jsonInfo.optString("prepayid");
                                timeStamp = jsonInfo.optString("timestamp");
                                sign = jsonInfo.optString("sign");
                                // A new IWXAPI is created and registered on each response. sendReq
                                // hands the request to the WeChat app, and the payment outcome is
                                // not handled in this class.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);

                                msgApi.registerApp("YOUR_WX_APP_ID");
                                PayReq req = new PayReq();
                                req.appId			=         	"YOUR_WX_APP_ID";
                                req.partnerId		=         	partnerId;
                                req.prepayId		=         	prepayId;
                                // The package field is set to the literal "Sign=WXPay" rather than
                                // the package value read from the response.
                                req.packageValue	=          	"Sign=WXPay";
                                req.nonceStr		=         	nonceStr;
                                req.timeStamp		=       	timeStamp;
                                req.sign			=         	sign;
                                msgApi.sendReq(req);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts orderid to WX_PAY. On status 1, it copies noncestr, package, partnerid, prepayid,
     * timestamp and sign from info and sends a PayReq built from those values. Any other status is
     * dropped without feedback to the user.
     */
    public void wxPay(String orderId){
        OkGo.<String>post(URLConstance.WX_PAY)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("微信支付》》》》", "responese:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1){
                                JSONObject jsonInfo = jsonObject.optJSONObject("info");
                                appid = jsonInfo.optString("appid");
                                nonceStr = jsonInfo.optString("noncestr");
                                packageValue = jsonInfo.optString("package");
                                partnerId = jsonInfo.optString("partnerid");
                                prepayId = jsonInfo.optString("prepayid");
                                timeStamp = jsonInfo.optString("timestamp");
                                sign = jsonInfo.optString("sign");
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);

                                msgApi.registerApp("YOUR_WX_APP_ID");
                                PayReq req = new PayReq();
                                req.appId			=         	"YOUR_WX_APP_ID";
                                req.partnerId		=         	partnerId;
                                req.prepayId		=         	prepayId;
                                req.packageValue	=          	"Sign=WXPay";
                                req.nonceStr		=         	nonceStr;
                                req.timeStamp		=       	timeStamp;
                                req.sign			=         	sign;
                                msgApi.sendReq(req);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts orderid to ALI_PAY. On status 1, the message field carries the order string given to
     * the Alipay SDK. A JSON parse error shows a failure toast, while a status other than 1 shows
     * nothing.
     */
    private void alPay(String orderId) {
        OkGo.<String>post(URLConstance.ALI_PAY)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1){
                                final String msg = jsonObject.optString("message");
                                // payV2 blocks until the user leaves the Alipay flow, so it runs
                                // on a new thread and its result is handed back through mHandler
                                // instead of touching views here.
                                final Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayActivity.this);
                                        Map<String, String> result = alipay.payV2(msg, true);
                                        Log.i("msp", result.toString());

                                        // The what code lets mHandler recognise this result, and
                                        // the result Map travels as obj to be cast back there.
                                        Message message = new Message();
                                        message.what = SDK_PAY_FLAG;
                                        message.obj = result;
                                        mHandler.sendMessage(message);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Pays from the account balance in one request by posting uid and orderid to YUE_CHARGE.
     * Status 1 toasts the server message, opens PaySucessActivity with orderPrice and closes this
     * screen. Any other status toasts the message and stays.
     */
    private void yuePay(String orderId) {
        Log.d("订单信息》》》》", "orderId:"+orderId);
        OkGo.<String>post(URLConstance.YUE_CHARGE)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1){
                                Toast.makeText(PayActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PayActivity.this, PaySucessActivity.class);
                                intent.putExtra("price", orderPrice);
                                startActivity(intent);
                                finish();
                            }else {
                                Toast.makeText(PayActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * No-arg Handler created during construction on the main thread, so handleMessage runs on that
     * thread's looper and may update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the SDK's result map. Only resultStatus decides success, and
                    // the failure toast appends the PayResult's string form.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayActivity.this, PaySucessActivity.class);
                        intent.putExtra("price", orderPrice);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Requests both permissions together when either one is missing. If both are already granted,
     * nothing is asked.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);

        }
    }

    /**
     * Acts only on PERMISSIONS_REQUEST_CODE. An empty result array, as Android returns for a
     * cancelled request, or any denied entry shows the missing-permission toast; the confirmation
     * appears only when every entry is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                Toast.makeText(PayActivity.this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
            } else {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(PayActivity.this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Toast.makeText(PayActivity.this, "所需权限已授予AlipaySDK ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Delivered on the main thread. Status 1 closes this screen and any other status is ignored;
     * it fires only between registration in initView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEventBus(FinishActivityEventBus fAEB){
        if (fAEB.getStatus() == 1){
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
