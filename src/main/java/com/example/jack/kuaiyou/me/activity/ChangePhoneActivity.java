/*
 * Lets the user replace their phone number after confirming it with an SMS code. The stored user
 * id is used only to ask the server to send the code. The new number and the typed code are posted
 * together once both pass local checks. Every server reply is parsed as JSON, where an integer
 * "status" of 1 means success and "message" carries the server's text.
 */
package com.example.jack.kuaiyou.me.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.edittext.SmsEditText;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.activity_change_phone_back)
    TextView backTv;


    @BindView(R.id.change_phone_btn)
    Button changeBtn;

    @BindView(R.id.phoneNum)
    ClearEditText phoneEdt;

    @BindView(R.id.smsCode)
    SmsEditText codeEdt;

    private int userId;
    private String phone;
    private String code;

    @Override
    protected void initView() {
        // The id saved under "userId" in SPUtils, or 0 when nothing is saved. The cast assumes the
        // stored value is an Integer.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initData() {
        backTv
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        codeEdt.setOnGetSmsListener(new SmsEditText.OnGetSmsClick() {
            @Override
            public void onSmsClick() {
                getCode();
            }
        });

        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone and code are copied into fields so that change() can read them when it
                // builds the request after this click handler returns.
                phone = phoneEdt.getText().toString();
                code = codeEdt.getSmsCode();
                // The format check runs first. Only a number that passes it reaches the emptiness
                // test below, which in practice guards the SMS code.
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(ChangePhoneActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
                        change();
                    } else {
                        Toast.makeText(ChangePhoneActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends the typed phone under "phone" and the SMS code under "note". On status 1 the screen
     * closes without a toast. Any other status shows the server's "message" as a toast.
     */
    private void change() {
        OkGo.<String>post(URLConstance.LOGIN_MESSAGE)
        .params("phone", phone)
        .params("note", code)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // optInt gives 0 when "status" is absent, so a reply without that key is
                    // treated as a failure.
                    if (object.optInt("status") == 1) {
                        finish();
                    } else {
                        Toast.makeText(ChangePhoneActivity.this, object.optString("message"), Toast
                        .LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is logged and reported to the user.
                    e.printStackTrace();
                    Toast.makeText(ChangePhoneActivity.this, "修改失败", Toast
                    .LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the server to send a code for the stored uid, not for the typed number. Only status 1
     * calls resetButton() on the SMS field. Other statuses, and bodies that are not JSON, give the
     * user no feedback.
     */
    private void getCode() {
        OkGo.<String>post(URLConstance.CHANGE_PHONE_PS_SMS)
        .params("uid", userId)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("status") == 1) {
                        codeEdt.resetButton();
                        Log.d("验证码登录", "message:" + object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
