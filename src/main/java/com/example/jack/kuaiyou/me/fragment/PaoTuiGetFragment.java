/*
 * Shows the current user's paged order list for one order type, fetched from ORDER_LIST_GET with
 * uid, page and type. initView reads orderType from the arguments and userId from SPUtils, loads
 * page 1 through getOrderList and registers for EventBus events. initData wires pull-to-refresh,
 * which replaces the rows with page 1, and load-more, which appends the next page. The adapter is
 * built only by getOrderList; refresh and load-more reuse it through refresh(list) and add(list).
 * The shared page field is reset to 1 by getOrderList and refresh, and is moved up and rolled back
 * by load-more. Four subscribers reload page 1 when an event carries status 1.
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
import com.example.jack.kuaiyou.me.adapter.PaoTuiGetAdapter;
import com.example.jack.kuaiyou.me.bean.PtGetOrderBean;
import com.example.jack.kuaiyou.me.bean.PtSjGetQhEventBus;
import com.example.jack.kuaiyou.me.bean.PtSjGetSdEventBus;
import com.example.jack.kuaiyou.me.bean.PtsdOrderUserEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.PtqhEventBus;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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

public class PaoTuiGetFragment extends BaseFragment {

    /**
     * Read from the arguments in initView and sent as the "type" parameter of every list request.
     */
    private int orderType;
    /**
     * User id from SPUtils key "userId", or 0 if it is not stored; sent as "uid" and handed to the
     * adapter.
     */
    private int userId;
    /**
     * Last status received by any of the four subscribers; each handler overwrites it before
     * testing it for 1.
     */
    private int status;
    @BindView(R.id.fragment_paotui_get_rv)
    RecyclerView paoTuiGetRv;
    @BindView(R.id.fragment_paotui_get_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rebuilt as a new list on every successful response, so it holds only the rows of the latest
     * page received.
     */
    private List<PtGetOrderBean> been;
    private PtGetOrderBean bean;
    /**
     * Null until the first status-1 response reaches getOrderList; refresh and load-more test it
     * for null before using it.
     */
    private PaoTuiGetAdapter paoTuiGetAdapter;
    /**
     * Page that the next request asks for; load-more raises it, while getOrderList and refresh set
     * it back to 1.
     */
    private int page = 1;

    /**
     * Stores orderType in the arguments Bundle under "orderType", which initView reads back;
     * arguments are kept when the system recreates the fragment.
     */
    public static PaoTuiGetFragment newInstance(int orderType) {
        PaoTuiGetFragment paoTuiGetFragment = new PaoTuiGetFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        paoTuiGetFragment.setArguments(args);
        return paoTuiGetFragment;
    }

    @Override
    protected void initView() {
        // Requires creation through newInstance; otherwise getArguments() has no Bundle to read.
        orderType = getArguments().getInt("orderType");
        // SPUtils.get returns an Object, so the stored value must be an Integer for this cast to
        // succeed.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        Log.d("orderType", "orderType:" + orderType);
        getOrderList();
        // Lets the @Subscribe methods receive events from this point on; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Resets the page counter and loads page 1, so a reload after load-more starts the list
     * over. With status 1 it builds a new adapter and replaces the old one; any other status
     * leaves the list as it was.
     */
    private void getOrderList() {
        page = 1;
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                .params("uid", userId)
                .params("page", page)
                .params("type", orderType);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("接收的订单内容>>>", "response:" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    // This local status shadows the field, so parsing a response never changes the
                    // status stored by the event handlers.
                    int status = object.optInt("status");
                    if (status == 1) {
                        JSONArray array = object.optJSONArray("list");
                        been = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            bean = new PtGetOrderBean();
                            // Each element of "list" is parsed into its own bean; the field bean
                            // only holds the element being parsed.
                            bean.pareJSON(jsonObject);
                            been.add(bean);
                        }
                        // A new adapter replaces the old one on every status-1 response, so rows
                        // appended by load-more are dropped when an event reloads the list.
                        paoTuiGetAdapter = new PaoTuiGetAdapter(
                                getActivity(), been);
                        // The layout manager is set again on every load, together with the new
                        // adapter.
                        paoTuiGetRv.setLayoutManager(new LinearLayoutManager(
                                getActivity()));
                        paoTuiGetRv.setAdapter(paoTuiGetAdapter);
                        paoTuiGetAdapter.setUserId(userId);
                        // A tap opens OrderDetailsActivity and passes the row's orderId as the
                        // "orderId" extra.
                        paoTuiGetAdapter.setListener(new PaoTuiGetAdapter.ItemOnClickListener() {
                            @Override
                            public void click(int position, int orderId) {
                                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the list keeps what it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paotui_get;
    }

    @Override
    protected void initData() {
        // The header draws the pull-to-refresh state and the footer draws the load-more state.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // 刷新从第一页重新开始，后续加载更多也从第一页往后翻
                page = 1;
                PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                        .params("uid", userId)
                        .params("page", 1)
                        .params("type", orderType);
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿接收的订单刷新>>>", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.optJSONObject(i);
                                    bean = new PtGetOrderBean();
                                    bean.pareJSON(jsonObject);
                                    been.add(bean);
                                }
                                // refresh works on the adapter built by getOrderList; if that first
                                // load did not build it, getOrderList is run again instead.
                                if (paoTuiGetAdapter == null) {
                                    getOrderList();
                                } else {
                                    // Replaces the adapter's rows with the fresh page-1 list
                                    // rather than appending to them.
                                    paoTuiGetAdapter.refresh(been);
                                }
                                Log.d("跑腿接收的订单刷新》》》","刷新:"+String.valueOf(been));
                                // Every path ends with finishRefresh; the 2000 ms delay keeps the
                                // header visible for that time before it closes.
                                smartRefreshLayout.finishRefresh(2000);
                            } else {
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            smartRefreshLayout.finishRefresh(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure the header is closed and the list stays unchanged.
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back if the request fails or
                // returns another status. For example, if page 2 fails, the next swipe requests
                // page 2 again.
                page = page + 1;
                PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type", orderType);
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿接收的订单加载>>>", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.optJSONObject(i);
                                    bean = new PtGetOrderBean();
                                    bean.pareJSON(jsonObject);
                                    been.add(bean);
                                }
                                // With no adapter yet, getOrderList resets page to 1 and loads
                                // page 1, so the rows just parsed for page N are not shown.
                                if (paoTuiGetAdapter == null) {
                                    getOrderList();
                                } else {
                                    // Appends the new page to the rows already in the adapter.
                                    paoTuiGetAdapter.add(been);
                                }
                                Log.d("跑腿接收的订单加载》》》","加载:"+String.valueOf(been));
                                smartRefreshLayout.finishLoadmore(2000);
                            } else {
                                // A status other than 1 (for example, no more data) undoes the
                                // increment, so page again names the last page shown.
                                page = page - 1;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page = page - 1;
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page = page - 1;
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    //跑腿订单给用户刷新订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptsdOrderUserFinish(PtsdOrderUserEventBus ptsdOrderUserEventBus) {
        // Only status 1 reloads the list, starting again from page 1 with a new adapter.
        status = ptsdOrderUserEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptSjGetSdEventBus(PtSjGetSdEventBus ptSjGetSdEventBus) {
        // Uses the same reload rule as the other subscribers: status 1 rebuilds the list from page
        // 1.
        status = ptSjGetSdEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    //跑腿订单取货完成刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptqhFinish(PtqhEventBus ptqhEventBus) {
        status = ptqhEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    //跑腿订单取货完成刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptSjGetQhEventBus(PtSjGetQhEventBus ptSjGetQhEventBus) {
        status = ptSjGetQhEventBus.getStatus();
        if (status == 1) {
            getOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to the destroyed fragment and balances the
        // register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
