/*
 * Lets the user submit a pickup code and a weight for one order: the order id comes from the
 * intent and the user id from SPUtils. Pressing the mark button checks that both fields are filled
 * and that the order id is nonzero, then posts uid, parcel_pw, weight and orderid to
 * PT_GET_GOOD_USER. On status 1 it posts PtqhEventBus(1) to the default EventBus and closes.
 * Otherwise it stays open and shows the server's message, or a failure toast if the body is not
 * JSON.
 */
package com.example.jack.kuaiyou.news.activity;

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
import com.example.jack.kuaiyou.news.bean.PtqhEventBus;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PtqhActivity extends BaseActivity {

    @BindView(R.id.activity_ptqh_back)
    TextView backTv;
    @BindView(R.id.activity_ptqh_qhm_edt)
    EditText qhCodeEdt;
    @BindView(R.id.activity_ptqh_weight_edt)
    EditText weightEdt;
    @BindView(R.id.activity_ptqh_mark_btn)
    Button markBtn;

    /**
     * Copied from the edit text on each click, so each request sends whatever was typed when the
     * button was pressed.
     */
    private String qhCode;
    private String weight;
    private int orderId;
    private int userId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ptqh;
    }

    @Override
    protected void initView() {
        userId= (int) SPUtils.get(this,"userId",0);
        Log.d("userId","userId:"+userId);
        // 0 when the intent carries no orderId, and 0 blocks submission in the click handler.
        orderId=getIntent().getIntExtra("orderId",0);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PtqhActivity.this.finish();
            }
        });
        markBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qhCode=qhCodeEdt.getText().toString();
                // The weight is sent as the typed text, with no numeric parsing or range check
                // here.
                weight=weightEdt.getText().toString();
                // The checks run in order and only the first failure is reported: with both fields
                // empty, only the pickup-code prompt appears.
                if (StringUtils.isEmpty(qhCode)){
                    Toast.makeText(PtqhActivity.this,"请填写取货码",Toast.LENGTH_SHORT).show();
                }
                else if (StringUtils.isEmpty(weight)){
                    Toast.makeText(PtqhActivity.this,"请填写重量",Toast.LENGTH_SHORT).show();
                }
                else if (orderId!=0){
                    ptGetGood();
                }else {
                    Toast.makeText(PtqhActivity.this,"订单id出错",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void ptGetGood(){
        OkGo.<String>post(URLConstance.PT_GET_GOOD_USER)
                .params("uid",userId)
                .params("parcel_pw",qhCode)
                .params("weight",weight)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿取货结果","response:"+response.body());
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            if (jsonObject.optInt("status")==1){
                                // The event is posted before finish(), so subscribers of the
                                // default bus receive value 1 as this screen closes.
                                EventBus.getDefault().post(new PtqhEventBus(1));
                                PtqhActivity.this.finish();
                            }
                            else {
                                // Any status other than 1 keeps the screen and its input, so the
                                // user can correct it and press again.
                                Toast.makeText(PtqhActivity.this,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON ends here: the trace is printed and a
                            // submit-failed toast is shown.
                            e.printStackTrace();
                            Toast.makeText(PtqhActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
