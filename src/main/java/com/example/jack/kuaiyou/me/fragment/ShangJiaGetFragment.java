/*
 * Shows the merchant's received orders for one order type in a pull-to-refresh list fed by a
 * remote order-list endpoint. initView reads the type and the saved user id, fetches page 1
 * through getOrderList, which builds a fresh adapter, and registers for EventBus. initData wires
 * pull-to-refresh, which replaces the adapter's items, and load-more, which appends the next page.
 * Any of four event types carrying status 1 triggers a full reload. All callbacks write the shared
 * fields been, bean and page, and the fragment unregisters from EventBus in onDestroy.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.activity.OrderDetailsActivity;
import com.example.jack.kuaiyou.me.adapter.ShangJiaGetAdapter;
import com.example.jack.kuaiyou.me.bean.SjGetOrderBean;
import com.example.jack.kuaiyou.me.bean.SjGetOrderCompleteEventBus;
import com.example.jack.kuaiyou.me.bean.SjGetOrderPsEventBus;
import com.example.jack.kuaiyou.me.bean.SjGetOrderZsEventBus;
import com.example.jack.kuaiyou.me.bean.YhZqGetOrderEventBus;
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

/**
 * 商家获取的订单的类型
 */

public class ShangJiaGetFragment extends BaseFragment {
    /**
     * Set once from the arguments in initView and sent as the type parameter of every request.
     */
    private int orderType;
    /**
     * Scratch holder for the order being parsed; each parse loop overwrites it, so afterwards it
     * is the last item of the latest response.
     */
    private SjGetOrderBean bean;
    /**
     * Each successful response replaces this with a new list, so it holds only the items of the
     * latest response.
     */
    private List<SjGetOrderBean> been;
    /**
     * Stays null until the first successful getOrderList; refresh and load-more check for null and
     * fall back to getOrderList.
     */
    private ShangJiaGetAdapter shangJiaGetAdapter;
    /**
     * Holds the status of the last of the four subscribed events, and only the value 1 causes a
     * reload. The request callbacks declare their own local status, which shadows this field.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shangjia_get;
    }

    /**
     * Keeps orderType in the argument bundle so it is restored with the fragment when the system
     * recreates it; initView reads it back from there.
     */
    public static ShangJiaGetFragment newInstance(int orderType) {
        ShangJiaGetFragment shangJiaGetFragment = new ShangJiaGetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        shangJiaGetFragment.setArguments(bundle);
        return shangJiaGetFragment;
    }

    @BindView(R.id.fragment_shangjia_get_rv)
    RecyclerView shangJiaGetRv;
    @BindView(R.id.fragment_shangjia_get_srl)
    SmartRefreshLayout smartRefreshLayout;
    private int userId;
    /**
     * Pages count from 1. Only load-more advances this field. The first load and event-driven
     * reloads reset it to 1, while pull-to-refresh always sends 1 and resets it to 1 on success.
     */
    private int page = 1;

