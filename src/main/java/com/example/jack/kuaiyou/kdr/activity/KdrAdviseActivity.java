/*
 * Collects the user's feedback text and phone number and posts them, with the stored user id, to
 * the feedback endpoint. The save button checks only that the text is not empty, copies both
 * inputs into fields and then calls saveAdvise, which reads those fields. When the reply has
 * status 1, the server's message is shown and the screen closes; any other status shows the
 * message and keeps the form open.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 意见反馈
 */

public class KdrAdviseActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_advise_back)
    TextView backTv;                 //返回
    @BindView(R.id.activity_kdr_advise_edit)
    EditText adviseEdt;                 //反馈内容
    @BindView(R.id.activity_kdr_advise_phone_edit)
    EditText phoneEdt;                  //反馈人手机号码
    @BindView(R.id.activity_kdr_advise_save_btn)
    Button saveBtn;                 //确定
    /**
     * Defaults to 0 when no user id is stored; it is sent as "uid".
     */
    private int userId;
    /**
     * Set from the inputs just before saveAdvise runs, which reads these fields rather than the
     * views.
     */
    private String advise;
    private String phone;

    @Override
    protected void initView() {

        userId = (int) SPUtils.get(KdrAdviseActivity.this, "userId", 0);    //获取用户id
    }

    @Override
    protected void initData() {

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on every tap, so a resubmit always sends the current text.
                advise = adviseEdt.getText().toString();
                phone = phoneEdt.getText().toString();

                // Only the feedback text is checked; the phone number is sent even when it is
                // empty.
                if (StringUtils.isEmpty(advise)) {
                    Toast.makeText(KdrAdviseActivity.this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    saveAdvise();   //上传反馈
                }

            }
        });

    }


    /**
     * 上传反馈
     */
    private void saveAdvise() {
        OkGo.<String>post(URLConstance.KDR_ADVISE).params("uid", userId).params("content", advise)
                .params("phone", phone).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("KDR用户反馈", "response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    // Status 1 closes the screen after the server message is shown; see the else
                    // branch for other statuses.
                    if (status == 1) {
                        String message = jsonObject.optString("message");
                        Toast.makeText(KdrAdviseActivity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String message = jsonObject.optString("message");
                        Toast.makeText(KdrAdviseActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows a generic failure toast and leaves the
                    // form open.
                    e.printStackTrace();
                    Toast.makeText(KdrAdviseActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_advise;
    }

}
