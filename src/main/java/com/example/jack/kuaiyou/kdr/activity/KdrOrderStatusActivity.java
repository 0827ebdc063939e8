/*
 * Shows the progress of one order as one of three stages, chosen by the integer extra orderType: 0
 * means waiting for a service person to accept, 1 means accepted and on the way, and 2 means
 * finished and waiting for the user's confirmation. initView reads the user id from shared
 * preferences and the order id and stage from the launching intent. It then sets the status text,
 * the button label, which of the three stage images is visible, and whether the loading image
 * spins. initData wires the button to the action for the same stage; for stage 2, overOrder posts
 * the ids to the confirm endpoint and closes the screen on success. Any other stage value leaves
 * the layout as inflated and the button without effect.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class KdrOrderStatusActivity extends BaseActivity {
    @BindView(R.id.activity_kdr_order_status_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_order_status_loading)
    ImageView loadingImg;
    @BindView(R.id.activity_kdr_order_status_wait_get_order_img)
    ImageView waitGetOrderImg;
    @BindView(R.id.activity_kdr_order_status_wait_over_order_img)
    ImageView waitOverOrderImg;
    @BindView(R.id.activity_kdr_order_status_over_order_img)
    ImageView overOrderImg;
    @BindView(R.id.activity_kdr_order_status_btn)
    Button statusBtn;
    @BindView(R.id.activity_kdr_order_status_tv)
    TextView statusTv;
    /**
     * userId and orderId only feed the confirm request in overOrder, while orderType is read by
     * both initView and the click listener, so both switches must keep the same 0/1/2 meaning.
     */
    private int userId;
    private int orderType;
    private int orderId;
    Animation currentLoadingAnimation;

    @Override
    protected void initView() {
        // If no id is stored this is 0, and 0 is what overOrder then sends as uid.
        userId = (int) SPUtils.get(this, "userId", 0);
        Intent intent = getIntent();
        // The default 3 matches none of the branches below, so a missing extra leaves the views as
        // laid out and makes the button do nothing.
        orderType = intent.getIntExtra("orderType", 3);
        orderId = intent.getIntExtra("orderId", 0);
        // Loaded once here so that startAnimation reuses the same Animation object each time.
        currentLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.kdr_loading_animation);
        if (orderType == 0) {
            startAnimation();
            statusTv.setText("等待服务人员接单中。。。");
            statusBtn.setText("返回首页");
            waitGetOrderImg.setVisibility(View.VISIBLE);
            waitOverOrderImg.setVisibility(View.GONE);
            overOrderImg.setVisibility(View.GONE);
        } else if (orderType == 1) {
            startAnimation();
            statusTv.setText("服务人员已接单，正在赶来的路上，请耐心等待~");
            statusBtn.setText("前往订单");
            waitGetOrderImg.setVisibility(View.GONE);
            waitOverOrderImg.setVisibility(View.VISIBLE);
            overOrderImg.setVisibility(View.GONE);
        } else if (orderType == 2) {
            endAnimation();
            statusTv.setText("订单已完成，请尽快确认完成~");
            statusBtn.setText("确认完成");
            waitGetOrderImg.setVisibility(View.GONE);
            waitOverOrderImg.setVisibility(View.GONE);
            overOrderImg.setVisibility(View.VISIBLE);
        }
    }

    private void endAnimation() {
        loadingImg.clearAnimation();
    }

    private void startAnimation() {
        loadingImg.startAnimation(currentLoadingAnimation);
    }

    @Override
    protected void initData() {
        statusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stage switch as initView: stage 0 just closes, stage 1 opens
                // KdrOrderActivity through the startActivity(Class) overload from the base class,
                // and stage 2 confirms on the server.
                if (orderType == 0) {
                    finish();
                } else if (orderType == 1) {
                    startActivity(KdrOrderActivity.class);
                } else if (orderType == 2) {
                    overOrder();
                }
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * On success it logs the body and finishes without reading the body, so any successful HTTP
     * reply closes the screen; onError only logs, which keeps the screen open for another tap.
     */
    private void overOrder() {
        OkGo.<String>post(URLConstance.KDR_USER_OVER_ORDER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR用户确认完成订单", "response:" + response.body());
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR用户确认完成订单", "Errresponse:" + response.body());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_order_status;
    }
}
