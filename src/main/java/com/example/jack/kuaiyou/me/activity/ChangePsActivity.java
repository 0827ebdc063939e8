/*
 * Lets the user set a new password, confirmed by an SMS code. The stored user id keys both
 * requests: getCode asks the server to send a code for it, and the confirm button posts the id
 * together with the typed password and code. Replies are JSON, where "status" 1 means success and
 * "message" is shown to the user as a toast.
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
import com.example.jack.kuaiyou.ui.edittext.PwdEditText;
import com.example.jack.kuaiyou.ui.edittext.SmsEditText;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePsActivity extends BaseActivity {

    @BindView(R.id.activity_change_ps_back)
    TextView backTv;

    @BindView(R.id.pwd)
    PwdEditText psEdt;


    @BindView(R.id.smsCode)
    SmsEditText codeEdt;

    @BindView(R.id.change_ps_btn)
    Button qrBtn;

    private int userId;
    private String ps;
    private String code;
    /**
     * Holds the "message" from the last successful code request. It is written and shown only
     * inside getCode.
     */
    private String msm;
    private String phone;

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_ps;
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

        qrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password and code are sent exactly as typed. Whether they are acceptable is
                // decided by the status in the server's reply.
                ps = psEdt.getText().toString();
                code = codeEdt.getSmsCode();
                changePs();
            }
        });

    }

    /**
     * Both branches toast the server's "message"; only status 1 also closes the screen. A reply
     * that is not JSON shows a fixed failure toast instead.
     */
    private void changePs() {
        OkGo.<String>post(URLConstance.SET_CHANGE_PS)
        .params("uid", userId)
        .params("password", ps)
        .params("note", code)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A missing "status" reads as 0 and takes the failure branch.
                    if (object.optInt("status") == 1) {
                        Toast.makeText(ChangePsActivity.this, object.optString("message"), Toast
                        .LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ChangePsActivity.this, object.optString("message"), Toast
                        .LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed is logged and reported to the user.
                    e.printStackTrace();
                    Toast.makeText(ChangePsActivity.this, "修改失败", Toast
                    .LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses the same SMS endpoint and uid key as the phone-change screen. A successful reply also
     * saves the message in msm and shows it as a toast.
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
                        Log.d("修改密码", "message:" + object.optString("message"));
                        msm = object.optString("message");
                        Toast.makeText(ChangePsActivity.this, msm, Toast
                        .LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
