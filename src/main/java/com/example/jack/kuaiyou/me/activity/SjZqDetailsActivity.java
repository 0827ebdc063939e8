/*
 * Shows one self-pickup order and lets the user confirm that the goods were collected. initView
 * reads orderId from the intent and userId from SPUtils, then getOrderDetails posts both to
 * ORDER_DETAILS_LIST. On status 1 it parses "info" into the bean and fills the text views and the
 * goods container. initData wires the back view to finish and the main button to markQh. markQh
 * posts the same orderId and userId to SJ_ZQ_QRSH and closes the screen when the server accepts.
 */
package com.example.jack.kuaiyou.me.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.OrderDetailsBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SjZqDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_order_details_back)
    TextView backTv;
    @BindView(R.id.activity_order_details_btn)
    Button button;
    @BindView(R.id.activity_order_details_shop_name)
    TextView shopNameTv;
    @BindView(R.id.activity_order_details_sj_pstype)
    TextView sjPsTypeTv;
    @BindView(R.id.activity_order_details_sj_address_type)
    TextView sjAddressTypeTv;
    @BindView(R.id.activity_order_details_sj_address)
    TextView sjAddressTv;
    @BindView(R.id.activity_order_details_remark)
    TextView sjRemarkTv;
    @BindView(R.id.activity_order_details_goods_num)
    TextView goodNumTv;
    @BindView(R.id.activity_order_details_xiaoji)
    TextView xjMoneyTv;
    @BindView(R.id.activity_order_details_youhui)
    TextView yhPriceTv;
    @BindView(R.id.activity_order_details_shiji)
    TextView sjMoneyTv;
    @BindView(R.id.activity_order_details_order_id)
    TextView orderNumTv;
    @BindView(R.id.activity_order_details_create_time)
    TextView orderTimeTv;
    @BindView(R.id.activity_order_details_yh_price)
    TextView youhuiPriceTv;
    @BindView(R.id.activity_order_details_shangjia_ll)
    LinearLayout shangjiaLl;
    @BindView(R.id.activity_order_details_goods_container)
    LinearLayout addGoodsLl;
    private OrderDetailsBean bean;
    /**
     * Starts as an empty list in getOrderDetails and is replaced by the bean's goods list once a
     * response parses, so the view helper always receives the list from the latest successful
     * load.
     */
    private List<OrderDetailsBean.GoodslistBean> goodsBeen;
    /**
     * Shared by both requests; it comes only from the "orderId" intent extra, so a missing extra
     * sends null for "orderid".
     */
    private String orderId;
    private int userId;
    private int psType;
    private int orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_zq_details;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        // Falls back to 0 when no "userId" has been stored, and that 0 is sent as "uid" in both
        // requests.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:"+userId);
        Log.d("订单id","orderId:"+orderId);
        getOrderDetails();
    }

    private void getOrderDetails() {
        // Reset before each request so an earlier list is not kept while a new one is loading.
        goodsBeen = new ArrayList<>();
        OkGo.<String>post(URLConstance.ORDER_DETAILS_LIST)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // bean is assigned only on status 1; any other status leaves it null
                            // and the check below stops before any view is touched.
                            if (jsonObject.optInt("status") == 1) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                                bean = new OrderDetailsBean();
                                bean.pareJSON(jsonObject1);
                            }
                            // nothing to show when the order could not be loaded
                            if (bean == null) {
                                return;
                            }
                            // Both values are stored in fields for later use; the labels below do
                            // not depend on them.
                            orderType = bean.getType();
                            goodsBeen = bean.getGoodslist();
                            psType = bean.getMerchant_errand();
                            orderTimeTv.setText(bean.getCreatetime());
                            orderNumTv.setText(bean.getOrdersn());
                            shopNameTv.setText(bean.getService_name());
                                // The delivery and address labels are fixed text for the pickup
                                // case and do not depend on psType.
                                sjPsTypeTv.setText("自取");
                                sjAddressTypeTv.setText("取货地址");
                            sjAddressTv.setText(bean.getFinish_address());
                            // The discount is written to two views, youhuiPriceTv and yhPriceTv,
                            // from the same getter.
                            youhuiPriceTv.setText("¥ " + bean.getDiscount_price());
                            sjRemarkTv.setText(bean.getRemark());
                            // The count is the number of entries in the goods list, not a sum of
                            // quantities: three entries show "共3件".
                            goodNumTv.setText("共" + bean.getGoodslist().size() + "件");
                            xjMoneyTv.setText("小计：¥" + bean.getSum_price());
                            sjMoneyTv.setText("¥ " + bean.getActual_price());
                            yhPriceTv.setText("¥ " + bean.getDiscount_price());
                            // Adds one row per goods entry to addGoodsLl; it runs last, after all
                            // the text fields are set.
                            CommonViewsUtils.addDetailsGoodsInfo(SjZqDetailsActivity.this, goodsBeen, addGoodsLl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SjZqDetailsActivity.this, "订单详情加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markQh();
            }
        });
    }

    /**
     * Confirms pickup for this order. Status 1 shows the server message and finishes the activity;
     * any other status shows the message and keeps the screen open so the user can press the
     * button again.
     */
    private void markQh() {
        OkGo.<String>post(URLConstance.SJ_ZQ_QRSH)
                .params("orderid", orderId)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                String message = jsonObject.optString("message");
                                Toast.makeText(SjZqDetailsActivity.this,message,Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                String message = jsonObject.optString("message");
                                Toast.makeText(SjZqDetailsActivity.this,message,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
