/*
 * Shows a merchant's completed orders (status 2 in the request) as a paged list with
 * pull-to-refresh and load-more. initView reads the user type from the arguments and the user id
 * from SPUtils, loads page 1 through getOrderInfo and registers for EventBus, while initData wires
 * the refresh header and footer. All three request paths post to the same order-list URL, parse
 * the same JSON shape and share the adapter and page fields. Refresh swaps in page 1, load-more
 * appends the next page and steps page back when nothing was appended, and a
 * SjZsCompleteOrderEventBus event with status 1 reloads from page 1.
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
import com.example.jack.kuaiyou.news.adapter.SjjdCompleteAdapter;
import com.example.jack.kuaiyou.news.bean.SjZsCompleteOrderEventBus;
import com.example.jack.kuaiyou.news.bean.SjjdBean;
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
 * Function:商家接单   已完成
 */
public class SjjdCompleteFragment extends BaseFragment {
    /**
     * Filled by SjjdCompleteFragment_ViewBinding from the inflated layout. It holds the order rows
     * and gets a new LinearLayoutManager each time a fresh adapter is built.
     */
    @BindView(R.id.fragment_sjjd_complete_rv)
    RecyclerView completeRv;
    /**
     * Also filled by the view binding class. Its header drives onRefresh and its footer drives
     * onLoadmore, and each request closes the matching one in its onFinish.
     */
    @BindView(R.id.fragment_sjjd_complete_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read once from the arguments in initView and sent as the typeid parameter of every
     * order-list request.
     */
    private int userTypeId;
    /**
     * Read from SPUtils under "userId" with 0 as the fallback. It is sent as uid and handed to
     * each adapter built here through setUserId.
     */
    private int userId;
    /**
     * Holds only the page parsed by the latest response, because every success path replaces it
     * with a new list. The rows on screen live in the adapter.
     */
    private List<SjjdBean> been;
    /**
     * Scratch reference used by the parse loops. Each JSON entry gets a new SjjdBean assigned here
     * before it is added to been.
     */
    private SjjdBean bean;
    /**
     * Null until the first status 1 response. The refresh path builds an adapter when this is
     * still null, and load-more drops its page in that case.
     */
    private SjjdCompleteAdapter adapter;
    /**
     * The 1-based page number last requested. Load-more raises it before posting and lowers it
     * again if no rows were appended. Refresh and the event handler set it back to 1, and
     * getOrderInfo sends its current value.
     */
    private int page=1;
    /**
     * Last status taken from a SjZsCompleteOrderEventBus event; only 1 triggers a reload.
     */
    private int status;

    /**
     * Puts the user type into the argument bundle that initView reads with getArguments().getInt,
     * so the fragment has to be created here to have that bundle.
     */
    public static SjjdCompleteFragment newInstance(int userTypeId) {
        SjjdCompleteFragment fragment = new SjjdCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userTypeId", userTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layout for this fragment. It must contain both ids looked up by the view binding class,
     * because those lookups are required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sjjd_complete;
    }

    /**
     * Reads the inputs, starts the first load and registers for EventBus events. The request is
     * asynchronous, so its rows arrive after this method returns.
     */
    @Override
    protected void initView() {
        userTypeId = getArguments().getInt("userTypeId");
        //获取用户id
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        Log.d("userTypeId", "userTypeId:" + userTypeId);
        // page is still 1 from its initializer here, so this loads the first page.
        getOrderInfo();
        // Lets sjZsCompleteOrderEventBus receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }
    /**
     * 获取信息
     */
    private void getOrderInfo() {
        // Asks for status 2 orders (this completed tab) with the current page, 1 at each call. On
        // success it builds a new adapter and layout manager, so rows appended by load-more are
        // replaced by this first page.
        OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                .params("uid", userId)
                .params("status", 2)
                .params("typeid", userTypeId)
                .params("page", page)
                .execute(new StringCallback() {
                    // The body must be a JSON object. A status other than 1 leaves the shown list
                    // as it is, and a parse failure is only printed.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家待接单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                // Each element of "list" becomes one SjjdBean through pareJSON,
                                // keeping the server's order.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean = new SjjdBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                adapter = new SjjdCompleteAdapter(getActivity(), been);
                                completeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                completeRv.setAdapter(adapter);
                                // The user id is set after the adapter is attached, the same way
                                // in every place this class builds an adapter.
                                adapter.setUserId(userId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sets up the pull header and load footer and attaches the two listeners. Both send the same
     * uid, status 2 and typeid as getOrderInfo, and differ only in page handling and in how
     * results reach the adapter.
     */
    @Override
    protected void initData() {
        //下拉刷新
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting here means the next load-more asks for page 2, even if earlier loads
                // had reached a higher page.
                page=1;
                // Sends the literal 1 rather than the page field, which holds the same value after
                // the line above.
                OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                        .params("uid", userId)
                        .params("status", 2)
                        .params("typeid", userTypeId)
                        .params("page", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("商家待接单", "response:" + response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    int status = object.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);
                                            bean = new SjjdBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }
                                        // Passes the fresh first page to the adapter built in
                                        // getOrderInfo, or builds one if none exists yet.
                                        if (adapter == null) {
                                            adapter = new SjjdCompleteAdapter(getActivity(), been);
                                            completeRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            completeRv.setAdapter(adapter);
                                            adapter.setUserId(userId);
                                        } else {
                                            adapter.refresh(been);
                                        }
                                        Log.d("商家待完成列表刷新》》》","刷新:"+been.size());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Closes the header after a 2000 ms delay, whatever the outcome.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Each pull on the footer asks for the page after the current one. For example, with
            // pages 1 and 2 shown, page becomes 3 and page 3 is requested; if nothing is appended,
            // onFinish puts it back to 2.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page=page+1;
                OkGo.<String>post(URLConstance.GET_ORDER_LIST)
                        .params("uid", userId)
                        .params("status", 2)
                        .params("typeid", userTypeId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            // Belongs to this one request, because each load-more builds a new
                            // callback. It turns true only when rows reach the adapter, so a
                            // status other than 1, a JSON error or a request that never succeeds
                            // all leave it false.
                            private boolean loaded;
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("商家待接单", "response:" + response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    int status = object.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);
                                            bean = new SjjdBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }
                                        // Only the new page is passed, to follow the rows already
                                        // shown. With no list shown yet the page is not kept.
                                        if (adapter != null) {
                                            adapter.add(been);
                                            loaded = true;
                                        }
                                        Log.d("商家待完成列表加载》》》","加载:"+been.size());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Runs after the request ends, on success or error, which makes it the
                            // one place where page is corrected.
                            @Override
                            public void onFinish() {
                                // A page that did not load is asked for again next time.
                                if (!loaded) {
                                    page=page-1;
                                }
                                // Closes the footer after a 2000 ms delay, whatever the outcome.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
    /**
     * 商家所有界面刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sjZsCompleteOrderEventBus(SjZsCompleteOrderEventBus bus){
        // Runs on the main thread, so it can replace the adapter directly. Statuses other than 1
        // are stored but start no request.
        status=bus.getStatus();
        if (status==1){
            // getOrderInfo sends the page field, so it is reset first. Otherwise a list that had
            // loaded up to page 3 would be replaced by page 3 alone.
            page=1;
            getOrderInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Event delivery stops here; registration in initView and this call bracket the time the
        // fragment receives events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
