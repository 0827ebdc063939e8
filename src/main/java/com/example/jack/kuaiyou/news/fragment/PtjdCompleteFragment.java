/*
 * Shows the logged-in user's errand orders with status 2 for one user type, as a paged list.
 * initView reads the type id and the stored user id, starts the first load, then registers for
 * events. initData wires pull-to-refresh and load-more to the same getOrderInfo with a mode. Every
 * call shares the page counter and the adapter: a first load builds a new adapter, a refresh
 * replaces its rows, and load-more appends to them. Each of the five subscribed events with status
 * 1 starts a first load, and onDestroy unregisters the fragment.
 */
package com.example.jack.kuaiyou.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.bean.PtSjqhEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.adapter.PtjdCompleteAdapter;
import com.example.jack.kuaiyou.news.bean.PtSjSdEventBus;
import com.example.jack.kuaiyou.news.bean.PtjdBean;
import com.example.jack.kuaiyou.news.bean.PtjdEventBus;
import com.example.jack.kuaiyou.news.bean.PtqhEventBus;
import com.example.jack.kuaiyou.news.bean.PtsdUserEventBus;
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
 * Function:跑腿接单   待完成
 * Orders from GET_ORDER_LIST with status 2, paged with pull-to-refresh and load-more. Reloads when
 * an order is taken, picked up or delivered.
 */
public class PtjdCompleteFragment extends BaseFragment {

    /**
     * Filled by PtjdCompleteFragment_ViewBinding from the inflated layout, and null again after
     * unbind.
     */
    @BindView(R.id.fragment_ptjd_complete_rv)
    RecyclerView completeRv;
    @BindView(R.id.fragment_ptjd_complete_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the "userTypeId" argument and sent as "typeid" on every request.
     */
    private int userTypeId;
    /**
     * 0 when no user id is stored; sent as "uid" and handed to each new adapter.
     */
    private int userId;
    private PtjdCompleteAdapter adapter;
    /**
     * Replaced by a new list on every successful response, so it holds only the rows of the last
     * page received.
     */
    private List<PtjdBean> been;
    private PtjdBean bean;
    /**
     * The 1-based page last asked for; first load and refresh reset it to 1, load-more raises it
     * and lowers it again if that page fails.
     */
    private int page = 1;

    //加载方式：首次（或事件刷新）、下拉刷新、上拉加载
    private static final int LOAD_FIRST = 0;
    /**
     * Refresh and first load both ask for page 1; they differ in whether the adapter is rebuilt
     * and whether the refresh header is closed.
     */
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    /**
     * Keeps the type id in the fragment arguments, where initView reads it back under the same
     * key.
     */
    public static PtjdCompleteFragment newInstance(int typeId) {
        PtjdCompleteFragment fragment = new PtjdCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userTypeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptjd_complete;
    }

    @Override
    protected void initView() {
        // getArguments is null if the fragment was not made through newInstance, so this line
        // needs that factory.
        userTypeId = getArguments().getInt("userTypeId");
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userTypeId", "userTypeId:" + userTypeId);
        getOrderInfo(LOAD_FIRST);
        // Pairs with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so this may run only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderInfo(LOAD_REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderInfo(LOAD_MORE);
            }
        });
    }

    /**
     * First load and refresh ask for page 1 and replace the rows; load-more asks for the next page
     * and appends it.
     */
    private void getOrderInfo(final int mode) {
        // Example: with page 3, load-more asks for 4; a refresh or first load asks for 1 whatever
        // page was reached.
        page = mode == LOAD_MORE ? page + 1 : 1;
        OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                .params("uid", userId)
                .params("status", 2)
                .params("typeid", userTypeId)
                .params("page", page)
                .execute(new StringCallback() {
                    // Each request gets its own callback, so this flag belongs to one page; it
                    // turns true only when a status 1 body was parsed without a JSON error.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待完成", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Any other status leaves the adapter and its rows as they were, and
                            // loaded stays false.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    bean = new PtjdBean();
                                    bean.pareJSON(array.optJSONObject(i));
                                    been.add(bean);
                                }
                                // A null adapter means no first load has succeeded yet, so a
                                // refresh or load-more that lands first also builds the list here.
                                if (adapter == null || mode == LOAD_FIRST) {
                                    adapter = new PtjdCompleteAdapter(getActivity(), been);
                                    completeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    completeRv.setAdapter(adapter);
                                    adapter.setUserId(userId);
                                } else if (mode == LOAD_MORE) {
                                    // Appends the new page after the rows already shown.
                                    adapter.add(been);
                                } else {
                                    // A refresh brings page 1, which replaces every row shown.
                                    adapter.refresh(been);
                                }
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the list is unchanged and loaded
                            // stays false.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the indicators
                        // close even when the request fails; a first load opens neither indicator
                        // and closes none.
                        if (mode == LOAD_REFRESH) {
                            // The argument is a delay in milliseconds before the header closes.
                            smartRefreshLayout.finishRefresh(2000);
                        } else if (mode == LOAD_MORE) {
                            // A page that did not load is asked for again next time.
                            if (!loaded) {
                                // Example: page 2, load-more sets 3, the request fails, page
                                // returns to 2, and the next load-more asks for 3 again.
                                page--;
                            }
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }
                });
    }

    //接单后，订单进入待完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptjdEventBus(PtjdEventBus bus) {
        // Only status 1 reloads; any other status is ignored.
        if (bus.getStatus() == 1) {
            getOrderInfo(LOAD_FIRST);
        }
    }

    //用户订单取货完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptqhEventBus(PtqhEventBus bus) {
        if (bus.getStatus() == 1) {
            getOrderInfo(LOAD_FIRST);
        }
    }

    //用户订单确认送达
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptsdUserEventBus(PtsdUserEventBus bus) {
        if (bus.getStatus() == 1) {
            getOrderInfo(LOAD_FIRST);
        }
    }

    //商家订单确认取货
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptSjqhEventBus(PtSjqhEventBus bus) {
        if (bus.getStatus() == 1) {
            getOrderInfo(LOAD_FIRST);
        }
    }

    //商家订单确认送达
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptSjSdEventBus(PtSjSdEventBus bus) {
        if (bus.getStatus() == 1) {
            getOrderInfo(LOAD_FIRST);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reloading a destroyed fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