    @Override
    protected void initView() {
        // Relies on the fragment having been created through newInstance; without arguments
        // getArguments() returns null and this line throws.
        orderType = getArguments().getInt("orderType");
        // The cast expects the stored value to be an Integer; when nothing is stored, the default
        // 0 is used and sent as uid.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        Log.d("orderType", "orderType:" + orderType);
        getOrderList();

        // Registration comes after the first request is started. EventBus delivers the four
        // @Subscribe events below only while the fragment is registered, and onDestroy undoes
        // this.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads page 1 and, on status 1, replaces the list entirely: it parses every element of list
     * into SjGetOrderBean objects, creates a new adapter with them and attaches it along with a
     * new LinearLayoutManager. Any other status or a JSON error leaves the current list and
     * adapter as they were.
     */
    private void getOrderList() {
        page = 1;
        OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                .params("uid", userId)
                .params("page", page)
                .params("type", orderType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("接收的订单内容>>>", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    bean = new SjGetOrderBean();
                                    bean.pareJSON(jsonObject1);
                                    been.add(bean);
                                }
                                // A new adapter each time drops any pages appended by load-more,
                                // so after an event-driven reload only page 1 is shown, in step
                                // with page being reset to 1.
                                shangJiaGetAdapter = new ShangJiaGetAdapter(getActivity(), been);
                                shangJiaGetRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                shangJiaGetRv.setAdapter(shangJiaGetAdapter);
                                shangJiaGetAdapter.setUserid(userId);
                                shangJiaGetAdapter.setListener(new ShangJiaGetAdapter.ItemClickListener() {
                                    @Override
                                    public void click(int position, int type) {
                                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                                        // The click's second argument, named type by the adapter
                                        // interface, is forwarded as the orderId extra.
                                        intent.putExtra("orderId", type);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The classic header and footer give the layout its pull-down refresh and pull-up
        // load-more indicators. Both listeners below must end their gesture with finishRefresh or
        // finishLoadmore.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Asks for page 1 and hands the items to the existing adapter's refresh, or reloads
                // through getOrderList when no adapter exists yet.
                OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                        .params("uid", userId)
                        .params("page", 1)
                        .params("type", orderType)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("商家接收的订单内容刷新>>>", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                            bean = new SjGetOrderBean();
                                            bean.pareJSON(jsonObject1);
                                            been.add(bean);
                                        }
                                        page = 1;
                                        // Without an adapter the beans just parsed are not used,
                                        // and getOrderList fetches page 1 again and builds the
                                        // adapter.
                                        if (shangJiaGetAdapter == null) {
                                            getOrderList();
                                        } else {
                                            shangJiaGetAdapter.refresh(been);
                                        }
                                        Log.d("商家接收到的列表刷新》》》", "刷新:" + been.size());
                                        // finishRefresh(2000) closes the header after a 2000 ms
                                        // delay; the false variants below close it marked as
                                        // failed.
                                        smartRefreshLayout.finishRefresh(2000);
                                    } else {
                                        smartRefreshLayout.finishRefresh(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    smartRefreshLayout.finishRefresh(false);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A failed request must still close the header, otherwise the
                                // layout stays in the refreshing state.
                                smartRefreshLayout.finishRefresh(false);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so that the next page is asked for, and every
                // failure path steps it back. Example: with pages 1 and 2 shown, page is 2, so
                // this sends 3; if that request fails, page returns to 2 and the next pull asks
                // for 3 again.
                page++;
                OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type", orderType)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("商家接收的订单内容刷新>>>", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                            bean = new SjGetOrderBean();
                                            bean.pareJSON(jsonObject1);
                                            been.add(bean);
                                        }
                                        // With no adapter yet, this page's items are dropped and
                                        // getOrderList reloads page 1, which also resets page to
                                        // 1.
                                        if (shangJiaGetAdapter == null) {
                                            getOrderList();
                                        } else {
                                            // Passes just this page's beans to the adapter's add,
                                            // whereas the refresh path passes a whole replacement
                                            // page 1.
                                            shangJiaGetAdapter.add(been);
                                        }
                                        Log.d("商家接收到的列表加载》》》", "刷新:" + been.size());
                                        smartRefreshLayout.finishLoadmore(2000);
                                    } else {
                                        page--;
                                        smartRefreshLayout.finishLoadmore(false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    page--;
                                    smartRefreshLayout.finishLoadmore(false);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Rolling back here keeps page equal to the last page actually
                                // received, so a retry asks for the same page.
                                page--;
                                smartRefreshLayout.finishLoadmore(false);
                            }
                        });
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Each of the four handlers stores the
     * event's status and reloads page 1 only when it is 1; any other value is kept in status
     * without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sjGetOrderPsEventBus(SjGetOrderPsEventBus sjGetOrderPsEventBus) {
        status = sjGetOrderPsEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sjGetOrderZsEventBus(SjGetOrderZsEventBus sjGetOrderZsEventBus) {
        status = sjGetOrderZsEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yhZqGetOrderEventBus(YhZqGetOrderEventBus yhZqGetOrderEventBus) {
        status = yhZqGetOrderEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sjGetOrderCompleteEventBus(SjGetOrderCompleteEventBus sjGetOrderCompleteEventBus) {
        status = sjGetOrderCompleteEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    /**
     * Pairs with the register call in initView; without it EventBus would keep a reference to the
     * destroyed fragment and keep calling its handlers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
