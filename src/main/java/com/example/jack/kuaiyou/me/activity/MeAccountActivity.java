/*
 * Shows the signed-in user's balance and total earnings and opens three related screens. initView
 * reads the stored user id, then posts it as uid to the money-info endpoint. On status 1, the
 * balance and earnings_sum strings from the info object are shown with a 元 suffix, and the balance
 * is also kept in yue. initData wires the rows: txLl passes yue to TxActivity under the key "yue",
 * while czLl and wdzdLl open CzActivity and WdzdActivity with no extras.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MeAccountActivity extends BaseActivity{

    @BindView(R.id.activity_me_account_back)
    TextView backTv;
    /**
     * Taken from the intent extra "type", with 0 when the extra is absent.
     */
    private int type;
    @BindView(R.id.activity_me_account_yue)
    TextView yueTv;
    @BindView(R.id.activity_me_account_shouyi)
    TextView shouyiTv;
    @BindView(R.id.activity_me_account_shouyi_rl)
    RelativeLayout shouyiRl;
    @BindView(R.id.activity_me_account_tx_ll)
    LinearLayout txLl;
    @BindView(R.id.activity_me_account_cz_ll)
    LinearLayout czLl;
    @BindView(R.id.activity_me_account_wdzd_ll)
    LinearLayout wdzdLl;

    private int userId;
    /**
     * Balance string from the last status-1 answer; it stays null until then, so a tap on txLl
     * before the answer arrives puts a null "yue" extra into the intent.
     */
    private String yue;
    private String shouyi;
     @Override
    protected int getLayoutId() {
        return R.layout.activity_me_account;
    }

    @Override
    protected void initView() {
         type = getIntent().getIntExtra("type",0);
        // The cast needs the stored value to be an Integer; 0 is passed as the default when no
        // userId has been saved.
        userId = (Integer) SPUtils.get(this,"userId",0);

        // The request is asynchronous, so the text views keep their layout text until onSuccess
        // runs; userId has to be read first because it goes into the request when it is built.
        getMoneyInfo();

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * 账户余额信息
     */
    private void getMoneyInfo() {
        OkGo.<String>post(URLConstance.MONEY_INFO).params("uid",userId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // optInt gives 0 for a missing or non-numeric status, so any answer but 1
                    // leaves the views and fields as they were.
                    int status = json.optInt("status");
                    if(status == 1){
                        JSONObject info = json.optJSONObject("info");
                        yue = info.optString("balance");
                        yueTv.setText(yue+"元");

                        shouyi = info.optString("earnings_sum");
                        // A missing key yields optString's empty default, so only the 元 suffix
                        // would show.
                        shouyiTv.setText(shouyi+"元");

                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; nothing on screen changes.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        txLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent txIntent = new Intent(MeAccountActivity.this,TxActivity.class);
                // The balance goes on as the String received from the server, not as a number.
                txIntent.putExtra("yue",yue);
                startActivity(txIntent);
            }
        });

        czLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CzActivity.class);
            }
        });

        wdzdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WdzdActivity.class);

            }
        });
    }
}
