/*
 * Shows the refund and after-sale requests that reached the signed-in merchant, fetched page by
 * page from the server. initView reads the stored user id, starts the first load and subscribes to
 * EventBus, and initData hooks pull-to-refresh and load-more to getList with a mode constant. Each
 * getList call shares the page counter and the adapter: the parsed OutRefundBean rows either
 * create a new adapter, are appended, or replace the shown rows. A RefundEventBus with status 1
 * reloads from page 1, and onDestroy unsubscribes.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.ShangJiaRefundGetAdapter;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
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
 * 商家接到的退款售后列表
 * Refunds from ALL_ORDER_REFUND_SERVICE, paged with pull-to-refresh and load-more. Reloads after a
 * refund is handled.
 */
public class SjRefundGetFragment extends BaseFragment {

    @BindView(R.id.fragment_sj_refund_get_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_sj_refund_get_srl)
    SmartRefreshLayout smartRefreshLayout;

    private int userId;
    private ShangJiaRefundGetAdapter adapter;
    private List<OutRefundBean> been;
    private OutRefundBean bean;
    /**
     * Last requested page. Load-more asks for one past it, and any failure resets it to the value
     * saved before the request.
     */
    private int page = 1;

    //加载方式：首次（或事件刷新）、下拉刷新、上拉加载
    private static final int LOAD_FIRST = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sj_refund_get;
    }

    @Override
    protected void initView() {
        // Saved user id, defaulting to 0 when none is stored. The cast unboxes the returned
        // object, so the stored value must be an Integer.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        getList(LOAD_FIRST);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(LOAD_REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getList(LOAD_MORE);
            }
        });
    }

    /**
     * First load and refresh ask for page 1 and replace the rows; load-more asks for the next page
     * (page 1 while there is no adapter yet) and appends it. A failed request puts the page back.
     */
    private void getList(final int mode) {
        final int prevPage = page;
        // Example: page 2 with an adapter already present, load-more sends page 3 and prevPage
        // holds 2. Refresh, first load, or load-more before the first successful load send page 1.
        page = mode == LOAD_MORE && adapter != null ? page + 1 : 1;
        OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_SERVICE)
                .params("uid", userId)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家接到退款售后列表", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A status other than 1 is a failure. The page is put back and the
                            // rows are not touched.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    bean = new OutRefundBean();
                                    bean.pareJSON(array.optJSONObject(i));
                                    been.add(bean);
                                }
                                // The first load, an event reload, or a load that succeeds while
                                // no adapter exists builds a new adapter with a new layout
                                // manager, replacing whatever was shown.
                                if (adapter == null || mode == LOAD_FIRST) {
                                    adapter = new ShangJiaRefundGetAdapter(getActivity(), been);
                                    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rv.setAdapter(adapter);
                                    adapter.setUserid(userId);
                                } else if (mode == LOAD_MORE) {
                                    adapter.add(been);
                                } else {
                                    // Pull-to-refresh: the page 1 rows replace the current rows.
                                    adapter.refresh(been);
                                }
                            } else {
                                page = prevPage;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that cannot be parsed as JSON restores the page just as a
                            // failed status does.
                            page = prevPage;
                        }
                        // Only refresh and load-more display a header or footer, so only those are
                        // closed, after 2000 ms. The first load has nothing to close.
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh(2000);
                        } else if (mode == LOAD_MORE) {
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Putting prevPage back means the next load-more asks again for the page
                        // that failed instead of skipping it.
                        page = prevPage;
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh();
                        } else if (mode == LOAD_MORE) {
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    //退款售后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundEventBus(RefundEventBus bus) {
        // Reloads only for status 1, and through LOAD_FIRST, so the paging restarts at page 1 with
        // a fresh adapter.
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, so events no longer reach this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
