/*
 * Shows the current user's paged refund and after-sales list, fetched from
 * ALL_ORDER_REFUND_SERVICE with uid and page. initView reads userId, loads page 1 through
 * ptGetRefundList and registers for EventBus. initData wires pull-to-refresh, which replaces the
 * rows with page 1, and load-more, which appends the next page. The adapter is created only by
 * ptGetRefundList; refresh and load-more reuse it. The page field is reset to 1 on each reload and
 * is rolled back when a load-more fails. A RefundEventBus event with status 1 reloads the list.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.PtRefundGetAdapter;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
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

/**
 * 跑腿接到的退款售后列表
 */
public class PtRefundGetFragment extends BaseFragment {
    @BindView(R.id.fragment_pt_refund_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_pt_refund_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Taken from SPUtils key "userId" with 0 as the default; sent as "uid" and given to the
     * adapter.
     */
    private int userId;
    /**
     * Null until a status-1 response reaches ptGetRefundList; refresh and load-more test it for
     * null before using it.
     */
    private PtRefundGetAdapter adapter;
    private OutRefundBean bean;
    /**
     * Replaced by a new list on every successful response, so it holds only the latest page
     * received.
     */
    private List<OutRefundBean> been;
    /**
     * Page that the next load-more builds on; starts at 1 and stays 1 after every reload.
     */
    private int page = 1;

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        ptGetRefundList();
        // Registration lets refundEventBus receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests the first page again, so a reload after load-more starts from the top. With
     * status 1 it replaces the adapter with a new one; other statuses leave the list unchanged.
     * Unlike the order list, no type is sent.
     */
    private void ptGetRefundList() {
        page = 1;
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                .params("uid", userId)
                .params("page", page);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("跑腿接到退款售后列表》》》", "response" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Only status 1 changes the list; any other value leaves the current rows and
                    // adapter in place.
                    int status = object.optInt("status");
                    if (status == 1) {
                        JSONArray array = object.optJSONArray("list");
                        been = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            bean = new OutRefundBean();
                            bean.pareJSON(jsonObject);
                            been.add(bean);
                        }
                        // Every status-1 response creates a new adapter, so rows appended by
                        // load-more are discarded on reload.
                        adapter = new PtRefundGetAdapter(
                                getActivity(), been);
                        rv.setLayoutManager(new LinearLayoutManager(
                                getActivity()));
                        rv.setAdapter(adapter);
                        // The adapter receives the user id after it has been attached to the
                        // RecyclerView.
                        adapter.setUserId(userId);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the list is unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt_refund_get;
    }

    @Override
    protected void initData() {
        // The header and footer show the refresh and load-more progress.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新从第一页重新开始，后续加载更多也从第一页往后翻
                page = 1;
                PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                        .params("uid", userId)
                        .params("page", 1);
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿接到退款售后列表》》》", "response" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.optJSONObject(i);
                                    bean = new OutRefundBean();
                                    bean.pareJSON(jsonObject);
                                    been.add(bean);
                                }
                                // Loads the list from the first page again if the first load has
                                // not built the adapter yet.
                                if (adapter == null) {
                                    ptGetRefundList();
                                } else {
                                    // Swaps the adapter's rows for the new page-1 list instead of
                                    // appending.
                                    adapter.refresh(been);
                                }
                                // On success the header closes after a 2000 ms delay; the JSON
                                // error and network error paths close it at once.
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
                        // A network failure closes the header immediately and leaves the list as
                        // it was.
                        smartRefreshLayout.finishRefresh();
                    }
                });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Rolled back on failure or another status, so the next load-more asks for the
                // same page again.
                page = page + 1;
                PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                        .params("uid", userId)
                        .params("page", page);
                stringPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿接到退款售后列表》》》", "response" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.optJSONObject(i);
                                    bean = new OutRefundBean();
                                    bean.pareJSON(jsonObject);
                                    been.add(bean);
                                }
                                // If no adapter exists yet, the list is loaded from page 1 again
                                // and page becomes 1, so the rows just parsed are not shown.
                                if (adapter == null) {
                                    ptGetRefundList();
                                } else {
                                    // Appends the parsed page to the rows the adapter already
                                    // holds.
                                    adapter.add(been);
                                }
                                smartRefreshLayout.finishLoadmore(2000);
                            } else {
                                // A status other than 1 takes page back by one; for example, a
                                // failed page 3 leaves page at 2.
                                page = page - 1;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page = page - 1;
                            smartRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page = page - 1;
                        // Network errors roll back the page as well, and the footer closes without
                        // delay.
                        smartRefreshLayout.finishLoadmore();
                    }
                });
            }
        });
    }

    //退款售后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundEventBus(RefundEventBus refundEventBus) {
        // Status 1 reloads page 1 and rebuilds the adapter; any other status is ignored.
        int status = refundEventBus.getStatus();
        if (status == 1) {
            ptGetRefundList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initView, so a destroyed fragment
        // receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
