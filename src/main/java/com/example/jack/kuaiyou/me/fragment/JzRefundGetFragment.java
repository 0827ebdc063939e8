/*
 * Pages through records from URLConstance.ALL_ORDER_REFUND_SERVICE for the stored user, parses
 * them into OutRefundBean rows and shows them with JzRefundGetAdapter. initView reads the user id
 * and calls jzGetRefundList, which builds the adapter and gives it the user id only when the
 * status is 1. initData wires the SmartRefreshLayout: refresh fetches page 1 and replaces the
 * rows, and load-more fetches the next page, appends it and rolls page back on failure. The
 * handlers share page, been and the adapter, and call jzGetRefundList again while no adapter
 * exists.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.JzRefundGetAdapter;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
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

public class JzRefundGetFragment extends BaseFragment {
    @BindView(R.id.fragment_jz_refund_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_jz_refund_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the page parsed from the latest successful response. Each response builds a new list,
     * which is then passed to the adapter.
     */
    private List<OutRefundBean> been;
    /**
     * Scratch reference reused for each parsed row.
     */
    private OutRefundBean bean;
    private JzRefundGetAdapter adapter;
    /**
     * Read once in initView; sent as uid with every request and also handed to the adapter.
     */
    private int userId;
    /**
     * Page last asked for. The first load and refresh set it to 1, and load-more raises it before
     * sending and lowers it again on any failure.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jz_refund_get;
    }

    @Override
    protected void initView() {
        // Reads the saved user id with 0 as the default; the cast requires the stored value to
        // come back as an Integer.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        // First load; the adapter stays null until this succeeds.
        jzGetRefundList();
    }

    /**
     * Resets the page counter, loads the first page and creates the adapter that the refresh and
     * load-more handlers later call; they call this again while the adapter is still null.
     */
    private void jzGetRefundList() {
        page = 1;
        OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                .params("uid", userId)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("家政接到退款售后列表》》》", "response" + response.body());
                        try {
                            // Only a status of 1 counts as success. optInt returns 0 when the
                            // field is missing, so then no adapter is installed.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                been = new ArrayList<>();
                                // Each element is parsed in server order; an empty array gives an
                                // adapter with no rows.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject_1 = array.optJSONObject(i);
                                    bean = new OutRefundBean();
                                    bean.pareJSON(jsonObject_1);
                                    been.add(bean);
                                }
                                // A new adapter and layout manager are made on each successful
                                // call, replacing any earlier adapter and its rows.
                                adapter = new JzRefundGetAdapter(getActivity(), been);
                                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rv.setAdapter(adapter);
                                // The adapter receives the same user id that was sent as uid.
                                adapter.setUserId(userId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, matching the literal 1 sent below.
                page = 1;
                OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                        .params("uid", userId)
                        .params("page", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("家政接到退款售后列表》》》", "response" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject_1 = array.optJSONObject(i);
                                            bean = new OutRefundBean();
                                            bean.pareJSON(jsonObject_1);
                                            been.add(bean);
                                        }
                                        // While the adapter is null, this page is thrown away and
                                        // jzGetRefundList requests page 1 again and builds the
                                        // adapter; otherwise the rows are replaced through
                                        // refresh.
                                        if (adapter == null) {
                                            jzGetRefundList();
                                        } else {
                                            adapter.refresh(been);
                                        }
                                        // Closes the header after a 2000 ms delay.
                                        smartRefreshLayout.finishRefresh(2000);
                                    } else {
                                        // The header is also closed for a status other than 1.
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that is not valid JSON also closes the header.
                                    smartRefreshLayout.finishRefresh(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A failed request closes the header too, so the user can pull
                                // again.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before sending so the request asks for the next page; for example, 1
                // becomes 2.
                page = page + 1;
                OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                        .params("uid", userId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("家政接到退款售后列表》》》", "response" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject_1 = array.optJSONObject(i);
                                            bean = new OutRefundBean();
                                            bean.pareJSON(jsonObject_1);
                                            been.add(bean);
                                        }
                                        // With no adapter yet, the page is dropped and
                                        // jzGetRefundList starts over from page 1, resetting page.
                                        // Otherwise the rows are appended through add.
                                        if (adapter == null) {
                                            jzGetRefundList();
                                        } else {
                                            adapter.add(been);
                                        }
                                        smartRefreshLayout.finishLoadmore(2000);
                                    } else {
                                        // Undoes the increment so the same page is asked for next
                                        // time. If page 3 fails, page goes back to 2 and the next
                                        // load-more sends 3.
                                        page = page - 1;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Same rollback when the body cannot be parsed.
                                    page = page - 1;
                                    smartRefreshLayout.finishLoadmore(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Same rollback when the request fails, and the footer is closed.
                                page = page - 1;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
}
