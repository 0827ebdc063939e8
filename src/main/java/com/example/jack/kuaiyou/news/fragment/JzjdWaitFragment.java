/*
 * Lists the housekeeping orders of status 1 for one type id and the stored user. GET_ORDER_LIST is
 * posted with uid, status, typeid and page, and each element of the reply's "list" becomes a
 * JzjdBean shown by a JzjdWaitAdapter. initView reads the type id from the arguments that
 * newInstance set, reads the stored user id, starts the first load and registers with EventBus.
 * Pull-to-refresh and load-more share getList and its page counter. A JzjdEventBus with status 1
 * reloads from page 1, and onDestroy unregisters.
 */
package com.example.jack.kuaiyou.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.adapter.JzjdWaitAdapter;
import com.example.jack.kuaiyou.news.bean.JzjdBean;
import com.example.jack.kuaiyou.news.bean.JzjdEventBus;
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
 * Function:家政接单   待接单
 * Orders from GET_ORDER_LIST with status 1, paged with pull-to-refresh and load-more. Reloads
 * after an order is taken.
 */
public class JzjdWaitFragment extends BaseFragment {

    /**
     * Filled from the layout by JzjdWaitFragment_ViewBinding and set to null by its unbind.
     */
    @BindView(R.id.fragment_jzjd_wait_rv)
    RecyclerView waitRv;
    @BindView(R.id.fragment_jzjd_wait_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Taken from the arguments in initView and sent as typeid on every request.
     */
    private int userTypeId;
    /**
     * Read from stored preferences, with 0 when absent; sent as uid and handed to each new
     * adapter.
     */
    private int userId;
    private JzjdWaitAdapter adapter;
    /**
     * Holds only the latest reply's rows; replaced by a new list on each successful reply.
     */
    private List<JzjdBean> been;
    private JzjdBean bean;
    /**
     * Last page asked for. Load-more raises it before the request and lowers it if the reply did
     * not load; every other load resets it to 1.
     */
    private int page = 1;

    //加载方式：首次（或事件刷新）、下拉刷新、上拉加载
    private static final int LOAD_FIRST = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    /**
     * initView reads the type id from the arguments set here, so the fragment is meant to be
     * created through this method.
     */
    public static JzjdWaitFragment newInstance(int userTypeId) {
        JzjdWaitFragment fragment = new JzjdWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userTypeId", userTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jzjd_wait;
    }

    @Override
    protected void initView() {
        // Read before getList because every request sends it as typeid.
        userTypeId = getArguments().getInt("userTypeId");
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        getList(LOAD_FIRST);
        // Registered after the first load has started; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Both listeners call getList, so refresh and load-more share the page counter with the
        // first load and the event reload.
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
     * and appends it.
     */
    private void getList(final int mode) {
        // Example: with page 3, load-more gives 4; every other mode gives 1.
        page = mode == LOAD_MORE ? page + 1 : 1;
        // Status 1 selects the orders shown on this tab; JzjdCompleteFragment sends 2 to the same
        // URL.
        OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                .params("uid", userId)
                .params("status", 1)
                .params("typeid", userTypeId)
                .params("page", page)
                .execute(new StringCallback() {
                    // One flag per request, false until a reply with status 1 has been parsed;
                    // onFinish reads it.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("家政待接单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Any other status leaves the shown rows unchanged and loaded false.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    bean = new JzjdBean();
                                    bean.pareJSON(array.optJSONObject(i));
                                    been.add(bean);
                                }
                                // LOAD_FIRST, which the event handler also uses, always builds a
                                // new adapter. Refresh or load-more build one only if none exists
                                // yet.
                                if (adapter == null || mode == LOAD_FIRST) {
                                    adapter = new JzjdWaitAdapter(getActivity(), been);
                                    waitRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    waitRv.setAdapter(adapter);
                                    adapter.setUserId(userId);
                                } else if (mode == LOAD_MORE) {
                                    // Appends the new page after the rows already shown.
                                    adapter.add(been);
                                } else {
                                    // Only LOAD_REFRESH reaches this branch: the rows from page 1
                                    // replace the ones shown.
                                    adapter.refresh(been);
                                }
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON leaves loaded false, so a failed load-more
                            // is rolled back.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs when the request ends, whether it succeeded or not;
                        // LOAD_FIRST opened no header or footer, so it has nothing to close.
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh(2000);
                        } else if (mode == LOAD_MORE) {
                            // A page that did not load is asked for again next time.
                            if (!loaded) {
                                // Example: page was 3, load-more raised it to 4 and failed; it
                                // returns to 3, so the next load-more asks for 4 again.
                                page--;
                            }
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }
                });
    }

    //接单后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jzjdEventBus(JzjdEventBus bus) {
        // Only status 1 reloads, from page 1 with a new adapter; other values are ignored.
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
