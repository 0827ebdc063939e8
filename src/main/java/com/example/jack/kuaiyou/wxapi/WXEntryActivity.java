/*
 * Receives the WeChat SDK result for an auth request and turns the returned code into app state.
 * onCreate hands the launching intent to the SDK, which calls onReq or onResp. A successful auth
 * response starts three chained asynchronous HTTP calls: the code is exchanged for access_token
 * and openid, the token is used to fetch the WeChat user info, and then URLConstance.WX_CODE
 * decides between a backend login and an EventBus post for binding. A successful login stores the
 * profile in preferences, registers a JPush alias, registers and logs in to Hyphenate IM, posts a
 * UserEventBus and finishes.
 */
package com.example.jack.kuaiyou.wxapi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.jpush.TagAliasOperatorHelper;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.bean.WxBandEventBus;
import com.example.jack.kuaiyou.me.bean.WxTxEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private BaseResp resp = null;
    private IWXAPI api;
    /**
     * Placeholder app id; it is passed to createWXAPI and fills APPID in the token URL.
     */
    private String WX_APP_ID = "YOUR_WX_APP_ID";
    // 用code换取access_token的网址
    private String GetCodeRequest = "https://" + System.getProperty("kuaiyou.wechat.host", "api.weixin.qq.com/") + "sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    // 获取用户信息的网址
    private String GetUserInfo = "https://" + System.getProperty("kuaiyou.wechat.host", "api.weixin.qq.com/") + "sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    /**
     * Fills SECRET in the token URL and is masked with *** when that URL is logged.
     */
    private String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * These profile fields are filled from the backend login response in wxLogin and copied into
     * preferences and the UserEventBus.
     */
    private int userId;
    String name;
    String headUrl;
    private int sex;
    private int typeId;
    private int singleId;
    private int audit;
    String balance;
    private int attentionNum;
    private int plazaNum;
    private int collectNum;
    private int wxStatus;
    String wxUrl;
    private String IMId;
    private int address;
    String openid;
    /**
     * JPush alias state; action stays -1 until bandJPush sets it to 2.
     */
    String alias = null;
    int action = -1;
    private TagAliasOperatorHelper.TagAliasBean tagAliasBean;
    boolean isAliasAction = false;


    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wxentry);
        // handleIntent reads the SDK result from the launching intent and calls back into onReq or
        // onResp of this activity.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    /**
     * 请求回调
     */
    @Override
    public void onReq(BaseReq arg0) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    /**
     * 响应回调
     */
    @Override
    public void onResp(BaseResp resp) {
        if (this.resp != null) {
            this.resp = this.resp;
        }
        // Only ERR_OK continues. The four listed failure codes close the activity without posting
        // any event, and any other code leaves it open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://发送成功
                // Only auth responses are processed; other response types with ERR_OK leave the
                // activity open.
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://登录
                        // The code is trimmed before it is URL-encoded into the token request.
                        String code = ((SendAuth.Resp) (resp)).code.trim();
                        // The callback runs after onResp has returned; the activity stays open
                        // until a later step calls finish.
                        OkGo.<String>get(getCodeRequest(code)).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("微信登录获取授权返回结果","response："+response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String access_token = jsonObject.optString("access_token");
                                    // openid is kept in a field as well as in preferences because
                                    // the binding branches in getUserInfo(String) post it later.
                                    openid = jsonObject.optString("openid");
                                    SPUtils.put(WXEntryActivity.this,"openid",openid);
                                    Log.d("微信登录获取授权返回结果","openid："+openid);
                                    // The two-argument overload only builds the URL; the
                                    // one-argument overload issues the request.
                                    String getUserInfo = getUserInfo(access_token,openid);
                                    getUserInfo(getUserInfo);
                                } catch (JSONException e) {
                                    // A body that is not JSON is only printed, and the activity is
                                    // left open.
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_COMM://发送失败
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://发送被拒绝
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://发送取消
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the ACCESS_TOKEN and OPENID tokens with URL-encoded values, stores the result in the
     * GetUserInfo field and returns it.
     */
    private String getUserInfo(String access_token, String openid) {
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openid));
        return GetUserInfo;
    }

    /**
     * Fetches the WeChat profile and routes by URLConstance.WX_CODE. A value of 1 forwards the raw
     * body to the backend login. A value of 0 posts openid and nickname as a WxTxEventBus. A value
     * of 3 posts openid, nickname, headimgurl and unionid as a WxBandEventBus. Any other value
     * posts nothing and keeps the activity open.
     */
    private void getUserInfo(String url) {
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("获取用户信息","userInfo："+response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String nickname = jsonObject.optString("nickname");
                    String headimgurl = jsonObject.optString("headimgurl");
                    String unionid = jsonObject.optString("unionid");
                    if (URLConstance.WX_CODE==1){
                        //微信登录
                        String message = response.body();
                        // The whole user-info JSON, not the auth code, is sent as the code
                        // parameter.
                        wxLogin(message);
                    }else if (URLConstance.WX_CODE==0){
                        //绑定提现
                        EventBus.getDefault().post(new WxTxEventBus(openid,nickname));
                        Toast.makeText(WXEntryActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else if(URLConstance.WX_CODE==3){
                        //绑定微信
                        EventBus.getDefault().post(new WxBandEventBus(openid,nickname,headimgurl,unionid));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the profile to the backend. Only when status is 1 does it read the user object under
     * the key messahe, save it, set up push and IM, announce the login and finish; any other
     * status does nothing and leaves the activity open.
     */
    private void wxLogin(String message) {
        //微信登录传值给后台返回用户信息给我
        OkGo.<String>post(URLConstance.WX_LOGIN)
                .params("code",message)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("后台返回给我的用户信息","response："+response.body());
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.body());
                            int status = jsonObject1.optInt("status");
                            if (status==1){
                                JSONObject jsonObject2 = jsonObject1.optJSONObject("messahe");
                                Log.d("userInfo","userInfo:"+jsonObject2);
                                userId = jsonObject2.optInt("id");
                                name = jsonObject2.optString("nickname");
                                sex  = jsonObject2.optInt("sex");
                                headUrl = jsonObject2.optString("avatar");
                                typeId = jsonObject2.optInt("type_id");
                                singleId = jsonObject2.optInt("soleid");
                                audit = jsonObject2.optInt("audit");
                                balance = jsonObject2.optString("balance");
                                attentionNum = jsonObject2.optInt("attention_sum");
                                plazaNum = jsonObject2.optInt("plaza_sum");
                                collectNum = jsonObject2.optInt("collect_sum");
                                wxStatus =jsonObject2.optInt("Wxstatus");
                                wxUrl = jsonObject2.optString("WXavatar");
                                // Most fields go through SPUtils, while the WeChat avatar and
                                // login status go to the private login preferences file below.
                                SPUtils.put(WXEntryActivity.this,"wxStatus",wxStatus);
                                SPUtils.put(WXEntryActivity.this,"userId",userId);
                                SPUtils.put(WXEntryActivity.this,"name",name);
                                SPUtils.put(WXEntryActivity.this,"headImg",headUrl);
                                SPUtils.put(WXEntryActivity.this,"typeId",typeId);
                                SPUtils.put(WXEntryActivity.this,"singleId",singleId);
                                SPUtils.put(WXEntryActivity.this,"audit",audit);
                                SPUtils.put(WXEntryActivity.this,"balance",balance);
                                SPUtils.put(WXEntryActivity.this,"attentionNum",attentionNum);
                                SPUtils.put(WXEntryActivity.this,"plazaNum",plazaNum);
                                SPUtils.put(WXEntryActivity.this,"collectNum",collectNum);
                                SPUtils.put(WXEntryActivity.this,"sex",sex);
                                SharedPreferences preferences = getSharedPreferences("login",android.content.Context.MODE_PRIVATE);//私有数据
                                SharedPreferences.Editor editor = preferences.edit();//获取编辑器
                                editor.putString("wxHeadUrl",wxUrl);
                                editor.putInt("loginstatus",wxStatus);
                                // commit writes synchronously, so these values are stored before
                                // the UserEventBus post and finish.
                                editor.commit();//提交修改
                                Log.d("验证码登录","message:"+jsonObject1.optString("message"));
                                //极光通知
                                bandJPush(userId);
                                //环信IM
                                IMId = userId+"ky";
                                // The IM id is the user id plus lowercase ky, so id 42 gives 42ky;
                                // the push alias from bandJPush uses uppercase Ky instead.
                                SPUtils.put(WXEntryActivity.this,"UserIMId",IMId);
                                // IMRegister returns as soon as its thread starts, so the event
                                // post and finish below do not wait for IM.
                                IMRegister(IMId,"123456");
                                //post登录结果
                                EventBus.getDefault().post(new UserEventBus(userId,name,headUrl,typeId,singleId,audit,status,balance,attentionNum,plazaNum,collectNum,sex,wxStatus,wxUrl));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only a malformed body shows the failure toast; a status other than 1
                            // shows nothing.
                            Toast.makeText(WXEntryActivity.this,"登陆失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds an alias-set request with action 2; for example, userId 42 gives the alias 42Ky.
     */
    private void bandJPush(int userId) {
        alias = userId+"Ky";
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        isAliasAction = true;
        action = 2;
        tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        // The shared static sequence is incremented before use, so this request is handed to
        // handleAction with a new number alongside the bean.
        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),  TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * The login runs asynchronously through the callback; success and failure are only logged.
     */
    private void IMLogin(String ImId,String password) {
        EMClient.getInstance().login(ImId, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("快友IM","登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.d("快友IM","登录失败："+code+message);
            }
        });
    }

    /**
     * createAccount reports failure by throwing HyphenateException. Registration and login both
     * run on a new thread, and login is tried whether or not registration succeeded.
     */
    private void IMRegister(final String ImId, final String password) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(ImId, password);
                    Log.d("快友IM","注册成功");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    Log.d("快友IM","注册失败："+e.getErrorCode()+e.getMessage());
                }
                IMLogin(ImId, password);
            }
        }).start();
    }

    /**
     * Fills APPID, SECRET and CODE with URL-encoded values in that order, stores the result back
     * in the GetCodeRequest field and returns it.
     */
    private String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnodeUTF8(WX_APP_ID));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnodeUTF8(WX_APP_SECRET));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEnodeUTF8(code));
        String result = GetCodeRequest;
        // The encoded secret is replaced by *** so the logged URL does not contain it.
        Log.d("微信登录第一步网址","微信登录第一步网址："+result.replace(urlEnodeUTF8(WX_APP_SECRET), "***"));
        return result;
    }

    /**
     * If encoding throws, the error is printed and the input is returned unchanged.
     */
    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
