/*
 * Lets the user type a topic tag and posts it with the stored user id to ADD_PERSONAL_TAG. The
 * save button checks the trimmed text first and shows a toast when it is empty. A status 1 reply
 * closes the screen without passing anything back. Any other status shows the server's message and
 * leaves the text in place for another try.
 */
package com.example.jack.kuaiyou.release.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
 * 自定义话题
 * The typed tag is saved as one of the user's own tags (ADD_PERSONAL_TAG); the screen closes when
 * the server accepts it and shows the server message otherwise.
 */
public class CustomeActivity extends BaseActivity {

    private TextView backTv;
    private TextView saveTv;
    private EditText tagEdt;

    /**
     * 0 when no user id is stored; sent as "uid".
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custome;
    }

    @Override
    protected void initView() {
        backTv = (TextView) findViewById(R.id.activity_custome_back);
        saveTv = (TextView) findViewById(R.id.activity_custome_save_tv);
        tagEdt = (EditText) findViewById(R.id.activity_custome_edt);
        userId = (int) SPUtils.get(this, "userId", 0);
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before both the check and the request, so leading and trailing spaces
                // never reach the server.
                String tag = tagEdt.getText().toString().trim();
                if (StringUtils.isEmpty(tag)) {
                    Toast.makeText(CustomeActivity.this, "话题不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    addTag(tag);
                }
            }
        });
    }

    private void addTag(String tag) {
        OkGo.<String>post(URLConstance.ADD_PERSONAL_TAG)
                .params("uid", userId)
                .params("label", tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("自定义话题", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                // Closes with no result and no event.
                                finish();
                            } else {
                                Toast.makeText(CustomeActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, and the screen stays open with no
                            // message shown.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
