/*
 * Shows the signed-in user's profile screen. It reads the stored user id and posts it to the
 * user-info endpoint. When the reply's status is 1, it copies the returned fields into this
 * activity's state and updates the avatar, name, verification row and card section. Click
 * listeners on the rows open other screens. The verification row reads the audit value kept from
 * the last reply, so its behaviour depends on whether that request has finished.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.activity.ShenHeDetailsActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class KdrPersonActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_person_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_person_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_kdr_person_name_tv)
    TextView nameTv;
    @BindView(R.id.drljk)
    TextView endTimeTv;
    @BindView(R.id.activity_kdr_buy_rl)
    RelativeLayout buyRl;
    @BindView(R.id.activity_kdr_person_order_rl)
    RelativeLayout orderRl;
    @BindView(R.id.activity_kdr_person_address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.activity_kdr_person_rz_rl)
    RelativeLayout rzRl;
    @BindView(R.id.activity_kdr_person_yq_rl)
    RelativeLayout yqRl;
    @BindView(R.id.activity_kdr_person_advise_rl)
    RelativeLayout adviseRl;
    @BindView(R.id.activity_kdr_person_service_rl)
    RelativeLayout serviceRl;

    //身份认证
    private int audit; //0：未认证 1：认证中 2：认证成功 3：认证失败
    /**
     * Starts as the value saved under "userId" (0 if none) and is replaced by the id in the server
     * reply.
     */
    private int userId;
    private String userName;
    private String headUrl;
    private int typeId; //为0时显示认证入口
    private int type; //0:没买开点卡  1：已买开点卡
    private int endTime; //开点卡剩余天数


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_person;
    }

    @Override
    protected void initView() {
        // The cast expects the stored preference to be an Integer; the default 0 is what gets
        // posted when no id was saved.
        userId = (int) SPUtils.get(this, "userId", 0);
        getUserInfo();

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrOrderActivity.class);
            }
        });
        addressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrAddressActivity.class);
            }
        });
        rzRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until getUserInfo() succeeds, audit keeps its default 0, so an early tap opens
                // KdrRzActivity; a value outside 0 to 3 makes this tap do nothing.
                if (audit == 0) {//未认证
                    startActivity(KdrRzActivity.class);
                } else if (audit == 2 || audit == 1) {//认证成功或者认证中
                    Intent intent = new Intent(KdrPersonActivity.this, ShenHeDetailsActivity.class);
                    // Passes the current status, 1 or 2, on to the details screen.
                    intent.putExtra("audit", audit);
                    startActivity(intent);
                } else if (audit == 3) {//认证失败
                    Toast.makeText(KdrPersonActivity.this, "申请未通过，请重新申请", Toast.LENGTH_SHORT).show();
                    startActivity(KdrRzActivity.class);
                }
            }
        });
        yqRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrInvitationActivity.class);
            }
        });
        adviseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrAdviseActivity.class);
            }
        });
        serviceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrServiceActivity.class);
            }
        });

        buyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrBuyActivity.class);
            }
        });

    }

    private void getUserInfo() {
        // Sends uid as a form parameter; only onSuccess is overridden here, and it is the only
        // place the fields and views are filled.
        OkGo.<String>post(URLConstance.KDR_USER_INFO).params("uid", userId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("KDR用户信息", "response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    // Any other status, or a body that is not JSON (caught below), leaves fields
                    // and views unchanged.
                    if (status == 1) {
                        JSONObject infoObject = jsonObject.optJSONObject("info");
                        // optInt yields 0 for a missing or non-numeric key, so an absent audit,
                        // type_id or type behaves like 0.
                        audit = infoObject.optInt("audit");
                        userId = infoObject.optInt("id");
                        userName = infoObject.optString("nickname");
                        headUrl = infoObject.optString("avatar");
                        typeId = infoObject.optInt("type_id");
                        type = infoObject.optInt("type");
                        endTime = infoObject.optInt("endtime");

                        // An empty avatar URL shows the bundled default head image instead.
                        if (StringUtils.isEmpty(headUrl)) {
                            Glide.with(KdrPersonActivity.this).load(R.mipmap.icon_head_default).into(headImg);
                        } else {
                            Glide.with(KdrPersonActivity.this).load(headUrl).into(headImg);
                        }
                        nameTv.setText(userName);
                        // A type_id of 0, which is also what a missing key gives, shows the
                        // verification row; any other value hides it.
                        if (typeId == 0) {//显示认证入口
                            rzRl.setVisibility(View.VISIBLE);
                        } else {//不显示认证入口
                            rzRl.setVisibility(View.GONE);
                        }

                        // A type other than 0 or 1 leaves the card text and buy row as they were;
                        // with type 1 and endtime 30 the text reads 还剩30天.
                        if (type == 0) {    //没买开点卡
                            endTimeTv.setText("带扔垃圾卡");
                            buyRl.setVisibility(View.VISIBLE);
                        } else if (type == 1) {//买了开点卡
                            endTimeTv.setText("还剩" + endTime + "天");
                            buyRl.setVisibility(View.GONE);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
