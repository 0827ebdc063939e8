/*
 * Shows one page at a time of orders for the stored user and for the order type passed to
 * newInstance, fetched by POST from URLConstance.ORDER_LIST_GET and shown through
 * JiaZhengGetAdapter. initView reads the arguments and the user id, then makes the first request
 * through getOrderList, which builds the adapter only when the response status is 1. initData
 * wires the SmartRefreshLayout: pull-to-refresh requests page 1 and replaces the adapter's rows,
 * and load-more requests the next page and appends it. Both handlers share page, been and the
 * adapter, and fall back to getOrderList while no adapter exists yet.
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
import com.example.jack.kuaiyou.me.adapter.JiaZhengGetAdapter;
import com.example.jack.kuaiyou.me.bean.JzGetOrderBean;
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

public class JiaZhengGetFragment extends BaseFragment {
    @BindView(R.id.fragment_jiazheng_get_rv)
    RecyclerView jiaZhengGetRv;
    @BindView(R.id.fragment_jiazheng_get_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the page parsed from the latest successful response. Every response builds a new list
     * instead of extending this one, and that new list is what the adapter receives.
     */
    private List<JzGetOrderBean> been;
    /**
     * Scratch reference reused for each parsed row, so after a loop it points at the last row of
     * that page.
     */
    private JzGetOrderBean bean;
    private JiaZhengGetAdapter jiaZhengGetAdapter;
    /**
     * orderType comes from the arguments and userId from SPUtils; both are sent with every
     * request.
     */
    private int orderType, status, userId;
    /**
     * Page last asked for. getOrderList and refresh set it to 1, and load-more raises it before
     * sending and lowers it again when that page fails, so it tracks the last page that loaded.
     */
    private int page=1;

    /**
     * Stores orderType in the arguments, where initView reads it back. The fragment must be built
     * here rather than with the bare constructor, or getArguments() returns null in initView.
     */
    public static JiaZhengGetFragment newInstance(int orderType) {
        JiaZhengGetFragment fragment = new JiaZhengGetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiazheng_get;
    }

    @Override
    protected void initView() {
        // Bundle.getInt yields 0 when the key is absent.
        orderType = getArguments().getInt("orderType");
        // Reads the saved user id with 0 as the default; the result is cast to int, so the stored
        // value must come back as an Integer.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        Log.d("orderType", "orderType:" + orderType);
        // First load; the adapter does not exist until this request succeeds with status 1.
        getOrderList();
    }

    /**
     * Resets the page counter and loads the first page, then builds the adapter and installs it
     * with its layout manager. The refresh and load-more handlers call this again while the
     * adapter is still null.
     */
    private void getOrderList() {
        page=1;
        OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                .params("uid", userId)
                .params("page", page)
                .params("type", orderType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("接收的订单内容>>>", "response:" + response.body());
                        try {
                            // A status of 1 marks success. optInt gives 0 when the field is
                            // missing, which skips the branch and installs nothing.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                been = new ArrayList<>();
                                // Each element is parsed by JzGetOrderBean.pareJSON in server
                                // order; an empty array yields an adapter with no rows.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject_1 = array.optJSONObject(i);
                                    bean = new JzGetOrderBean();
                                    bean.pareJSON(jsonObject_1);
                                    been.add(bean);
                                }
                                // A fresh adapter and layout manager are made on every successful
                                // call, replacing any earlier adapter together with its rows.
                                jiaZhengGetAdapter = new JiaZhengGetAdapter(getActivity(), been);
                                jiaZhengGetRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                jiaZhengGetRv.setAdapter(jiaZhengGetAdapter);
                                // A tapped row opens OrderDetailsActivity with the row's order id
                                // under the "orderId" extra; the position argument is not used.
                                jiaZhengGetAdapter.setListener(new JiaZhengGetAdapter.ItemclickListener() {
                                    @Override
                                    public void click(int positon,int orderId) {
                                        Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
                                        intent.putExtra("orderId",orderId);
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
        // The classic header and footer give the pull-down and pull-up indicators for the two
        // handlers below.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always goes back to the first page; the literal 1 sent below matches
                // this value.
                page=1;
                OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                        .params("uid", userId)
                        .params("page", 1)
                        .params("type", orderType)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("接收的订单内容>>>", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject_1 = array.optJSONObject(i);
                                            bean = new JzGetOrderBean();
                                            bean.pareJSON(jsonObject_1);
                                            been.add(bean);
                                        }
                                        // The adapter is still null while the first load has not
                                        // succeeded, for example when its status was not 1. In
                                        // that case this page is discarded, and getOrderList
                                        // requests page 1 again and builds the adapter; otherwise
                                        // the adapter's rows are replaced.
                                        if (jiaZhengGetAdapter == null) {
                                            getOrderList();
                                        } else {
                                            jiaZhengGetAdapter.refresh(been);
                                        }
                                        // Closes the header after a 2000 ms delay.
                                        smartRefreshLayout.finishRefresh(2000);
                                    } else {
                                        // The header is also closed when the status is not 1, when
                                        // the body cannot be parsed and when the request fails.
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
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request so the call asks for the next page; for example, 1
                // becomes 2 after the first page.
                page=page+1;
                OkGo.<String>post(URLConstance.ORDER_LIST_GET)
                        .params("uid", userId)
                        .params("page",page)
                        .params("type", orderType)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("接收的订单内容>>>", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject_1 = array.optJSONObject(i);
                                            bean = new JzGetOrderBean();
                                            bean.pareJSON(jsonObject_1);
                                            been.add(bean);
                                        }
                                        // With no adapter yet, the fetched page is dropped and
                                        // getOrderList starts over, resetting page to 1. Otherwise
                                        // the rows are appended through add.
                                        if (jiaZhengGetAdapter == null) {
                                            getOrderList();
                                        } else {
                                            jiaZhengGetAdapter.add(been);
                                        }
                                        smartRefreshLayout.finishLoadmore(2000);
                                    } else {
                                        // Rolls back the increment so the next pull asks for the
                                        // same page again. If page 2 fails, page returns to 1 and
                                        // the next load-more sends 2.
                                        page=page-1;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Same rollback when the body is not valid JSON.
                                    page=page-1;
                                    smartRefreshLayout.finishLoadmore(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Same rollback when the request itself fails, and the footer is
                                // closed so the user can pull again.
                                page=page-1;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
}
