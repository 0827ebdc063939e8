/*
 * Shows the orders for the user id read from SPUtils in a RecyclerView with pull-to-refresh and
 * load-more, paging through KDR_USER_ORDER_LIST by uid and page number. getUserOrder builds and
 * attaches a new adapter each time it succeeds. The refresh handler builds one only if none
 * exists, and otherwise passes a new page 1 to it. Load-more passes each further page to the
 * adapter's add method, and the page field tracks position across these three paths. An EventBus
 * subscription, registered in initView and removed in onDestroy, reloads page 1 when an
 * order-status event reports status 1.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.kdr.adapter.KdrOrderAdapter;
import com.example.jack.kuaiyou.kdr.bean.KdrOrderBean;
import com.example.jack.kuaiyou.kdr.bean.KdrUserOverOrderEventBus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrOrderActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_order_sml)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_kdr_order_rv)
    RecyclerView kdrOrderRv;
    @BindView(R.id.activity_kdr_order_back)
    TextView backTv;


    private int userId;
    /**
     * Holds the items parsed from the latest response; each successful parse replaces it with a
     * new list before that list is handed to the adapter.
     */
    private List<KdrOrderBean> been;
    /**
     * Scratch reference to the item being parsed; each loop pass assigns a new instance.
     */
    private KdrOrderBean bean;
    /**
     * Stays null until a page-1 request succeeds; the load-more and refresh handlers both check
     * it.
     */
    private KdrOrderAdapter kdrOrderAdapter;
    /**
     * 1-based number of the last page loaded. refresh and getUserOrder set it back to 1, and
     * load-more raises it before sending and takes it back when that page does not load.
     */
    private int page = 1;

    @Override
    protected void initView() {
        // Cast to int from the stored value, with 0 as the default.
        userId = (int) SPUtils.get(this, "userId", 0);
        getUserOrder();
        // Pairs with the unregister in onDestroy; without this call the subscriber method below is
        // never invoked.
        EventBus.getDefault().register(this);
    }

    //获取KDR用户订单列表
    private void getUserOrder() {
        // Asks for page 1 and sets page back to 1 once the list is rebuilt.
        OkGo.<String>post(URLConstance.KDR_USER_ORDER_LIST)
                .params("uid", userId)
                .params("page", 1)
                .execute(new StringCallback() {
                    // Any status other than 1, or a body that is not JSON, leaves the current list
                    // and adapter untouched.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR用户订单", "response:" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    bean = new KdrOrderBean();
                                    bean.pareJSON(item);
                                    been.add(bean);


                                }

                                // A fresh adapter and layout manager replace whatever the
                                // RecyclerView had, so a reload after an event discards any pages
                                // added by load-more.
                                kdrOrderAdapter = new KdrOrderAdapter(KdrOrderActivity.this, been);
                                kdrOrderRv.setLayoutManager(new LinearLayoutManager(KdrOrderActivity.this));
                                kdrOrderRv.setAdapter(kdrOrderAdapter);
                                kdrOrderAdapter.setUserId(userId);
                                page = 1;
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
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // These two calls only install listeners; no request is sent until the user pulls down or
        // scrolls to the end.
        refresh();
        add();
    }

    /**
     * Load-more handler. It does nothing until a list has been loaded.
     */
    private void add() {
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (kdrOrderAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Example: with page 1 shown, this sends page 2; if that fails, page goes back to
                // 1 and the next load-more asks for page 2 again.
                page++;
                OkGo.<String>post(URLConstance.KDR_USER_ORDER_LIST)
                        .params("uid", userId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("KDR用户订单", "response:" + response.body());

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.optInt("status") == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject item = array.optJSONObject(i);
                                            bean = new KdrOrderBean();
                                            bean.pareJSON(item);
                                            been.add(bean);


                                        }
                                        // Hands only this page's items to the adapter, since been
                                        // no longer holds earlier pages.
                                        kdrOrderAdapter.add(been);
                                        // finishLoadmore(2000) ends the footer animation after a
                                        // 2000 ms delay; the failure paths below finish without an
                                        // explicit delay.
                                        smartRefreshLayout.finishLoadmore(2000);
                                    } else {
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that is not JSON counts as a failed page, so page is
                                    // stepped back for the next attempt.
                                    page--;
                                    smartRefreshLayout.finishLoadmore();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Network or server errors also step page back and close the
                                // footer so load-more can be triggered again.
                                page--;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });
            }
        });
    }

    private void refresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request, so a later load-more continues from page 2 even if
                // this refresh fails.
                page = 1;
                OkGo.<String>post(URLConstance.KDR_USER_ORDER_LIST)
                        .params("uid", userId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("KDR用户订单", "response:" + response.body());

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.optInt("status") == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject item = array.optJSONObject(i);
                                            bean = new KdrOrderBean();
                                            bean.pareJSON(item);
                                            been.add(bean);


                                        }
                                        // If getUserOrder never succeeded, the refresh builds and
                                        // attaches the adapter the same way; otherwise the new
                                        // page 1 items go to the adapter's refresh method.
                                        if (kdrOrderAdapter == null) {
                                            kdrOrderAdapter = new KdrOrderAdapter(KdrOrderActivity.this, been);
                                            kdrOrderRv.setLayoutManager(new LinearLayoutManager(KdrOrderActivity.this));
                                            kdrOrderRv.setAdapter(kdrOrderAdapter);
                                            kdrOrderAdapter.setUserId(userId);
                                        } else {
                                            kdrOrderAdapter.refresh(been);
                                        }
                                        // Both status outcomes end the header after 2000 ms, while
                                        // JSON and network failures end it without an explicit
                                        // delay.
                                        smartRefreshLayout.finishRefresh(2000);
                                    } else {
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    smartRefreshLayout.finishRefresh();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                smartRefreshLayout.finishRefresh();
                            }
                        });
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_order;
    }

    //接收订单状态：修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kdrUserOverOrderEventBus(KdrUserOverOrderEventBus kdrUserOverOrderEventBus) {
        // ThreadMode.MAIN delivers this on the main thread. Only status 1 triggers a reload, which
        // rebuilds the list from page 1.
        if (kdrUserOverOrderEventBus.getStatus() == 1) {
            getUserOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and calling into a destroyed activity, and it
        // matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
