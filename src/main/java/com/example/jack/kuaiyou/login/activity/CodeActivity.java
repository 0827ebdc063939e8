/*
 * Runs a login screen where the user signs in with a phone number and an SMS code, or hands off to
 * QQ or WeChat sign-in. The SMS and QQ paths each post to the server with OkGo. On status 1 they
 * copy the user record under "messahe" into fields and SPUtils, bind a push alias, register and
 * log into the Hyphenate IM account, post a UserEventBus event and finish. For QQ, QQLogin starts
 * the Tencent login, onActivityResult routes the result to loginListener, and that listener stores
 * the token and then fetches the QQ user info. The WeChat path sets URLConstance.WX_CODE to 1,
 * sends an auth request and finishes without waiting for a reply.
 */
package com.example.jack.kuaiyou.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.jpush.TagAliasOperatorHelper;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.activity.ServiceXieYiActivity;
import com.example.jack.kuaiyou.me.activity.YinSiActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.edittext.SmsEditText;
import com.example.jack.kuaiyou.utils.QQUtil;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BindView fields below are assigned by CodeActivity_ViewBinding and set back to null by its
 * unbind.
 */
public class CodeActivity extends BaseActivity {
    @BindView(R.id.phoneNum)
    ClearEditText phoneNumEdt;
    @BindView(R.id.smsCode)
    SmsEditText codeEdt;
    @BindView(R.id.pslogin_tv)
    TextView psLoginTv;
    @BindView(R.id.codeLogin)
    Button loginBtn;
    @BindView(R.id.aty_codelogin_back)
    ImageView backImg;
    @BindView(R.id.code_login_wx)
    ImageView wxLoginImg;
    @BindView(R.id.code_login_qq)
    ImageView qqLoginImg;
    @BindView(R.id.kyse_use_xieyi)
    TextView userXyTv;
    @BindView(R.id.yinsi)
    TextView yinsiXyTv;

    /**
     * Static, and replaced by a new instance on every WXLogin call.
     */
    private static IWXAPI WXapi;
    /**
     * The same id is passed to both createWXAPI and registerApp.
     */
    private String WX_APP_ID="YOUR_WX_APP_ID";
    private String code;
    private String phone;


    /**
     * Profile values from the last successful server login. Each path copies them into preferences
     * and into the UserEventBus event.
     */
    String name;
    String balance;
    String headUrl;

    private int address;


    private int userId;
    private int typeId;
    private int singleId;
    private int audit;
    private int attentionNum;
    private int plazaNum;
    private int collectNum;
    private int sex;


    /**
     * Read from "Wxstatus". The QQ path also writes it as "loginstatus" in the "login"
     * preferences.
     */
    private int wxStatus;
    private String wxUrl;
    /**
     * Rebuilt on each bandJPush call.
     */
    private TagAliasOperatorHelper.TagAliasBean tagAliasBean;
    private String openId;

    /**
     * Static because the static initOpenidAndToken must reach it. It is created in initView, so
     * initView must run before QQLogin or updateUserInfo.
     */
    private static Tencent mTencent;//qq使用的
    private UserInfo mInfo;
    /**
     * Overwritten by bandJPush on each login.
     */
    String  alias = null;
    int action = -1;
    boolean isAliasAction = false;



