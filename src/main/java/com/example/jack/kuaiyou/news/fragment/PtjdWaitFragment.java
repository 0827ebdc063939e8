/*
 * Shows a paged list fetched from GET_ORDER_LIST with status 1, the type id from the arguments and
 * the user id read from SPUtils. getOrderInfo loads the list when the view is set up, and again
 * whenever a PtjdEventBus event with status 1 arrives. Pull-to-refresh reloads page 1 and replaces
 * the rows, and load-more requests the next page and appends it. All three paths share the page
 * counter, the adapter and the been and bean fields. Load-more can only append once getOrderInfo
 * or a refresh has created the adapter. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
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
import com.example.jack.kuaiyou.news.adapter.PtjdWaitAdapter;
import com.example.jack.kuaiyou.news.bean.PtjdBean;
import com.example.jack.kuaiyou.news.bean.PtjdEventBus;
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

public class PtjdWaitFragment extends BaseFragment {

    @BindView(R.id.fragment_ptjd_wait_rv)
    RecyclerView waitRv;
    @BindView(R.id.fragment_ptjd_wait_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from the arguments that newInstance sets, and sent as typeid on every request.
     */
    private int userTypeId;
    /**
     * 0 when SPUtils holds no value. Sent as uid and handed to each adapter that is created.
     */
    private int userId;
    private PtjdWaitAdapter adapter;
    /**
     * Every success callback assigns a new list here, so this holds only the last page parsed, not
     * every row on screen.
     */
    private List<PtjdBean> been;
    private PtjdBean bean;
    private int status;
    /**
     * Number of the last page requested. Refresh and status-1 events reset it to 1, and load-more
     * raises it by one.
     */
    private int page = 1;

    /**
     * Stores typeId under the key userTypeId, which initView reads back, so the fragment should be
     * created through this method.
     */
    public static PtjdWaitFragment newInstance(int typeId) {
        PtjdWaitFragment fragment = new PtjdWaitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userTypeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptjd_wait;
    }

    @Override
    protected void initView() {
        userTypeId = getArguments().getInt("userTypeId");
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId","userId:" + userId);
        Log.d("userTypeId","userTypeId:" + userTypeId);
        // Registration comes after the first request starts, so an event posted before this line
        // does not reach this fragment. EventBus throws if the same subscriber is registered twice
        // without unregistering.
        getOrderInfo();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        // The header and footer are set before the listeners that drive their animations.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreasha();
        loadmore();
    }

    private void loadmore() {
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so the params carry the new number. For example, after
                // the first load page goes from 1 to 2, and onFinish puts it back to 1 if nothing
                // is appended.
                page = page+1;
                PostRequest<String> request = OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                        .params("uid", userId)
                        .params("status", 1)
                        .params("typeid", userTypeId)
                        .params("page",page);
                request.execute(new StringCallback() {
                    // A new callback is built for each request, so this starts false and onFinish
                    // sees only this request's outcome.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待接单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject((response.body()));
                            // A status other than 1, or a body that is not JSON (caught below),
                            // leaves loaded false, so the page number rolls back.
                            if (object.optInt("status") == 1){
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++){
                                    JSONObject json = array.optJSONObject(i);
                                    bean = new PtjdBean();
                                    bean.pareJSON(json);
                                    been.add(bean);
                                }
                                // Appends to the rows already shown, once an adapter shows
                                // them; without one the page is not kept.
                                if (adapter != null) {
                                    adapter.add(been);
                                    loaded = true;
                                }
                                Log.d("跑腿待接单加载》》》", "加载:" + been);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A page that did not load is asked for again next time.
                        if (!loaded) {
                            page = page-1;
                        }
                        // Ends the footer animation after a 2000 ms delay, whatever the outcome.
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    private void smartRefreasha() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always starts over, so the next load-more asks for page 2.
                page = 1;
                PostRequest<String> request = OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                        .params("uid", userId)
                        .params("status", 1)
                        .params("typeid", userTypeId)
                        .params("page",1);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待接单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject((response.body()));
                            if (object.optInt("status") == 1){
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++){
                                    JSONObject json = array.optJSONObject(i);
                                    bean = new PtjdBean();
                                    bean.pareJSON(json);
                                    been.add(bean);
                                }
                                // The first successful refresh builds the adapter and layout
                                // manager if getOrderInfo has not. Later refreshes replace the
                                // rows in the existing adapter.
                                if (adapter == null) {
                                    adapter = new PtjdWaitAdapter(getActivity(),been);
                                    waitRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    waitRv.setAdapter(adapter);
                                    adapter.setUserId(userId);
                                } else {
                                    adapter.refresh(been);
                                }
                                Log.d("跑腿待接单刷新》》》", "刷新:" + been);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so the header always stops
                        // 2000 ms later.
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
    }

    /**
     * Sends the current value of page, which is 1 at each call. Each success builds a new adapter
     * and layout manager, so this also rebuilds the list when an event arrives.
     */
    private void getOrderInfo() {
        // Unlike refresh, this request sends the page field itself rather than a literal 1.
        PostRequest<String> request = OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                .params("uid", userId)
                .params("status", 1)
                .params("typeid", userTypeId)
                .params("page",page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("跑腿待接单", "response:" + response.body());
                try {
                    JSONObject object = new JSONObject((response.body()));
                    if (object.optInt("status") == 1){
                        JSONArray array = object.optJSONArray("list");
                        been = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++){
                            JSONObject json = array.optJSONObject(i);
                            bean = new PtjdBean();
                            bean.pareJSON(json);
                            been.add(bean);
                        }
                        // Any adapter that a refresh or an earlier call set up is replaced, so
                        // rows appended by load-more are no longer shown.
                        adapter = new PtjdWaitAdapter(getActivity(),been);
                        waitRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        waitRv.setAdapter(adapter);
                        adapter.setUserId(userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread. The status is stored for every event, but only status 1
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptjdEventBus(PtjdEventBus bus){
        status = bus.getStatus();
        if (status == 1){
            // Reset before the call because getOrderInfo sends the page field.
            page = 1;
            getOrderInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, events are no longer delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
