/*
 * Shows the current user's follow list in a RecyclerView for one of two kinds, chosen by the
 * followType argument (1 or 2), and each kind has its own bean type and adapter. initView reads
 * followType and the stored user id, then posts one request for the first page. initData attaches
 * pull-to-refresh and load-more listeners that post to the same endpoint. Every path accepts a
 * response only when its status is 1, turns its list array into beans, and then either replaces or
 * extends the adapter's rows. The page counter and the adapter fields are shared across these
 * callbacks, which is how refresh and load-more know what has already loaded.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.MeKuaiYouFollowAdapter;
import com.example.jack.kuaiyou.me.adapter.MeShopFollowAdapter;
import com.example.jack.kuaiyou.me.bean.FollowKuaiYouBean;
import com.example.jack.kuaiyou.me.bean.FollowShopBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A followType other than 1 or 2 leaves the screen empty: no request is sent and no refresh or
 * load-more listener is set.
 */
public class MeFollowFragment extends BaseFragment {

    @BindView(R.id.fragment_me_follow_rv)
    RecyclerView meFollowRv;
    @BindView(R.id.fragment_me_follow_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page sent with every request. Refresh resets it to 1 and load-more raises it before sending,
     * lowering it again when that request fails.
     */
    private int page = 1;
    /**
     * Read from the arguments in initView. A value of 1 selects the FollowKuaiYouBean path and 2
     * selects the FollowShopBean path.
     */
    private int followType;
    /**
     * Read through SPUtils under the key userId with a default of 0, so every request sends uid 0
     * when no id is stored.
     */
    private int userId;
    /**
     * Replaced by a new list on each parsed response, so it holds only the latest page's beans,
     * not every row on screen.
     */
    private List<FollowKuaiYouBean> kuaiYouBeen;
    private List<FollowShopBean> shopBeen;
    /**
     * Stays null until a type-1 response with status 1 arrives; the load-more listener tests it
     * before paging.
     */
    MeKuaiYouFollowAdapter meKuaiYouFollowAdapter;
    MeShopFollowAdapter meShopFollowAdapter;
    private int status;
    private FollowKuaiYouBean kuaiYouBean;
    private FollowShopBean shopBean;

    /**
     * Stores followType in the argument bundle that initView reads back with getArguments(), so
     * initView expects a fragment built here.
     */
    public static MeFollowFragment newInstance(int followType) {
        MeFollowFragment meFollowFragment = new MeFollowFragment();
        Bundle args = new Bundle();
        args.putInt("followType", followType);
        meFollowFragment.setArguments(args);
        return meFollowFragment;
    }

    @Override
    protected void initView() {
        followType = getArguments().getInt("followType");
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId","userId:"+userId);
        Log.d("orderType","orderType:"+followType);

        // The literal passed matches the branch and goes out as the request's type parameter.
        if (followType == 1){
            getKuaiYouList(1);
        } else if (followType == 2){
            getShopList(2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_follow;
    }


    /**
     * Fetches one page of type-2 follows and installs a new MeShopFollowAdapter. A status other
     * than 1 leaves the adapter null. The parameter shadows the followType field, and it is the
     * parameter that is sent as type.
     */
    private void getShopList(int followType) {
        PostRequest<String> request = OkGo.<String>post(URLConstance.PERSONAL_FOLLOW_LIST)
                .params("uid", userId)
                .params("page", page)
                .params("type",followType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not a JSON object throws JSONException here, which is only
                    // printed, so no adapter is built.
                    JSONObject jO = new JSONObject(response.body());
                    // optInt yields 0 when status is missing or not numeric, which fails the check
                    // below.
                    Integer status = jO.optInt("status");
                    if (status == 1){
                        JSONArray array = jO.optJSONArray("list");
                        shopBeen = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = array.optJSONObject(i);
                            shopBean = new FollowShopBean();
                            shopBean.pareJSON(jo);
                            shopBeen.add(shopBean);
                        }
                        // Refresh and load-more later call refresh/add on this adapter instance;
                        // refresh builds one if this first load did not.
                        meShopFollowAdapter = new MeShopFollowAdapter(getActivity(),shopBeen);
                        // The layout manager is set only where an adapter is created: here and in
                        // the refresh listener when none exists yet.
                        meFollowRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        meFollowRv.setAdapter(meShopFollowAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and parsing as getShopList, but for type-1 beans and MeKuaiYouFollowAdapter,
     * and the new adapter is also given the user id.
     */
    private void getKuaiYouList(int followType) {
        PostRequest<String> request = OkGo.<String>post(URLConstance.PERSONAL_FOLLOW_LIST)
                .params("uid", userId)
                .params("page", page)
                .params("type",followType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jO = new JSONObject(response.body());
                    Integer status = jO.optInt("status");
                    if (status == 1){
                        JSONArray array = jO.optJSONArray("list");
                        kuaiYouBeen = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = array.optJSONObject(i);
                            kuaiYouBean = new FollowKuaiYouBean();
                            kuaiYouBean.pareJSON(jo);
                            kuaiYouBeen.add(kuaiYouBean);
                        }
                        meKuaiYouFollowAdapter = new MeKuaiYouFollowAdapter(getActivity(),kuaiYouBeen);
                        meFollowRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        meFollowRv.setAdapter(meKuaiYouFollowAdapter);
                        // The user id is handed to the adapter when it is created. Later pages reuse
                        // this adapter, so the id carries over.
                        meKuaiYouFollowAdapter.setUserId(userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Relies on initView having already set followType. With the default 0, neither branch runs
     * and the layout gets no listeners.
     */
    @Override
    protected void initData() {
        if (followType == 1)
        setKuaiYouSrl(followType);
        else if (followType == 2){
            setShopSrl(followType);
        }
    }

    /**
     * Installs the header, the footer and both listeners for type 1. Both listeners rebuild a bean
     * list from the response and pass it to the shared adapter: refresh hands it to refresh(),
     * load-more to add().
     */
    private void setKuaiYouSrl(final int followType){
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // a refresh reloads the list from the first page
                PostRequest<String> request = OkGo.<String>post(URLConstance.PERSONAL_FOLLOW_LIST)
                        .params("uid", userId)
                        .params("page", 1)
                        .params("type",followType);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jO = new JSONObject(response.body());
                            Integer status = jO.optInt("status");
                            if (status == 1) {
                                // The page is reset only after page 1 has actually arrived, so a
                                // failed refresh leaves the load-more position alone. Example:
                                // after pages up to 3, a successful refresh sets page to 1, and
                                // the next load-more asks for page 2.
                                page = 1;
                                JSONArray array = jO.optJSONArray("list");
                                kuaiYouBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.optJSONObject(i);
                                    kuaiYouBean = new FollowKuaiYouBean();
                                    kuaiYouBean.pareJSON(jo);
                                    kuaiYouBeen.add(kuaiYouBean);
                                }
                                if (meKuaiYouFollowAdapter == null) {
                                    meKuaiYouFollowAdapter = new MeKuaiYouFollowAdapter(getActivity(),kuaiYouBeen);
                                    meFollowRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    meFollowRv.setAdapter(meKuaiYouFollowAdapter);
                                    meKuaiYouFollowAdapter.setUserId(userId);
                                } else {
                                    meKuaiYouFollowAdapter.refresh(kuaiYouBeen);
                                }
                                Log.d("我的发布个人列表刷新》》》", "刷新recommenBeen:" + String.valueOf(kuaiYouBeen));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the refresh header after a 2000 ms delay, whatever the answer was.
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Nothing to append to until a first page has come.
                if (meKuaiYouFollowAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Raised before sending so the request asks for the next page; onFinish lowers it
                // again unless this response reached the adapter.
                page = page + 1;
                Log.d("个人信息发布列表》》》", "page:" + page);
                PostRequest<String> request = OkGo.<String>post(URLConstance.PERSONAL_FOLLOW_LIST)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type",followType);
                request.execute(new StringCallback() {
                    // Belongs to this one callback, and each load-more creates a new callback, so
                    // one request's outcome cannot mark another as loaded.
                    private boolean loaded;

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jO = new JSONObject(response.body());
                            Integer status = jO.optInt("status");
                            if (status == 1) {
                                JSONArray array = jO.optJSONArray("list");
                                kuaiYouBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.optJSONObject(i);
                                    kuaiYouBean = new FollowKuaiYouBean();
                                    kuaiYouBean.pareJSON(jo);
                                    kuaiYouBeen.add(kuaiYouBean);
                                }
                                // An empty list array still reaches add and sets loaded, so page
                                // keeps its raised value even when no rows came back.
                                meKuaiYouFollowAdapter.add(kuaiYouBeen);
                                loaded = true;
                                Log.d("我的发布个人列表刷新》》》", "刷新recommenBeen:" + String.valueOf(kuaiYouBeen));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Rolls back for every outcome that did not reach add: a status other than
                        // 1, a JSON error, or a request error. Example: with page at 2, load-more
                        // sends 3; the server answers status 0, page returns to 2, and the next
                        // attempt asks for 3 again.
                        if (!loaded) {
                            page = page - 1;
                        }
                        // Closes the load-more footer after a 2000 ms delay, whatever the answer
                        // was.
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    /**
     * Mirrors setKuaiYouSrl for type 2 with FollowShopBean and MeShopFollowAdapter. Unlike the
     * type-1 path, the adapter built in refresh is not given a user id.
     */
    private void setShopSrl(final int followType){
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // a refresh reloads the list from the first page
                PostRequest<String> request = OkGo.<String>post(URLConstance.PERSONAL_FOLLOW_LIST)
                        .params("uid", userId)
                        .params("page", 1)
                        .params("type",followType);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jO = new JSONObject(response.body());
                            Integer status = jO.optInt("status");
                            if (status == 1) {
                                page = 1;
                                JSONArray array = jO.optJSONArray("list");
                                shopBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.optJSONObject(i);
                                    shopBean = new FollowShopBean();
                                    shopBean.pareJSON(jo);
                                    shopBeen.add(shopBean);
                                }
                                // Reached with a null adapter when the first load from initView
                                // did not return status 1.
                                if (meShopFollowAdapter == null) {
                                    meShopFollowAdapter = new MeShopFollowAdapter(getActivity(),shopBeen);
                                    meFollowRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    meFollowRv.setAdapter(meShopFollowAdapter);
                                } else {
                                    meShopFollowAdapter.refresh(shopBeen);
                                }
                                Log.d("我的发布个人列表刷新》》》", "刷新recommenBeen:" + String.valueOf(shopBeen));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
        // Follows the same paging rule as the type-1 listener: with no adapter there is nothing to
        // page, and otherwise page is raised before the request and restored in onFinish if
        // nothing was added.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                if (meShopFollowAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                page = page + 1;
                Log.d("个人信息发布列表》》》", "page:" + page);
                PostRequest<String> request = OkGo.<String>post(URLConstance.PERSONAL_FOLLOW_LIST)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type",followType);
                request.execute(new StringCallback() {
                    private boolean loaded;

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jO = new JSONObject(response.body());
                            Integer status = jO.optInt("status");
                            if (status == 1) {
                                JSONArray array = jO.optJSONArray("list");
                                shopBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.optJSONObject(i);
                                    shopBean = new FollowShopBean();
                                    shopBean.pareJSON(jo);
                                    shopBeen.add(shopBean);
                                }
                                meShopFollowAdapter.add(shopBeen);
                                loaded = true;
                                Log.d("我的发布个人列表刷新》》》", "刷新recommenBeen:" + String.valueOf(shopBeen));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same rollback as the type-1 listener: any response that did not reach
                        // add returns page to its value before this load-more.
                        if (!loaded) {
                            page = page - 1;
                        }
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }
}
