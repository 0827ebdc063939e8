/*
 * Profile screen that keeps the values on screen, the locally stored values and the server in
 * step. initView finds the views, makes this activity their click listener and registers it with
 * EventBus. initData reads the stored userId, sex, head image and name, shows them, and then asks
 * the server for the full profile. Edits arrive as events from the editing screens, and each one
 * is sent out through changeUserInfo. Unregistering in onDestroy ends the event subscriptions.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.ChangeSignEventBus;
import com.example.jack.kuaiyou.me.bean.ChangeUserInfoEventBus;
import com.example.jack.kuaiyou.me.bean.ChangeUserNameEventBus;
import com.example.jack.kuaiyou.me.bean.ChangeUserSexEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 * Shows the stored head image, name and sex, then fills every row (signature and phone too) from
 * BASE_INFO. Name, sex and signature are edited on their own screens, which post their events
 * here; each change is shown at once (name and sex are also stored) and saved through
 * CHANGE_PERSON_INFO, after which ChangeUserInfoEventBus(1) lets the Me tab reload.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView backTv;
    private ImageView headImg;
    private RelativeLayout nameRl, sexRl, signRl, phoneRl;
    private TextView nameTv, sexTv, signTv, phoneTv;

    /**
     * Both come from stored preferences in initData. userId is sent as uid with every request, and
     * sex is also updated from BASE_INFO and from edits.
     */
    private int userId;
    private int sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        backTv = (TextView) findViewById(R.id.activity_user_info_back);
        headImg = (ImageView) findViewById(R.id.activity_user_info_head_img);
        nameRl = (RelativeLayout) findViewById(R.id.activity_user_info_name_rl);
        nameTv = (TextView) findViewById(R.id.activity_user_info_name_tv);
        sexRl = (RelativeLayout) findViewById(R.id.activity_user_info_sex_rl);
        sexTv = (TextView) findViewById(R.id.activity_user_info_sex_tv);
        signRl = (RelativeLayout) findViewById(R.id.activity_user_info_sign_rl);
        signTv = (TextView) findViewById(R.id.activity_user_info_sign_tv);
        phoneRl = (RelativeLayout) findViewById(R.id.activity_user_info_phone_rl);
        phoneTv = (TextView) findViewById(R.id.activity_user_info_phone_tv);

        backTv.setOnClickListener(this);
        nameRl.setOnClickListener(this);
        sexRl.setOnClickListener(this);
        signRl.setOnClickListener(this);
        phoneRl.setOnClickListener(this);

        // Paired with unregister in onDestroy; EventBus throws if the same object is registered
        // twice, so registration stays in this one place.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Stored values are shown first so the screen is filled before BASE_INFO answers; the
        // casts assume SPUtils.get returns an int for userId and sex and a String for the others.
        userId = (int) SPUtils.get(this, "userId", 0);
        sex = (int) SPUtils.get(this, "sex", 0);
        showHead((String) SPUtils.get(this, "headImg", ""));
        nameTv.setText((String) SPUtils.get(this, "name", ""));
        showSex();
        getUserInfo();
    }

    /**
     * 获取个人资料
     */
    private void getUserInfo() {
        OkGo.<String>post(URLConstance.BASE_INFO)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("个人资料", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only status 1 updates the views; any other status, or a body that is
                            // not JSON, leaves the stored values on screen.
                            if (object.optInt("status") == 1) {
                                JSONObject info = object.optJSONObject("info");
                                showHead(info.optString("avatar"));
                                nameTv.setText(info.optString("nickname"));
                                // Keeping sex in the field means the sex row passes the server's
                                // value to ChangeSexActivity; this response does not write it back
                                // to storage.
                                sex = info.optInt("sex");
                                showSex();
                                signTv.setText(info.optString("signature"));
                                phoneTv.setText(info.optString("phone"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改个人资料，key 为 nickname、sex 或 signature
     */
    private void changeUserInfo(String key, String value) {
        // key names the profile field being saved and value is its new text; sex is sent as its
        // number in string form, for example "2".
        OkGo.<String>post(URLConstance.CHANGE_PERSON_INFO)
                .params("uid", userId)
                .params(key, value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("修改个人资料", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // On status 1 the change is announced so the Me tab can reload.
                            // Otherwise the server message is shown as a toast, and the value
                            // already shown and stored here stays as it is.
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new ChangeUserInfoEventBus(1));
                            } else {
                                Toast.makeText(UserInfoActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showHead(String headUrl) {
        // An empty URL, such as the "" default or a missing avatar, shows the default head icon
        // instead.
        if (StringUtils.isEmpty(headUrl)) {
            Glide.with(this).load(R.mipmap.icon_head_default).into(headImg);
        } else {
            Glide.with(this).load(headUrl).into(headImg);
        }
    }

    //1男 2女
    private void showSex() {
        // Codes other than 1 and 2, such as the default 0, show an empty sex text.
        if (sex == 1) {
            sexTv.setText("男");
        } else if (sex == 2) {
            sexTv.setText("女");
        } else {
            sexTv.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_user_info_back:
                finish();
                break;
            case R.id.activity_user_info_name_rl:
                startActivity(ChangeNameActivity.class);
                break;
            case R.id.activity_user_info_sex_rl:
                // The current code goes along as extra "sex", for example 2 when 女 is shown.
                Intent intent = new Intent(this, ChangeSexActivity.class);
                intent.putExtra("sex", sex);
                startActivity(intent);
                break;
            case R.id.activity_user_info_sign_rl:
                startActivity(MySignActivity.class);
                break;
            case R.id.activity_user_info_phone_rl:
                startActivity(ChangePhoneActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler touch views no matter which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUserNameEventBus(ChangeUserNameEventBus bus) {
        nameTv.setText(bus.getName());
        // Storing the name lets the next visit show it before BASE_INFO answers.
        SPUtils.put(this, "name", bus.getName());
        changeUserInfo("nickname", bus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUserSexEventBus(ChangeUserSexEventBus bus) {
        sex = bus.getSex();
        showSex();
        SPUtils.put(this, "sex", sex);
        changeUserInfo("sex", String.valueOf(sex));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSignEventBus(ChangeSignEventBus bus) {
        // The signature is not stored locally, so it only comes back through BASE_INFO.
        signTv.setText(bus.getSign());
        changeUserInfo("signature", bus.getSign());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }
}
