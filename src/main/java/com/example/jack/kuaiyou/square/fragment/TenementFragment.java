/*
 * Shows a paged list of entries from the square-type list endpoint, requested with typeid 3, in a
 * RecyclerView inside a pull-to-refresh layout. A full load fetches page 1 and builds a fresh
 * adapter. Pull-down fetches page 1 again and hands it to the existing adapter, and pull-up
 * fetches the next page and appends it. Every request posts uid, typeid and page, and a reply is
 * used only when its status is 1, with each element of its list array parsed into a RecommenBean.
 * The uid comes from shared preferences at setup and later from login events, and the fragment
 * stays subscribed to EventBus until onDestroy.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.billy.android.loading.Gloading;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.TopicDetailsActivity;
import com.example.jack.kuaiyou.square.adapter.TenementAdapter;
import com.example.jack.kuaiyou.square.bean.RecommenBean;
import com.example.jack.kuaiyou.square.bean.RefrashEventBus;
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
 * @Description:租房-推荐列表
 */
public class TenementFragment extends BaseFragment {

    private Gloading.Holder holder;
    /**
     * Holds only the most recently parsed page: each accepted reply replaces it with a new list,
     * so it never holds everything the adapter shows.
     */
    private List<RecommenBean> recommenBeen;
    @BindView(R.id.fragment_tenement_rv)
    RecyclerView tenementRv;
    @BindView(R.id.fragment_tenement_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Scratch reference for the item being parsed; each loop pass overwrites it, so after a load
     * it points at the last item of that page.
     */
    private RecommenBean recommenBean;
    /**
     * Assigned only in getZufang's success path. The refresh and load-more handlers call into it
     * once a first load has succeeded, and run getZufang otherwise.
     */
    private TenementAdapter tenementAdapter;
    /**
     * Sent as uid on every request; read with a default of 0 and later replaced by the id carried
     * in a UserEventBus.
     */
    private int userId;
    /**
     * Sent as typeid on every request and never changed.
     */
    private int typeId = 3; //租房
    /**
     * Last page loaded or being requested. Load-more raises it before posting and lowers it again
     * on failure, so a failed page is requested again next time. Example: page 1, pull up gives 2,
     * reply status 0 sets it back to 1, and the next pull up asks for 2 again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tenement;
    }

    @Override
    protected void initView() {
        // Read before the first load so that request already carries the stored id.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        // The RecyclerView has no adapter until this request succeeds.
        getZufang();
        // Registration lets the two @Subscribe methods below receive login and refresh events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads page 1 for the current uid and typeid, then installs a new adapter and layout manager
     * and resets the page on every success. Runs on first setup, after login and on a status-1
     * refresh event.
     */
    private void getZufang() {
        // The page parameter is always 1 here, whatever the page field holds.
        OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                .tag(this)
                .params("uid", userId)
                .params("typeid", typeId)
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            // optInt yields 0 when status is absent, so such a reply is ignored.
                            // This callback has no onError override, so a failed request leaves
                            // the list as it was.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                // page is reset only after a reply is accepted, so a failed full
                                // load leaves the load-more counter where it was.
                                page = 1;
                                recommenBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    recommenBean = new RecommenBean();
                                    recommenBean.pareJSON(object1);
                                    recommenBeen.add(recommenBean);
                                }
                                // Every success installs a new adapter and layout manager, which
                                // also drops any pages that load-more had appended.
                                tenementAdapter = new TenementAdapter(getActivity(), recommenBeen);
                                tenementRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                tenementRv.setAdapter(tenementAdapter);
                                // Tapping an item opens TopicDetailsActivity, passing the item's
                                // normalId as an extra of the same name.
                                tenementAdapter.setListener(new TenementAdapter.OnTenementItemClickListener() {
                                    @Override
                                    public void onClick(int position, int normalId) {
                                        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                        intent.putExtra("normalId", normalId);
                                        Log.d("normalId", "normalId:" + normalId);
                                        startActivity(intent);
                                    }
                                });
                                // The adapter gets the uid current at this moment; after a login
                                // event, only the next full load builds an adapter with the new
                                // id.
                                tenementAdapter.setUserId(userId);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the adapter and page stay as they
                            // were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // These give the pull-down and pull-up gestures their indicators; the two listeners below
        // share page and tenementAdapter with getZufang.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, so the next pull-up asks for page 2.
                page = 1;
                OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                        .tag(this)
                        .params("uid", userId)
                        .params("typeid", typeId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1) {
                                        JSONArray array = object.optJSONArray("list");
                                        recommenBeen = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);
                                            recommenBean = new RecommenBean();
                                            recommenBean.pareJSON(object1);
                                            recommenBeen.add(recommenBean);
                                        }
                                        // If no load has succeeded yet there is no adapter, so a
                                        // full load runs instead and builds one.
                                        if (tenementAdapter != null) tenementAdapter.refresh(recommenBeen);
                                        else getZufang();
                                        Log.d("推荐列表》》》", "刷新recommenBeen:" + String.valueOf(recommenBeen));
                                        // Accepted and rejected replies both close the header
                                        // after a 2000 ms delay; the parse-failure and
                                        // network-error paths use the no-argument form.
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
                                smartRefreshLayout.finishRefresh();
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before posting so the request asks for the next page; each failure path
                // below lowers it again.
                page += 1;
                Log.d("推荐列表》》》", "page:" + page);
                OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                        .tag(this)
                        .params("uid", userId)
                        .params("typeid", typeId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1) {
                                        // An empty list array with status 1 still counts as a
                                        // loaded page, so page stays raised.
                                        JSONArray array = object.optJSONArray("list");
                                        recommenBeen = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);
                                            recommenBean = new RecommenBean();
                                            recommenBean.pareJSON(object1);
                                            recommenBeen.add(recommenBean);
                                        }
                                        // Without an adapter a full load runs, and its success
                                        // resets page to 1. Example: page 1, pull up gives 2, no
                                        // adapter, full load succeeds and page is 1 again.
                                        if (tenementAdapter != null) tenementAdapter.add(recommenBeen);
                                        else getZufang();
                                        Log.d("推荐列表》》》", "加载recommenBeen:" + String.valueOf(recommenBeen));
                                        smartRefreshLayout.finishLoadmore(2000);
                                    } else {
                                        // A status other than 1 undoes the increment so the same
                                        // page is requested next time.
                                        page -= 1;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    page -= 1;
                                    smartRefreshLayout.finishLoadmore();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Network and server errors also step page back before the footer
                                // closes.
                                page -= 1;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });
            }
        });
    }

    /**
     * eventBus监听登录传回来的userId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        // Every later request uses the new id, and the full reload rebuilds the adapter for it.
        userId = userEventBus.getUserId();
        getZufang();
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrashEventBus(RefrashEventBus refrashEventBus) {
        // Only status 1 triggers a reload; any other status is ignored.
        if (refrashEventBus.getStatus() == 1) {
            getZufang();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