    @Override
    protected void initView() {
        // Uses the application context so the Tencent instance does not hold this activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this.getApplicationContext());
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Validates the typed phone before asking the server for a code.
        codeEdt.setOnGetSmsListener(new SmsEditText.OnGetSmsClick() {
            @Override
            public void onSmsClick() {
                phone = phoneNumEdt.getText().toString();

                // The format check runs first, so the empty-phone toast can appear only if
                // judgePhoneNums accepts an empty string.
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(CodeActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isEmpty(phone)) {
                        getCode(phone);
                    } else {
                        Toast.makeText(CodeActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both inputs at click time and overwrites the phone and code fields.
                phone = phoneNumEdt.getText().toString();
                code = codeEdt.getSmsCode();

                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(CodeActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
                        login(phone, code);
                    } else {
                        Toast.makeText(CodeActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        psLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CodeActivity.this, PsLoginActivity.class);
                startActivity(intent);
                // Finishes so that Back does not return to this screen from the password login.
                finish();
            }
        });
        wxLoginImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLogin();
            }
        });

        qqLoginImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQLogin();
            }
        });
    }

    /**
     * Asks for scope "all". The result comes back through onActivityResult and then loginListener.
     */
    private void QQLogin() {
        mTencent.login(this,"all",loginListener);
    }

    /**
     * BaseUiListener's onComplete rejects null or empty responses, so doComplete sees only a
     * non-empty JSONObject.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // The token must be set first. updateUserInfo checks isSessionValid and builds
            // UserInfo from getQQToken.
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };

    /**
     * Does nothing if the session is not valid, for example when initOpenidAndToken found a
     * missing key.
     */
    private void updateUserInfo() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(final Object response) {
                    // This local shadows the code field. The whole QQ user-info response, as a
                    // string, is sent as the "code" parameter.
                    String  code = response.toString();

                    Log.d("QQ登录","code:"+code);
                    PostRequest postRequest = OkGo.post(URLConstance.QQ_LOGIN)
                            .params("code", code);
                    // The cast lets the result be stored back into the raw PostRequest variable.
                    postRequest = (PostRequest) postRequest.params("openid",mTencent.getOpenId());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.d("QQ登录","response:"+response);
                            try {
                                JSONObject object = new JSONObject(response.body());
                                int status = object.optInt("status");
                                // Only status 1 is handled. Any other status shows nothing, unlike
                                // the SMS login.
                                if (status == 1) {
                                    JSONObject userInfo = object.optJSONObject("messahe");
                                    Log.d("userInfo","userInfo:"+userInfo);
                                    userId = userInfo.optInt("id");
                                    name = userInfo.optString("nickname");
                                    sex = userInfo.optInt("sex");
                                    headUrl = userInfo.optString("avatar");
                                    typeId = userInfo.optInt("type_id");
                                    singleId = userInfo.optInt("soleid");
                                    audit = userInfo.optInt("audit");
                                    balance = userInfo.optString("balance");
                                    attentionNum = userInfo.optInt("attention_sum");
                                    plazaNum = userInfo.optInt("plaza_sum");
                                    collectNum = userInfo.optInt("collect_sum");
                                    wxStatus = userInfo.optInt("Wxstatus");
                                    wxUrl = userInfo.optString("WXavatar");
                                    SPUtils.put(CodeActivity.this, "wxStatus", wxStatus);
                                    SPUtils.put(CodeActivity.this, "userId", userId);
                                    SPUtils.put(CodeActivity.this, "name", name);
                                    SPUtils.put(CodeActivity.this, "headImg", headUrl);
                                    SPUtils.put(CodeActivity.this, "typeId", typeId);
                                    SPUtils.put(CodeActivity.this, "singleId", singleId);
                                    SPUtils.put(CodeActivity.this, "audit", audit);
                                    SPUtils.put(CodeActivity.this, "balance", balance);
                                    SPUtils.put(CodeActivity.this, "attentionNum", attentionNum);
                                    SPUtils.put(CodeActivity.this, "plazaNum", plazaNum);
                                    SPUtils.put(CodeActivity.this, "collectNum", collectNum);
                                    SPUtils.put(CodeActivity.this, "sex", sex);
                                    // The "login" preferences get wxHeadUrl and loginstatus, here
                                    // set to wxStatus. commit writes them synchronously.
                                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString("wxHeadUrl", wxUrl);
                                    editor.putInt("loginstatus", wxStatus);
                                    editor.commit();
                                    Log.d("QQ登录","message:"+object.optString("message"));
                                    // Order after a server login: push alias, IM id, IM
                                    // registration, event, finish.
                                    bandJPush(userId);
                                    // For example, userId 42 gives the IM id "42ky", while
                                    // bandJPush uses the alias "42Ky".
                                    IMId = userId+"ky";

                                    SPUtils.put(CodeActivity.this, "UserIMId", IMId);
                                    IMRegister(IMId,"123456");

                                    // The status argument is the response status, which is always
                                    // 1 in this branch.
                                    EventBus.getDefault().post(new UserEventBus(userId, name, headUrl, typeId, singleId, audit, object.optInt("status"), balance, attentionNum, plazaNum, collectNum, sex,wxStatus,wxUrl));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Shown only when the response body is not valid JSON.
                                Toast.makeText(CodeActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            };
            // Uses the token stored by initOpenidAndToken. The listener above receives the profile
            // response.
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    /**
     * getString throws if access_token, expires_in or openid is missing. The catch swallows the
     * error, leaves the token unset, and updateUserInfo then skips.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            Log.d("QQ登录","openId:"+openId+"expires:"+expires);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch(Exception e) {
        }
    }


    private void WXLogin() {
          // Sets a shared flag to 1 before the request is sent.
          URLConstance.WX_CODE = 1;
        WXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        WXapi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope and tags the request with a fixed state string.
        req.scope = "snsapi_userinfo";


        req.state = "kuaiyou";
        WXapi.sendReq(req);
        // Closes this screen right after sending the request.
        finish();
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {

        // Sends only the phone number.
        PostRequest postRequest = OkGo.post(URLConstance.GET_MESSAGE_CODE)
                .params("phone", phone);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    // Status 1 resets the SMS button. Other statuses give the user no feedback.
                    if(status == 1){
                        //成功 获取验证码
                        codeEdt.resetButton();
                        Log.d("验证码登录", "message:" + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param phone
     * @param code
     */
    private void login(String phone, String code) {

        // Sends the phone and the SMS code. The code goes under the parameter name "note".
        PostRequest postRequest = OkGo.post(URLConstance.LOGIN_MESSAGE)
                .params("phone", phone);
        postRequest.params("note", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            JSONObject jUser = new JSONObject(body);

                            int status = jUser.optInt("status");
                            if (status == 1) {
                                JSONObject userInfo = jUser.optJSONObject("messahe");
                                Log.d("userInfo","userInfo:"+userInfo);
                                userId = userInfo.optInt("id");
                                name = userInfo.optString("nickname");
                                headUrl = userInfo.optString("avatar");
                                typeId = userInfo.optInt("type_id");
                                singleId = userInfo.optInt("soleid");
                                audit = userInfo.optInt("audit");
                                balance = userInfo.optString("balance");
                                attentionNum = userInfo.optInt("attention_sum");
                                plazaNum = userInfo.optInt("plaza_sum");
                                collectNum = userInfo.optInt("collect_sum");
                                sex = userInfo.optInt("sex");
                                wxStatus = userInfo.optInt("Wxstatus");
                                wxUrl = userInfo.optString("WXavatar");
                                SPUtils.put(CodeActivity.this, "wxStatus", wxStatus);
                                SPUtils.put(CodeActivity.this, "userId", userId);
                                SPUtils.put(CodeActivity.this, "name", name);
                                SPUtils.put(CodeActivity.this, "headImg", headUrl);
                                SPUtils.put(CodeActivity.this, "typeId", typeId);
                                SPUtils.put(CodeActivity.this, "singleId", singleId);
                                SPUtils.put(CodeActivity.this, "audit", audit);
                                SPUtils.put(CodeActivity.this, "balance", balance);
                                SPUtils.put(CodeActivity.this, "attentionNum", attentionNum);
                                SPUtils.put(CodeActivity.this, "plazaNum", plazaNum);
                                SPUtils.put(CodeActivity.this, "collectNum", collectNum);
                                SPUtils.put(CodeActivity.this, "sex", sex);
                                // Unlike the QQ path, this stores the response status (1) as
                                // "loginstatus" in SPUtils. Only wxHeadUrl goes into the "login"
                                // preferences.
                                SPUtils.put(CodeActivity.this, "loginstatus", jUser.optInt("status"));
                                SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("wxHeadUrl", wxUrl);
                                editor.commit();

                                Log.d("验证码登录","message:"+jUser.optString("message"));
                                bandJPush(userId);
                                IMId = userId+"ky";

                                SPUtils.put(CodeActivity.this, "UserIMId", IMId);
                                IMRegister(IMId,"123456");

                                EventBus.getDefault().post(new UserEventBus(userId, name, headUrl, typeId, singleId, audit, jUser.optInt("status"), balance, attentionNum, plazaNum, collectNum, sex,wxStatus,wxUrl));
                                finish();
                            } else {
                                // A non-1 status shows the server's own message.
                                Toast.makeText(CodeActivity.this, jUser.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CodeActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 绑定极光
     * @param iD
     */
    private void bandJPush(int iD) {
        // For example, id 42 gives the alias "42Ky".
        alias = iD+"Ky";

        if (TextUtils.isEmpty(alias)) {

            return;
        }

        isAliasAction = true;

        // This action value and the alias are carried in the bean to the helper.
        action = 2;

        tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        // The shared sequence is incremented before use, so each call passes a new number to
        // handleAction.
        TagAliasOperatorHelper.sequence++;

        if(isAliasAction)
            tagAliasBean.alias = alias;

        tagAliasBean.isAliasAction = isAliasAction;


        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),TagAliasOperatorHelper.sequence,tagAliasBean);
    }

    /**
     * Set during login and also saved as "UserIMId".
     */
    private String IMId;

    /**
     * 登录IM系统
     * @param account
     * @param pwd
     */
    private void IMLogin(String account, String pwd) {
        // Asynchronous. Success and failure are only logged.
        EMClient.getInstance().login(account,pwd,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("快友IM", "登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                Log.d("快友IM", "登录失败："+code+error);
            }
        });
    }

    /**
     * 注册IM系统
     * @param account
     * @param pwd
     */
    private void IMRegister(final String account, final String pwd) {
        // createAccount blocks, so it runs on a new thread. IMLogin follows whether or not
        // registration succeeded, so an existing account still logs in.
        Thread registerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // call method in SDK
                    EMClient.getInstance().createAccount(account, pwd);
                    Log.d("快友IM", "注册成功");
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    Log.d("快友IM", "注册失败："+e.getErrorCode()+e.getMessage() );
                }
                IMLogin(account, pwd);
            }
        });
        registerThread.start();
    }

    @Override
    protected int getLayoutId() {
        // Layout that contains every view bound by CodeActivity_ViewBinding.
        return R.layout.activity_code;
    }


    /**
     * Shared QQ callback base. onComplete casts the response to JSONObject, shows a dialog for
     * null or empty input, and otherwise toasts success and calls doComplete.
     */
    private class BaseUiListener implements IUiListener {


        @Override
        public void onComplete(Object response) {
            if (null == response) {
                QQUtil.showResultDialog(CodeActivity.this, "返回为空", "登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                QQUtil.showResultDialog(CodeActivity.this, "返回为空", "登录失败");
                return;
            }
            Toast.makeText(CodeActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            doComplete((JSONObject)response);
        }

        /**
         * Empty hook. loginListener overrides it.
         */
        protected void doComplete(JSONObject values) {

        }
        @Override
        public void onError(UiError e) {
            // A failure or cancel shows a toast and dismisses any QQUtil dialog.
            QQUtil.toastMessage(CodeActivity.this, "onError: " + e.errorDetail);
            QQUtil.dismissDialog();
        }

        @Override
        public void onCancel() {
            QQUtil.toastMessage(CodeActivity.this, "onCancel: ");
            QQUtil.dismissDialog();

        }
    }

    @Override
    protected void initData() {
        // Opens the service agreement and privacy pages through BaseActivity's
        // startActivity(Class).
        userXyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ServiceXieYiActivity.class);
            }
        });
        yinsiXyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(YinSiActivity.class);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login and app bar request codes
        if(requestCode == 11101 ||
                requestCode == 10102) {
            // Hands the result to loginListener. super runs for every request code, including
            // these two.
            Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);
        }
        super.onActivityResult(requestCode,resultCode,data);
    }


}
