/*
 * Signs a user in with a phone number and password. The login button checks both inputs and posts
 * them with OkGo. A response whose status is 1 has its user record copied into fields, handed to
 * SPUtils and a private "login" preferences file, and used to bind a JPush alias, to create and
 * log into a Hyphenate IM account, and to post a UserEventBus event before the screen closes. Any
 * other status shows a toast. PsLoginActivity_ViewBinding fills the @BindView fields, and initView
 * and initData attach click listeners to them.
 */
package com.example.jack.kuaiyou.login.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.App;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.greenDao.db.DaoSession;
import com.example.jack.kuaiyou.jpush.TagAliasOperatorHelper;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.activity.ServiceXieYiActivity;
import com.example.jack.kuaiyou.me.activity.YinSiActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.sqlite.User;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.edittext.PwdEditText;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PsLoginActivity extends BaseActivity {
    @BindView(R.id.aty_pslogin_back)
    ImageView backImg;
    @BindView(R.id.phoneNum)
    ClearEditText phone;
    @BindView(R.id.pwd)
    PwdEditText ps;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.kyse_use_xieyi)
    TextView userXyTv;
    @BindView(R.id.yinsi)
    TextView yinsiXyTv;
    @BindView(R.id.code_login_tv)
    TextView codeLoginTv;
    /**
     * Text read on the most recent login click; login also receives these values as parameters.
     */
    String phoneNum;
    String psNum;
    String headUrl;
    /**
     * These fields hold the user record from the last successful login response and are assigned
     * only inside login's callback.
     */
    private int userId;
    String name;
    private int typeId;
    private int singleId;
    String balance;
    private int audit;
    private String IMId;
    private int address;
    private int attentionNum;
    private int plazaNum;
    private int collectNum;
    private int sex;
    private int wxStatus;
    String wxUrl;

    @Override
    protected void initView() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are read fresh on every click, so edits made after an earlier failed
                // attempt are used.
                phoneNum = phone.getText().toString();
                psNum = ps.getText().toString();
                // The phone format is checked before emptiness, so a malformed number shows the
                // phone toast even when the password is blank too.
                if(StringUtils.judgePhoneNums(phoneNum)){
                    if(!StringUtils.isEmpty(phoneNum)&&!StringUtils.isEmpty(psNum)) {
                        login(phoneNum, psNum);
                    }else{
                        Toast.makeText(PsLoginActivity.this,"请输入完整信息",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(PsLoginActivity.this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        codeLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after switching to code login keeps this screen out of the back stack.
                startActivity(CodeActivity.class);
                finish();
            }
        });
    }

    private void login(String phoneNum, String psNum) {
        // Posts phone and password as form parameters; the result is handled only in onSuccess,
        // which receives the raw body string.
        OkGo.<String>post(URLConstance.LOGIN)
                .params("phone",phoneNum)
                .params("password",psNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt gives 0 when "status" is missing, so such a response takes
                            // the failure branch just like any status other than 1.
                            if(jsonObject.optInt("status")==1){
                                // The user record is read from the "messahe" object; the opt
                                // getters below give 0 or an empty string for missing keys instead
                                // of throwing.
                                JSONObject messahe = jsonObject.optJSONObject("messahe");
                                Log.d("userInfo", "userInfo:" + messahe);
                                userId = messahe.optInt("id");
                                name = messahe.optString("nickname");
                                headUrl = messahe.optString("avatar");
                                typeId = messahe.optInt("type_id");
                                singleId = messahe.optInt("soleid");
                                audit = messahe.optInt("audit");
                                balance = messahe.optString("balance");
                                attentionNum = messahe.optInt("attention_sum");
                                plazaNum = messahe.optInt("plaza_sum");
                                collectNum = messahe.optInt("collect_sum");
                                sex = messahe.optInt("sex");
                                wxStatus = messahe.optInt("Wxstatus");
                                 wxUrl = messahe.optString("WXavatar");
                                Log.d("登录成功绑定的微信","wxStatus："+wxStatus+"wxUrl:"+wxUrl);
                                SPUtils.put(PsLoginActivity.this, "userId", userId);
                                SPUtils.put(PsLoginActivity.this, "name", name);
                                SPUtils.put(PsLoginActivity.this, "headImg", headUrl);
                                SPUtils.put(PsLoginActivity.this, "typeId", typeId);
                                SPUtils.put(PsLoginActivity.this, "singleId", singleId);
                                SPUtils.put(PsLoginActivity.this, "audit", audit);
                                SPUtils.put(PsLoginActivity.this, "balance", balance);
                                // This stores the status value, which is always 1 on this branch,
                                // under "loginstatus".
                                SPUtils.put(PsLoginActivity.this,"loginstatus",jsonObject.optInt("status"));
                                SPUtils.put(PsLoginActivity.this,"wxStatus",wxStatus);
                                // The WeChat avatar URL goes to a separate private "login"
                                // preferences file; commit writes it synchronously before
                                // continuing.
                                SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString("wxHeadUrl",wxUrl); edit.commit();
                                // The push alias uses the suffix "Ky" while the IM id below uses
                                // "ky", so for userId 42 they are "42Ky" and "42ky".
                                bandJPush(userId);
                                IMId = userId+"ky";
                                SPUtils.put(PsLoginActivity.this, "UserIMId", IMId);
                                // IMRegister starts its own thread and returns at once, so the
                                // event and finish below do not wait for the IM account.
                                IMRegister(IMId,"123456");
                                //eventbus传递用户信息
                                EventBus.getDefault().post(new UserEventBus(userId,name,headUrl,typeId,singleId,audit,jsonObject.optInt("status"),balance,attentionNum,plazaNum,collectNum,sex,wxStatus,wxUrl));
                                // Closing happens right after the event is posted, while the IM
                                // registration thread may still be running.
                                finish();
                            }else{
                                // The failure toast appends the server's "message" text, or
                                // nothing if that key is absent.
                                Toast.makeText(PsLoginActivity.this,"登陆失败"+jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON lands here and shows the generic
                            // failure toast.
                            e.printStackTrace();
                            Toast.makeText(PsLoginActivity.this,"登陆失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Logs into Hyphenate asynchronously; success and failure are only logged, and progress
     * updates are ignored.
     */
    private void IMLogin(String IMId, String s) {
        EMClient.getInstance().login(IMId,s,new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("快友IM","登录成功");
            }

            @Override
            public void onError(int i, String s) {
                Log.d("快友IM","登录失败："+i+s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * createAccount is called synchronously and reports failure by throwing HyphenateException, so
     * it runs off the main thread.
     */
    private void IMRegister(final String IMId, final String s) {
        new Thread(new Runnable()
        {
            public void run()
            {
                try {
                    // call method in SDK
                    EMClient.getInstance().createAccount(IMId, s);
                    Log.d("快友IM","注册成功");

                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    Log.d("快友IM","注册失败："+e.getErrorCode() + e.getMessage());


                }
                // Login is attempted whether or not creation succeeded, so a failed creation (for
                // instance an existing account) still falls through to logging in.
                IMLogin(IMId, s);

            }
        }).start();
    }

    /*
    数据存入数据库
     */
    private void insertUser(String id,String name,String avatar){
        // Builds a User row from the given id, name and avatar and inserts it through the shared
        // DaoSession from App.
        DaoSession mDaoSession = App.getmDaoSession();
        User user = new User();
        user.setUserId(id);
        user.setUserName(name);
        user.setAvatar(avatar);
        mDaoSession.insert(user);
    }

    /**
     * 绑定极光设备,方便后期的推送-----激光极光推送（JPush）
     * @param id
     */
    private TagAliasOperatorHelper.TagAliasBean tagAliasBean;
    /**
     * Alias request state is kept in fields and overwritten on each bandJPush call.
     */
    String alias = null;
    int action = -1;
    boolean isAliasAction = false;
    private void bandJPush(int id) {
        // The alias is the numeric id with "Ky" appended, for example 42 becomes "42Ky".
        alias = id + "Ky";
        if (TextUtils.isEmpty(alias)){
            return;
        }

        isAliasAction = true;
        action = 2;
        tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        // The shared static sequence is incremented before use, so each request is sent with a new
        // number alongside its bean.
        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        // The application context is passed, so the helper does not hold this activity after it
        // finishes.
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);


    }

    @Override
    protected void initData() {
        // The agreement and privacy links open their screens without finishing this one, so Back
        // returns to the login form.
        userXyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ServiceXieYiActivity.class);
            }
        });
        yinsiXyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(YinSiActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // onDestroy only delegates to the superclass.
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id listed in PsLoginActivity_ViewBinding.
        return R.layout.activity_pslogin;
    }

}
