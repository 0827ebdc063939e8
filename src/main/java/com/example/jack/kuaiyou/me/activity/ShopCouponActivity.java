/*
 * Lists the user's coupons of one type in a pull-to-refresh list with paging. initView reads the
 * user id and the coupon type, sets the title for types 1 to 3 and requests page 1; initData wires
 * the back view and the refresh and load-more handlers. All three requests post uid, page and type
 * to MY_COUPON_LIST and share the adapter, the page counter and the parsed-list fields. The first
 * status 1 response or a refresh creates the adapter, refresh replaces its data, and load-more
 * appends to it.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.CouponAdapter;
import com.example.jack.kuaiyou.me.bean.CouponBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCouponActivity extends BaseActivity {

    @BindView(R.id.activity_shop_coupon_back)
    TextView backTv;
    @BindView(R.id.activity_shop_coupon_rv)
    RecyclerView rv;
    @BindView(R.id.activity_shop_coupon_srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_coupon_title)
    TextView titleTv;

    /**
     * Null until a page-1 response with status 1 arrives; load-more refuses to run while it is
     * null.
     */
    private CouponAdapter adapter;

    private CouponBean bean;
    /**
     * Reassigned to a fresh list by every successful response, so it holds only the last page
     * parsed, not every row on screen.
     */
    private List<CouponBean> been;
    private int type;

    /**
     * Read with default 0, the same value sign-out stores, so a signed-out user posts uid 0.
     */
    private int userId;

    /**
     * Number of the last page requested. It starts at 1 to match the first request, refresh resets
     * it to 1, and load-more raises it.
     */
    private int page = 1;

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(this, "userId", 0);
        Intent intent = getIntent();
        // Types 1, 2 and 3 each get their own title. 0, the default when no couponType extra is
        // passed, or any other value keeps the layout's title and is still sent to the server as
        // the type.
        type = intent.getIntExtra("couponType", 0);
        if (type == 1) {
            titleTv.setText("店铺券");
        } else if (type == 2) {
            titleTv.setText("商品券");
        } else if (type == 3) {
            titleTv.setText("代金券");
        }
        // Runs while page is still 1, so this fetches the first page.
        getCouponList();
    }

    /**
     * Requests the current page and, on status 1, turns each object of the "list" array into a
     * CouponBean via pareJSON.
     */
    private void getCouponList() {
        OkGo.<String>post(URLConstance.MY_COUPON_LIST)
                .params("uid", userId)
                .params("page", page)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("优惠券", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            // Any other status, or a body that is not JSON, leaves the list and
                            // the adapter untouched; the JSON error is only printed.
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject couponObj = array.optJSONObject(i);
                                    bean = new CouponBean();
                                    bean.pareJSON(couponObj);
                                    been.add(bean);
                                }
                                // The adapter and layout manager are created here on a successful
                                // first response, or by the refresh handler if that never happened.
                                // The load-more handler reuses this adapter.
                                adapter = new CouponAdapter(ShopCouponActivity.this, been);
                                rv.setLayoutManager(new LinearLayoutManager(ShopCouponActivity.this));
                                rv.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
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

        // The header and footer supply the pull-down refresh and pull-up load-more indicators that
        // the two listeners below respond to.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Always asks for page 1, whatever page has been reached, and resets the counter
                // only once a status 1 reply arrives.
                OkGo.<String>post(URLConstance.MY_COUPON_LIST)
                        .params("uid", userId)
                        .params("page", 1)
                        .params("type", type)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("优惠券", "response:" + response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    int status = object.optInt("status");
                                    if (status == 1) {
                                        // a refresh starts over from the first page, so later
                                        // load-more continues from there
                                        page = 1;
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject couponObj = array.optJSONObject(i);
                                            bean = new CouponBean();
                                            bean.pareJSON(couponObj);
                                            been.add(bean);
                                        }
                                        // Covers the case where the first request failed or
                                        // returned another status, so no adapter exists yet.
                                        if (adapter == null) {
                                            adapter = new CouponAdapter(ShopCouponActivity.this, been);
                                            rv.setLayoutManager(new LinearLayoutManager(ShopCouponActivity.this));
                                            rv.setAdapter(adapter);
                                        } else {
                                            adapter.refresh(been);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFinish() {
                                // onFinish runs after the request ends whether it succeeded or
                                // not, so the header always closes, here after a 2000 ms delay.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Nothing to append to until a first page has come.
                if (adapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // The counter is raised before the request so that its value is the page sent;
                // onFinish lowers it again if that page was not loaded.
                page += 1;
                OkGo.<String>post(URLConstance.MY_COUPON_LIST)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type", type)
                        .execute(new StringCallback() {
                            // Each load-more builds its own callback, so this flag covers one
                            // request only; it becomes true only when a status 1 page has been
                            // appended.
                            private boolean loaded;

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("优惠券", "response:" + response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    int status = object.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject couponObj = array.optJSONObject(i);
                                            bean = new CouponBean();
                                            bean.pareJSON(couponObj);
                                            been.add(bean);
                                        }
                                        // Appends to the rows already shown instead of replacing
                                        // them. A status 1 reply with an empty list still counts
                                        // as loaded, so the counter keeps its new value.
                                        adapter.add(been);
                                        loaded = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFinish() {
                                // For example, with page at 3, load-more sends page 4. If that
                                // request fails, returns another status or sends bad JSON, page
                                // goes back to 3 and the next load-more asks for 4 again.
                                if (!loaded) {
                                    page -= 1;
                                }
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupon;
    }
}
