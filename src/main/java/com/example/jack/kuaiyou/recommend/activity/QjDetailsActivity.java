/*
 * Shows one cleaning provider's profile for either daily or deep cleaning, chosen by the "qjlx"
 * extra. It lets the user pick service items, an address and a time, then posts an order and opens
 * the payment screen with the returned order id. initView reads the intent extras and the stored
 * user id, registers with EventBus and wires the clicks; initData then loads the provider through
 * getRcDetails or getScDetails. Tapping a grid item stores the chosen id and fetches a price into
 * priceTv. The order button reads the address, time and price views back and checks them before
 * calling rcOrder or scOrder.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.me.bean.AddressBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.recommend.adapter.AddressPopAdapter;
import com.example.jack.kuaiyou.recommend.adapter.RcQjDetailsAdapter;
import com.example.jack.kuaiyou.recommend.adapter.ScQJDetailsAdapter;
import com.example.jack.kuaiyou.recommend.adapter.ScQJDetailsThreeAdapter;
import com.example.jack.kuaiyou.recommend.adapter.ScQJDetailsTwoAdapter;
import com.example.jack.kuaiyou.recommend.bean.RcQJDetailsBean;
import com.example.jack.kuaiyou.recommend.bean.ScQjDectilsBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtil;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清洁详情
 */
public class QjDetailsActivity extends BaseActivity {
    /**
     * Closes the screen with finish(); any selections made here are not kept.
     */
    @BindView(R.id.activity_qj_details_back)
    TextView backTv;
    /**
     * 日常
     */
    @BindView(R.id.activity_qj_details_rv)
    RecyclerView rcQjDetailsRv;
    /**
     * Built in getRcDetails only after the daily item list has been parsed, so it stays null while
     * the request is pending or if it fails.
     */
    private RcQjDetailsAdapter adapter;
    /**
     * 深层
     */
    @BindView(R.id.activity_qj_details_sc_rv_change_area_one_rv)
    RecyclerView scQjDetailsOneRv;
    @BindView(R.id.activity_qj_details_sc_rv_change_area_two_Rv)
    RecyclerView scQjDetailsTwoRv;
    @BindView(R.id.activity_qj_details_sc_rv_change_area_three_rv)
    RecyclerView scQjDetailsThreeRv;
    @BindView(R.id.activity_qj_details_sc_change_area_one_tv)
    TextView scTypeOne;
    @BindView(R.id.activity_qj_details_sc_change_area_two_tv)
    TextView scTypeTwo;
    @BindView(R.id.activity_qj_details_sc_change_area_three_tv)
    TextView scTypeThree;
    /**
     * 其他信息
     */
    @BindView(R.id.activity_qj_details_location)
    TextView locationTv;
    @BindView(R.id.activity_qj_details_flow_one_tv)
    TextView flowOne;
    @BindView(R.id.activity_qj_details_flow_two_tv)
    TextView flowTwo;
    @BindView(R.id.activity_qj_details_rv_ll)
    LinearLayout rcRvLl;
    @BindView(R.id.activity_qj_details_sc_rv_ll)
    LinearLayout scRvLl;
    @BindView(R.id.activity_qj_details_details_age)
    TextView ageTv;
    /**
     * 通过intent传过来的标识
     */
    int pos;
    /**
     * Must equal RCQJ or SCQJ exactly for initData to show a section and load data; null or any
     * other text leaves both sections as laid out and fetches nothing.
     */
    String qjlx;
    @BindView(R.id.activity_qj_details_change_address)
    TextView changeAddressTv;
    @BindView(R.id.activity_qj_details_time_tv)
    TextView timeTv;
    @BindView(R.id.activity_qj_details_money)
    TextView priceTv;
    @BindView(R.id.activity_qj_details_remark)
    EditText remarkEdt;
    @BindView(R.id.activity_qj_details_place_order_btn)
    Button orderBtn;
    @BindView(R.id.activity_qj_details_sc_ll)
    LinearLayout scLl;
    @BindView(R.id.activity_qj_details_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_qj_details_name)
    TextView nameTv;
    @BindView(R.id.nan)
    ImageView nanImg;
    @BindView(R.id.nv)
    ImageView nvImg;
    /**
     * Fixed labels that the "qjlx" extra is compared against with equals(), so the sending screen
     * must pass one of these two strings verbatim.
     */
    String SCQJ = "深层清洁";
    String RCQJ = "日常清洁";
    /**
     * 日常
     */
    private List<RcQJDetailsBean> rcBeen;
    /**
     * Reused as a temporary while parsing; each list element is a fresh instance created in the
     * loop, so changing this field later does not touch rcBeen.
     */
    RcQJDetailsBean rcBean;
    /**
     * 深层
     */
    private List<ScQjDectilsBean> oneBeen;
    /**
     * Each of the three deep-cleaning groups has its own list, adapter and click listener; a tap
     * in group one, two or three writes oneId, twoId or threeId respectively.
     */
    private ScQJDetailsAdapter oneAdapter;
    ScQjDectilsBean oneBean;
    private List<ScQjDectilsBean> twoBeen;
    private ScQJDetailsTwoAdapter twoAdapter;
    ScQjDectilsBean twoBean;
    private List<ScQjDectilsBean> threeBeen;
    private ScQJDetailsThreeAdapter threeAdapter;
    ScQjDectilsBean threeBean;
    /**
     * 弹出框
     */
    PopupWindow popWindow;
    /**
     * Reassigned on every showPop call, before getUserAddress is started, so the address response
     * always fills the popup that is currently open.
     */
    private RecyclerView popRv;
    private List<AddressBean> addressBeen;
    private AddressPopAdapter addressAdapter;
    private AddressBean addressBean;
    /**
     * 头像和姓名
     */
    String headUrl;
    String name;
    /**
     * Exactly one of rcId and scId is expected to be non-zero; the order button picks the daily or
     * deep branch from this, and does nothing after the login check if both are zero or both
     * non-zero.
     */
    int rcId;
    int scId;

