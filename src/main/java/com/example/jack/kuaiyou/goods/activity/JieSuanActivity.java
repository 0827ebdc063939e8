/*
 * Checkout screen for shopping-cart items grouped by shop. initView reads the stored user id and
 * the "shoppingid" extra, then getOrderInfo posts both to the server and, on status 1, fills the
 * delivery address, lists each shop through JieSuanAdapter and shows the summed price. The address
 * row opens AddAddressActivity, and its result replaces the shown address and addressId. The pay
 * row refuses to go on while addressId is 0; otherwise it posts the list built by makeArrayToJson
 * and, on status 1, opens PayActivity with the returned order id. The network callbacks, click
 * handlers and result handler share addressId, userId and shopCartBeen.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.adapter.JieSuanAdapter;
import com.example.jack.kuaiyou.goods.bean.GoodPayOrderBean;
import com.example.jack.kuaiyou.goods.bean.ShopCartBean;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.me.activity.AddAddressActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页面
 */

public class JieSuanActivity extends BaseActivity {

    @BindView(R.id.activity_jiesuan_address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.activity_jiesuan_rv)
    RecyclerView jieSuanRv;
    @BindView(R.id.ljzf_rl)
    RelativeLayout ljzfRl;
    @BindView(R.id.activity_jiesuan_user_name)
    TextView userName;
    @BindView(R.id.activity_jiesuan_user_phone_num)
    TextView userPhone;
    @BindView(R.id.activity_jiesuan_address)
    TextView userAddress;
    @BindView(R.id.activity_null_address_tv)
    TextView nullAddressTv;
    @BindView(R.id.activity_jiesuan_remarks)
    TextView reMarks;
    @BindView(R.id.activity_jiesuan_total_money)
    TextView totalMoney;
    @BindView(R.id.activity_jiesuan_back)
    TextView backTv;
    private String name;
    private String phone;
    private String address;
    private int userId;
    /**
     * 0 means no address; set by getOrderInfo or onActivityResult and checked before ordering.
     */
    private int addressId;
    /**
     * Holds the intent extra for the first request; makeArrayToJson then reuses it as scratch and
     * leaves the last shop's id list in it.
     */
    private String shopCartId;
    private JieSuanAdapter jieSuanAdapter;
    /**
     * Shops in the checkout; replaced by each successful getOrderInfo and read again when the
     * order is placed.
     */
    private List<ShopCartBean> shopCartBeen;
    private ShopCartBean shopCartBean;
    private List<GoodPayOrderBean> goodPayOrderBeen;
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    private JSONObject jsonObject2;
    private String jsonBeanString;
    private GoodPayOrderBean goodPayOrderBean;
    private List<ShopCartBean.GoodsBean> goodsBeen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiesuan;
    }

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(JieSuanActivity.this, "userId", 0);

        Log.d("userId", "userId:" + userId);

        shopCartId = getIntent().getStringExtra("shoppingid");

        Log.d("结算", "shopCartId:" + shopCartId);

        shopCartBeen = new ArrayList<>();
        goodsBeen = new ArrayList<>();

        // Only starts the request; the views are filled later, in the callback.
        getOrderInfo();
    }

    private void getOrderInfo() {
        OkGo.<String>post(URLConstance.SHOPPING_CART_JS)
                .params("uid", userId)
                .params("shoppingid", shopCartId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            // optInt gives 0 for a missing status, so any reply but status 1
                            // leaves the screen unfilled.
                            if (jsonObject.optInt("status") == 1) {

                                JSONObject jsonObject1 = jsonObject.optJSONObject("address");

                                // An empty phone counts as no saved address: the hint view is
                                // shown and addressId keeps its earlier value, 0 on first load.
                                if (StringUtils.isEmpty(jsonObject1.optString("phone"))) {
                                    nullAddressTv.setVisibility(View.VISIBLE);
                                } else {
                                    userName.setText(jsonObject1.optString("realname"));
                                    userPhone.setText(jsonObject1.optString("phone"));
                                    // Region and detail text are joined with no separator.
                                    userAddress.setText(jsonObject1.optString("address") + jsonObject1.optString("details"));
                                    addressId = jsonObject1.optInt("id");
                                }

                                JSONArray jsonArray = jsonObject.optJSONArray("list");

                                shopCartBeen = new ArrayList<>();

                                // Each entry is one shop's part of the cart, parsed by
                                // ShopCartBean.pareJSON; an entry that is not an object throws
                                // JSONException and ends the rest of this callback.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    shopCartBean = new ShopCartBean();
                                    shopCartBean.pareJSON(jsonObject2);
                                    shopCartBeen.add(shopCartBean);
                                }

                                // The adapter is built only once the data has arrived, and is then
                                // given the address and user ids.
                                jieSuanRv.setLayoutManager(new LinearLayoutManager(JieSuanActivity.this));
                                jieSuanAdapter = new JieSuanAdapter(JieSuanActivity.this, shopCartBeen);
                                jieSuanRv.setAdapter(jieSuanAdapter);
                                jieSuanAdapter.setAddressId(addressId);
                                jieSuanAdapter.setUserId(userId);
                                makeArrayToJson(shopCartBeen);


                                // The label is a yuan sign followed by the formatted sum of every
                                // shop's sum_price.
                                totalMoney.setText("¥" + getTotalMoney(shopCartBeen));
                                getTotalMoney(shopCartBeen);

                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged; the screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void initData() {

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ljzfRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ordering needs a delivery address; addressId 0 means none was loaded or chosen.
                if (addressId == 0) {
                    Toast.makeText(JieSuanActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    // The list parameter is rebuilt from shopCartBeen at click time, so it carries
                    // each bean's delivery type, discount id and remark as they are then.
                    OkGo.<String>post(URLConstance.SHOPPING_CART_ORDER)
                            .params("uid", userId)
                            .params("addressid", addressId)
                            .params("list", makeArrayToJson(shopCartBeen))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.d("购物车下单", "response:" + response.body());
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        // On status 1 the reply's message field is used as the
                                        // order id for payment; other statuses change nothing on
                                        // screen.
                                        if (jsonObject.optInt("status") == 1) {
                                            Intent intent = new Intent(JieSuanActivity.this, PayActivity.class);
                                            intent.putExtra("orderId", jsonObject.optString("message"));
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            }
        });


        addressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JieSuanActivity.this, AddAddressActivity.class);
                // Request code 1; the chosen address comes back through onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, so data must carry name, phone, address and id extras; a
        // missing id sets addressId to 0.
        if (resultCode == RESULT_OK) {

            userName.setText(data.getStringExtra("name"));
            userPhone.setText(data.getStringExtra("phone"));
            userAddress.setText(data.getStringExtra("address"));
            addressId = data.getIntExtra("id", 0);

            Log.d("结算", "addressId:" + addressId);

            // Hides the no-address hint that getOrderInfo may have shown.
            nullAddressTv.setVisibility(View.GONE);
            // No adapter exists until getOrderInfo succeeds; when it is created there, it receives
            // addressId.
            if (jieSuanAdapter != null) {
                jieSuanAdapter.setAddressId(addressId);
            }
        }
    }


    /**
     * Builds the order request body. For each shop a GoodPayOrderBean collects the merchant id,
     * its goods ids joined by commas, the delivery type, discount id and remark; each bean then
     * becomes one object under "list". Two shops with goods 3 and 7, and 5, give
     * {"list":[{"merchant_id":…,"shoppingid":"3,7",…},{…,"shoppingid":"5",…}]}. It overwrites the
     * shopCartId, goodsBeen and JSON fields as it goes.
     */
    private String makeArrayToJson(List<ShopCartBean> list) {

        goodPayOrderBeen = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            goodPayOrderBean = new GoodPayOrderBean();

            goodPayOrderBean.setShopId(list.get(i).getMerchant_id());

            // Reset for each shop so ids never carry over from the previous one.
            shopCartId = "";
            goodsBeen = list.get(i).getGoods();
            for (int j = 0; j < goodsBeen.size(); j++) {
                int id = goodsBeen.get(j).getId();
                // The first id gets no leading comma: ids 3 then 7 give "3", then "3,7".
                if (StringUtils.isEmpty(shopCartId)) {
                    shopCartId = shopCartId + id;
                } else {
                    shopCartId = shopCartId + "," + id;
                }
            }

            goodPayOrderBean.setShopCartId(shopCartId);
            goodPayOrderBean.setPsType(list.get(i).getPsType());
            goodPayOrderBean.setYhId(list.get(i).getYhId());
            goodPayOrderBean.setRemarks(list.get(i).getRemark());

            goodPayOrderBeen.add(goodPayOrderBean);
        }

        jsonArray = null;
        jsonObject = null;

        // New objects on every call, so repeated calls never add to an earlier request.
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();

        for (int i = 0; i < goodPayOrderBeen.size(); i++) {
            jsonObject2 = new JSONObject();

            try {
                jsonObject2.put("merchant_id", goodPayOrderBeen.get(i).getShopId());
                jsonObject2.put("shoppingid", goodPayOrderBeen.get(i).getShopCartId());
                jsonObject2.put("discount_id", goodPayOrderBeen.get(i).getYhId());
                jsonObject2.put("merchant_errand", goodPayOrderBeen.get(i).getPsType());
                jsonObject2.put("remark", goodPayOrderBeen.get(i).getRemarks());
                jsonArray.put(jsonObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonBeanString = null;
        jsonBeanString = jsonObject.toString();

        Log.d("购物车下单", "jsonBeanString:" + jsonBeanString);

        return jsonBeanString;
    }


    /**
     * Adds each shop's sum_price parsed as a double and formats the sum with
     * Kits.StringTools.format2DotsNum. Prices "12.5" and "3" give 15.5, so "15.5" is passed to the
     * formatter; an empty list passes "0.0". A null or non-numeric price throws from
     * Double.parseDouble, and the JSONException handler in getOrderInfo does not catch that.
     */
    private String getTotalMoney(final List<ShopCartBean> shopCartBeans) {
        double sumMoney = 0.00;
        for (int i = 0; i < shopCartBeans.size(); i++) {
            String money = shopCartBeans.get(i).getSum_price();
            double moneyDouble = Double.parseDouble(money);
            sumMoney += moneyDouble;
        }

        String sumMoneyString = "" + sumMoney;
        sumMoneyString = Kits.StringTools.format2DotsNum(sumMoneyString);
        return sumMoneyString;
    }

}