    /**
     * Built once in initCustomTimePicker during initView, before the time view can be clicked, so
     * show() never runs on a null picker.
     */
    TimePickerView pvTime;
    /**
     * 下单使用
     */
    private String address;
    /**
     * Filled from the view texts when the order button is pressed and then sent by rcOrder or
     * scOrder.
     */
    private String time;
    private String remark;
    private String price;
    /**
     * cid of the most recently tapped daily item; sent as "weight" in rcOrder and used by
     * getRcPrice to ignore price replies for earlier taps.
     */
    int priceId;
    /**
     * Stays 0 until an address is picked in the popup; order validation checks the address text,
     * not this id.
     */
    int addressId;
    /**
     * 0 means no logged-in user: the order button then opens the login screen instead. It is read
     * from SPUtils in initView and replaced by userEventBus.
     */
    private int userId;
    private String orderId;
    /**
     * 深层清洁时用到id
     */
    private int oneId = 0;
    private int twoId = 0;
    private int threeId = 0;
    /**
     * Comma-joined ids from getTotalId, sent as "weight" in scOrder and as the price id;
     * getScPrice also compares against it to drop stale replies.
     */
    private String totalId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qj_details;
    }

    @Override
    protected void initView() {
        // Missing int extras fall back to 0, which the order logic treats as "not this kind of
        // service".
        Intent intent = getIntent();
        pos = intent.getIntExtra("pos", 0);
        qjlx = intent.getStringExtra("qjlx");
        rcId = intent.getIntExtra("rcId", 0);
        scId = intent.getIntExtra("scId", 0);
        // Default 0 is stored when no user id has been saved, which marks the user as logged out.
        userId = (int) SPUtils.get(QjDetailsActivity.this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        //注册EventBus
        EventBus.getDefault().register(QjDetailsActivity.this);
        // Creates pvTime before the time click listener can fire.
        initCustomTimePicker();

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop("选择服务地址", "新增服务地址");
            }
        });
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保洁服务时间
                pvTime.show();
            }
        });
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation below compares these texts with the views' untouched texts, so
                // changing those placeholder strings in the layout requires changing the
                // comparisons too.
                address = changeAddressTv.getText().toString();
                time = timeTv.getText().toString();
                remark = remarkEdt.getText().toString();
                price = priceTv.getText().toString();
                // An empty remark is sent as an empty string.
                if (StringUtils.isEmpty(remark)) {
                    remark = "";
                }
                Log.d("remark", "onClick: remark" + remark);

                // After a login, userEventBus replaces userId, so a second press of the button
                // goes on to the order checks.
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    // Checks run in a fixed order (price, then address, then time), and only the
                    // first missing item is reported. For example, with no item chosen the price
                    // text is still "0.00元", so the price message shows even if the address is
                    // also unset.
                    if (rcId == 0 && scId != 0) {
                        //深层
                        if (price.equals("0.00元")) {
                            Toast.makeText(QjDetailsActivity.this, "请选择一种服务类型", Toast.LENGTH_SHORT).show();
                        } else if (address.equals("选择服务地点")) {
                            Toast.makeText(QjDetailsActivity.this, "请选择您的服务地点", Toast.LENGTH_SHORT).show();
                        } else if (time.equals("选择服务时间")) {
                            Toast.makeText(QjDetailsActivity.this, "请选择您的服务时间", Toast.LENGTH_SHORT).show();
                        } else {
                            scOrder();
                        }
                    } else if (scId == 0 && rcId != 0) {
                        //日常
                        if (price.equals("0.00元")) {
                            Toast.makeText(QjDetailsActivity.this, "请选择一种服务类型", Toast.LENGTH_SHORT).show();
                        } else if (address.equals("选择服务地点")) {
                            Toast.makeText(QjDetailsActivity.this, "请选择您的服务地点", Toast.LENGTH_SHORT).show();
                        } else if (time.equals("选择服务时间")) {
                            Toast.makeText(QjDetailsActivity.this, "请选择您的服务时间", Toast.LENGTH_SHORT).show();
                        } else {
                            rcOrder();
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts the deep-cleaning order, with the combined totalId as "weight" and the picked
     * addressId as "endid".
     */
    private void scOrder() {
        Log.d("日常清洁下单结果》》》》", "userId:" + userId + "scId:" + scId + "addressId:" +
                addressId + "time:" + time + "totalId:" + totalId + "remark:" + remark);
        OkGo.<String>post(URLConstance.HUSBANDRY_SC_ORDER)
                .params("uid", userId)
                .params("pid", scId)
                .params("endid", addressId)
                .params("times", time)
                .params("weight", totalId)
                .params("remark", remark)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // A status of 1 is success, and "message" then carries the order id
                            // handed to PayActivity. Any other status, or a body that is not JSON,
                            // leaves the screen as it is with a short failure message.
                            if (status == 1) {
                                orderId = jsonObject.optString("message");
                                Intent intent = new Intent(QjDetailsActivity.this, PayActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(QjDetailsActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(QjDetailsActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                        }
                        Log.d("日常清洁下单结果》》》》", "responese:" + response.body());
                    }
                });
    }

    /**
     * Posts the daily-cleaning order, with the single priceId as "weight"; the response is handled
     * the same way as in scOrder.
     */
    private void rcOrder() {
        Log.d("日常清洁下单结果》》》》", "userId:" + userId + "rcId:" + rcId + "addressId:" +
                addressId + "time:" + time + "priceId:" + priceId + "remark:" + remark);
        OkGo.<String>post(URLConstance.HUSBANDRY_RC_ORDER)
                .params("uid", userId)
                .params("pid", rcId)
                .params("endid", addressId)
                .params("times", time)
                .params("weight", priceId)
                .params("remark", remark)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Status 1 means the order was created, and "message" holds the order
                            // id passed to PayActivity; any other status or unparsable body shows
                            // a failure toast.
                            if (status == 1) {
                                orderId = jsonObject.optString("message");
                                Intent intent = new Intent(QjDetailsActivity.this, PayActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(QjDetailsActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(QjDetailsActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                        }
                        Log.d("日常清洁下单结果》》》》", "responese:" + response.body());
                    }
                });
    }

    /**
     * Copies the "address" extra into the address text for any request and result code; addressId
     * is not changed here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        changeAddressTv.setText(data.getStringExtra("address"));
    }

    @Override
    protected void initData() {

        // The lists are created before either request starts, because the response callbacks
        // append to them.
        rcBeen = new ArrayList<>();
        oneBeen = new ArrayList<>();
        twoBeen = new ArrayList<>();
        threeBeen = new ArrayList<>();
        // The two blocks are mutually exclusive, since qjlx cannot equal both labels; the summary
        // block scLl is hidden in both.
        if (!StringUtil.isNull(qjlx)) {
            if (qjlx.equals(RCQJ)) {
                scLl.setVisibility(View.GONE);
                rcRvLl.setVisibility(View.VISIBLE);
                scRvLl.setVisibility(View.GONE);
                getRcDetails();
            }
        }

        if (!StringUtil.isNull(qjlx)) {
            if (qjlx.equals(SCQJ)) {
                scLl.setVisibility(View.GONE);
                rcRvLl.setVisibility(View.GONE);
                scRvLl.setVisibility(View.VISIBLE);
                getScDetails();
            }
        }

    }

    /**
     * Loads the daily provider by rcId: "info" fills the profile views and "list" fills a
     * four-column grid of items whose taps fetch a price.
     */
    private void getRcDetails() {
        OkGo.<String>post(URLConstance.HUSBANDRY_RC)
                .tag(this)
                .params("id", rcId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                                //info显示头像姓名年龄
                                nameTv.setText(jsonObject1.optString("realname"));
                                // optString gives "" for a missing key, so no image load is
                                // attempted then and headImg keeps its current image.
                                if (!jsonObject1.optString("avatar").equals("")) {
                                    Glide.with(QjDetailsActivity.this).load(jsonObject1.optString("avatar")).into(headImg);
                                }
                                int sex = jsonObject1.optInt("sex");
                                // Only 1 shows the first icon; any other value, including 0 for a
                                // missing key, shows the second.
                                if (sex == 1) {
                                    nanImg.setVisibility(View.VISIBLE);
                                    nvImg.setVisibility(View.GONE);
                                } else {
                                    nanImg.setVisibility(View.GONE);
                                    nvImg.setVisibility(View.VISIBLE);
                                }
                                ageTv.setText(jsonObject1.optInt("age") + "岁");
                                //list显示每个商品
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                // Each entry becomes a new bean appended to rcBeen. Because the
                                // list is created once in initData, a second successful load would
                                // append to the same list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                                    rcBean = new RcQJDetailsBean();
                                    rcBean.pareJSON(jsonObject2);
                                    rcBeen.add(rcBean);
                                }
                                adapter = new RcQjDetailsAdapter(QjDetailsActivity.this, rcBeen);
                                rcQjDetailsRv.setLayoutManager(new GridLayoutManager(QjDetailsActivity.this, 4));
                                rcQjDetailsRv.setAdapter(adapter);
                                adapter.setListener(new RcQjDetailsAdapter.rcDetailsItemClickListener() {
                                    @Override
                                    public void click(int postion, int cid) {
                                        // Stored before the request so getRcPrice can tell whether
                                        // its reply is still current.
                                        priceId = cid;
                                        Log.d("QjDetailsActivity.this", "priceId:" + priceId);
                                        getRcPrice(priceId);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the price of one daily item and writes it with a "元" suffix into priceTv, which is
     * the text the order button checks.
     */
    private void getRcPrice(final int id) {
        OkGo.<String>post(URLConstance.HUSBANDRY_PRICE)
                .tag(this)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Drops replies for earlier taps. For example, tapping cid 5 and then
                            // cid 7 sets priceId to 7; if the reply for 5 arrives last, 5 != 7 and
                            // it is ignored.
                            if (status == 1 && id == priceId) {
                                String price = jsonObject.optString("price");
                                priceTv.setText(price + "元");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the deep-cleaning provider by scId. Besides the profile fields, it reads three groups
     * at indexes 0, 1 and 2 of "list", each with a "names" title and its own "list" of items shown
     * in a four-column grid.
     */
    private void getScDetails() {
        OkGo.<String>post(URLConstance.HUSBANDRY_SC)
                .tag(this)
                .params("id", scId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                                //info显示头像姓名年龄
                                nameTv.setText(jsonObject1.optString("realname"));
                                if (!jsonObject1.optString("avatar").equals("")) {
                                    Glide.with(QjDetailsActivity.this).load(jsonObject1.optString("avatar")).into(headImg);
                                }
                                int sex = jsonObject1.optInt("sex");
                                if (sex == 1) {
                                    nanImg.setVisibility(View.VISIBLE);
                                    nvImg.setVisibility(View.GONE);
                                } else {
                                    nanImg.setVisibility(View.GONE);
                                    nvImg.setVisibility(View.VISIBLE);
                                }
                                ageTv.setText(jsonObject1.optInt("age") + "岁");
                                flowOne.setText(jsonObject1.optString("labelone"));
                                flowTwo.setText(jsonObject1.optString("labeltwo"));
                                locationTv.setText(jsonObject1.optString("province"));

                                //list显示每个商品
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                // Group one; groups two and three below follow the same steps with
                                // their own views, lists and adapters.
                                JSONObject jsonObject2 = jsonArray.optJSONObject(0);
                                //显示三种我能提供的服务类型
                                scTypeOne.setText(jsonObject2.optString("names"));
                                JSONArray oneJsonArray = jsonObject2.optJSONArray("list");
                                for (int i = 0; i < oneJsonArray.length(); i++) {
                                    JSONObject jsonObject3 = oneJsonArray.optJSONObject(i);
                                    oneBean = new ScQjDectilsBean();
                                    oneBean.pareJSON(jsonObject3);
                                    oneBeen.add(oneBean);
                                }
                                oneAdapter = new ScQJDetailsAdapter(QjDetailsActivity.this, oneBeen);
                                scQjDetailsOneRv.setLayoutManager(new GridLayoutManager(QjDetailsActivity.this, 4));
                                scQjDetailsOneRv.setAdapter(oneAdapter);
                                oneAdapter.setListener(new ScQJDetailsAdapter.ScClickListener() {
                                    @Override
                                    public void click(int positon, int cid) {
                                        // Replaces any earlier pick in this group, recomputes the
                                        // combined id and requests its price. For example, with
                                        // twoId 4 and threeId 0, picking cid 3 here gives "3,4".
                                        oneId = cid;
                                        totalId = getTotalId();
                                        getScPrice(totalId);
                                        Log.d("QjDetailsActivity.this", "1>>>>totalId:" + totalId + "oneId:"
                                                + oneId + "twoId:" + twoId + "threeId:" + threeId);
                                    }
                                });
                                // Group two; its taps set twoId, then recompute and reprice the
                                // same way.
                                JSONObject jsonObject4 = jsonArray.optJSONObject(1);
                                scTypeTwo.setText(jsonObject4.optString("names"));
                                JSONArray twoJsonArray = jsonObject4.optJSONArray("list");
                                for (int i = 0; i < twoJsonArray.length(); i++) {
                                    JSONObject jsonObject5 = twoJsonArray.optJSONObject(i);
                                    twoBean = new ScQjDectilsBean();
                                    twoBean.pareJSON(jsonObject5);
                                    twoBeen.add(twoBean);
                                }
                                twoAdapter = new ScQJDetailsTwoAdapter(QjDetailsActivity.this, twoBeen);
                                scQjDetailsTwoRv.setLayoutManager(new GridLayoutManager(QjDetailsActivity.this, 4));
                                scQjDetailsTwoRv.setAdapter(twoAdapter);
                                twoAdapter.setListener(new ScQJDetailsTwoAdapter.ScTwoClickListener() {
                                    @Override
                                    public void click(int position, int cid) {
                                        twoId = cid;
                                        totalId = getTotalId();
                                        getScPrice(totalId);
                                        Log.d("QjDetailsActivity.this", "2>>>>>totalId:" + totalId + "oneId:"
                                                + oneId + "twoId:" + twoId + "threeId:" + threeId);
                                    }
                                });
                                // Group three; its taps set threeId, then recompute and reprice
                                // the same way.
                                JSONObject jsonObject6 = jsonArray.optJSONObject(2);
                                scTypeThree.setText(jsonObject6.optString("names"));
                                JSONArray threeJsonArray = jsonObject6.optJSONArray("list");
                                for (int i = 0; i < threeJsonArray.length(); i++) {
                                    JSONObject jsonObject7 = threeJsonArray.optJSONObject(i);
                                    threeBean = new ScQjDectilsBean();
                                    threeBean.pareJSON(jsonObject7);
                                    threeBeen.add(threeBean);
                                }
                                threeAdapter = new ScQJDetailsThreeAdapter(QjDetailsActivity.this, threeBeen);
                                scQjDetailsThreeRv.setLayoutManager(new GridLayoutManager(QjDetailsActivity.this, 4));
                                scQjDetailsThreeRv.setAdapter(threeAdapter);
                                threeAdapter.setListener(new ScQJDetailsThreeAdapter.ScThreeClickListener() {
                                    @Override
                                    public void click(int positioin, int cid) {
                                        threeId = cid;
                                        totalId = getTotalId();
                                        getScPrice(totalId);
                                        Log.d("QjDetailsActivity.this", "3>>>>totalId:" + totalId + "oneId:"
                                                + oneId + "twoId:" + twoId + "threeId:" + threeId);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Prices the combined deep-cleaning selection and writes it into priceTv.
     */
    private void getScPrice(final String id) {
        OkGo.<String>post(URLConstance.HUSBANDRY_SC_PRICE)
                .tag(this)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Uses the same stale-reply check as getRcPrice, with string equality.
                            // For example, after picks that give "3" and then "3,4", a late reply
                            // for "3" no longer equals totalId and is ignored.
                            if (status == 1 && id.equals(totalId)) {
                                String price = jsonObject.optString("price");
                                priceTv.setText(price + "元");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Joins the non-zero ids in group order (one, two, three) with commas, and yields "0" when
     * none is picked. The branches cover all eight zero and non-zero combinations. For example,
     * oneId 0, twoId 4 and threeId 9 give "4,9". It also assigns the totalId field itself, besides
     * returning the value.
     */
    private String getTotalId() {

        if (oneId == 0 && twoId == 0 && threeId == 0) {
            totalId = "0";
        } else if (oneId != 0 && twoId == 0 && threeId == 0) {
            totalId = oneId + "";
        } else if (oneId != 0 && twoId != 0 && threeId == 0) {
            totalId = oneId + "," + twoId;
        } else if (oneId != 0 && twoId != 0 && threeId != 0) {
            totalId = oneId + "," + twoId + "," + threeId;
        } else if (oneId == 0 && twoId != 0 && threeId == 0) {
            totalId = twoId + "";
        } else if (oneId == 0 && twoId != 0 && threeId != 0) {
            totalId = twoId + "," + threeId;
        } else if (oneId == 0 && twoId == 0 && threeId != 0) {
            totalId = threeId + "";
        } else if (oneId != 0 && twoId == 0 && threeId != 0) {
            totalId = oneId + "," + threeId;
        }
        Log.d("QjDetailsActivity.this", "totalId:" + totalId);
        return totalId;
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1800, 1, 23);
        // The selectable range runs from the current moment to endDate, and the picker opens at
        // the current moment.
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(QjDetailsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted text becomes both the shown time and the "times" value sent with
                // the order.
                timeTv.setText(getTime(date));
            }
        })
                //可选范围从当前时间开始
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: finish calls returnData,
                        // which triggers onTimeSelect with the chosen date, and then dismisses the
                        // picker; cancel only dismisses it.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();

    }

    /**
     * The pattern gives year-month-day followed by 日, a comma, and the 24-hour hour followed by 时;
     * minutes are dropped, matching the picker's year-to-hour columns.
     */
    private String getTime(Date date) {
        Log.d("date", "getTime: " + date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd日,HH时");
        return format.format(date);
    }

    /**
     * Each call inflates a new bottom popup, replaces popWindow and fetches the address list
     * again.
     */
    private void showPop(String popTitle, String addText) {
        //添加布局
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_address, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so tapping outside the popup or pressing back dismisses
        // it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popRv = (RecyclerView) popView.findViewById(R.id.address_pop_rv);
        TextView titleTv = (TextView) popView.findViewById(R.id.address_pop_title);
        TextView addTv = (TextView) popView.findViewById(R.id.address_pop_add);
        ImageView delImg = (ImageView) popView.findViewById(R.id.address_pop_del);
        titleTv.setText(popTitle);
        addTv.setText(addText);
        // Asynchronous: the list appears once the response arrives, and popRv has already been
        // assigned above.
        getUserAddress();
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-address screen without waiting for a result; the popup stays open
                // with the list loaded earlier.
                startActivity(AddressDetailsActivity.class);
            }
        });
    }

    /**
     * Fetches the user's addresses into a new list on every response and shows them in the popup.
     * Picking one sets addressId and the address text, then closes the popup.
     */
    private void getUserAddress() {
        OkGo.<String>post(URLConstance.ADDRESS_LIST)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                addressBeen = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    addressBean = new AddressBean();
                                    addressBean.pareJSON(jsonObject1);
                                    addressBeen.add(addressBean);
                                }
                                addressAdapter = new AddressPopAdapter(QjDetailsActivity.this, addressBeen);
                                popRv.setLayoutManager(new LinearLayoutManager(QjDetailsActivity.this));
                                popRv.setAdapter(addressAdapter);
                                addressAdapter.setItemListener(new AddressPopAdapter.popItemClickListener() {
                                    @Override
                                    public void click(String address, int id) {
                                        // The only place addressId is assigned, so the order sends
                                        // 0 for "endid" unless an address was picked here.
                                        addressId = id;
                                        changeAddressTv.setText(address);
                                        popWindow.dismiss();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //接收EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        // Runs on the main thread when a login posts a UserEventBus event, so the next order press
        // uses the new id.
        userId = userEventBus.getUserId();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity's window is destroyed.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
        // Only requests built with tag(this), the detail and price requests, are cancelled here;
        // the order and address requests are not tagged.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
