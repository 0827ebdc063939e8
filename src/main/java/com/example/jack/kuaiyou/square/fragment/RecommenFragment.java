/*
 * Shows a paged list of square posts fetched from URLConstance.SQUARE_TYPE_LIST with typeid 0,
 * inside a SmartRefreshLayout that offers pull-to-refresh and load-more. initView reads the stored
 * user id, registers for EventBus events and runs initRecommen. initRecommen builds a
 * RecommenAdapter on the RecyclerView from page 1. initData wires the refresh and load-more
 * listeners: refresh replaces the adapter's rows and load-more appends to them. The page field is
 * shared by all three request paths, and the user-change and refresh events rerun initRecommen
 * until onDestroy unregisters.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.HeatedActivity;
import com.example.jack.kuaiyou.square.activity.TopicDetailsActivity;
import com.example.jack.kuaiyou.square.adapter.RecommenAdapter;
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

public class RecommenFragment extends BaseFragment {

    /**
     * Filled in by RecommenFragment_ViewBinding from the inflated layout and set back to null by
     * its unbind, so it can be used only while the views exist.
     */
    @BindView(R.id.fragment_recommen_rv)
    RecyclerView recommenRv;
    @BindView(R.id.fragment_recommen_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Sent as the typeid parameter on every request from this fragment and never changed here.
     */
    private int typeId = 0;
    /**
     * Sent as the uid parameter; read from SPUtils in initView and replaced by each UserEventBus
     * event.
     */
    private int userId;
    /**
     * Next page number to request, shared by the first load, refresh and load-more; starts at 1.
     */
    private int page = 1;

    private RecommenAdapter recommenAdapter;
    /**
     * Holds only the items parsed from the most recent successful response, not the whole list on
     * screen; each success path replaces it with a new list.
     */
    private List<RecommenBean>recommenBeen;
    /**
     * Scratch slot for the item being parsed; after a parse loop it refers to the last element
     * added.
     */
    private RecommenBean recommenBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommen;
    }

    @Override
    protected void initView() {
        // The cast assumes the stored value is an Integer; 0 is passed as the default for when
        // nothing is stored under "userId".
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId","userId:"+userId);
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        initRecommen();
    }

    /**
     * Fetches page 1 and rebuilds the whole list. On status 1 it parses every element of "list"
     * into a RecommenBean, creates a new RecommenAdapter, sets it and a fresh LinearLayoutManager
     * on the RecyclerView, and attaches the click listeners. Any other status, or a JSONException,
     * leaves the current adapter and rows as they were.
     */
    private void initRecommen() {
        // Reset so that a later load-more continues from page 2 after this reload.
        page = 1;
        OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                .tag(this)
                .params("uid", userId)
                .params("typeid", typeId)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                // A fresh list for each response, so a reload does not add to
                                // the list of an earlier or overlapping call.
                                recommenBeen=new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.optJSONObject(i);
                                    recommenBean = new RecommenBean();
                                    recommenBean.pareJSON(jo);
                                    recommenBeen.add(recommenBean);
                                }
                                // Each successful first load replaces any earlier adapter, which
                                // also discards rows that load-more had appended.
                                recommenAdapter = new RecommenAdapter(getActivity(), recommenBeen);

                                recommenRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recommenRv.setAdapter(recommenAdapter);

                                // Items reported through NormalDetailsClickListener open
                                // TopicDetailsActivity, with their id under the extra key
                                // "normalId".
                                recommenAdapter.setNormaListener(new RecommenAdapter.NormalDetailsClickListener() {
                                    @Override
                                    public void click(int position, int normalId) {
                                        Intent intent=new Intent(getActivity(), TopicDetailsActivity.class);
                                        intent.putExtra("normalId",normalId);
                                        Log.d("normalId","normalId:"+normalId);
                                        startActivity(intent);
                                    }
                                });
                                // Items reported through QaDetailsClickListener open
                                // HeatedActivity, with their id under the extra key "qaId".
                                recommenAdapter.setQaListener(new RecommenAdapter.QaDetailsClickListener() {
                                    @Override
                                    public void click(int position, int qaId) {
                                        Intent intent=new Intent(getActivity(), HeatedActivity.class);
                                        intent.putExtra("qaId",qaId);
                                        Log.d("qaId","qaId:"+qaId);
                                        startActivity(intent);
                                    }
                                });
                                // Repeated on every rebuild, so each new adapter receives the
                                // current userId, including one just changed by a UserEventBus
                                // event.
                                recommenAdapter.setUserId(userId);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets the classic header and footer and registers the two listeners. Both send the same
     * request as initRecommen and differ only in how they treat page and the adapter.
     */
    @Override
    protected void initData() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always asks for page 1, so the load-more that follows asks for page 2.
                page=1;
                OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                        .tag(this)
                        .params("uid", userId)
                        .params("typeid", typeId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        recommenBeen=new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jo = array.optJSONObject(i);
                                            recommenBean = new RecommenBean();
                                            recommenBean.pareJSON(jo);
                                            recommenBeen.add(recommenBean);
                                        }
                                        // When an adapter exists, refresh(...) swaps in the new
                                        // rows. Before the first successful load there is none, so
                                        // initRecommen is called instead; it sends another page-1
                                        // request and builds the adapter.
                                        if (recommenAdapter != null) {
                                            recommenAdapter.refresh(recommenBeen);
                                        } else {
                                            initRecommen();
                                        }
                                        Log.d("推荐列表》》》","刷新recommenBeen:"+String.valueOf(recommenBeen));
                                        // finishRefresh(2000) ends the header animation after a
                                        // 2000 ms delay. The JSONException and onError paths below
                                        // end it at once instead.
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                    else {
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    smartRefreshLayout.finishRefresh();
                                }
                            }

                            // Ends the refresh on a network failure too, so the header does not
                            // stay in its refreshing state.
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
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before sending so the request asks for the next page; every failure
                // branch below decrements it. For example, page 2 becomes 3, a status other than 1
                // sets it back to 2, and the next pull asks for 3 again.
                page++;
                Log.d("推荐列表》》》","page:"+page);
                OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                        .tag(this)
                        .params("uid", userId)
                        .params("typeid", typeId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {
                                        JSONArray array = jsonObject.optJSONArray("list");
                                        recommenBeen=new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jo = array.optJSONObject(i);
                                            recommenBean = new RecommenBean();
                                            recommenBean.pareJSON(jo);
                                            recommenBeen.add(recommenBean);
                                        }
                                        if (recommenAdapter != null) {
                                            // Appends only this page's rows to the adapter's
                                            // existing ones.
                                            recommenAdapter.add(recommenBeen);
                                        } else {
                                            // Without an adapter, the first load is redone
                                            // instead. initRecommen resets page to 1, so the page
                                            // just fetched is dropped and the next load-more asks
                                            // for page 2.
                                            initRecommen();
                                        }
                                        Log.d("推荐列表》》》","加载recommenBeen:"+String.valueOf(recommenBeen));
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                    else {
                                        page--;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    page--;
                                    smartRefreshLayout.finishLoadmore();
                                }
                            }

                            // On a network failure, the increment is rolled back and the footer is
                            // stopped without a delay.
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                page--;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });
            }
        });

    }

    /**
     * Delivered on the main thread; stores the new user id and reloads from page 1, so both the
     * requests and the adapter use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus){
        userId = userEventBus.getUserId();
        initRecommen();
    }

    /**
     * Only status 1 triggers a reload from page 1; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrashEventBus(RefrashEventBus refrashEventBus){
        int status = refrashEventBus.getStatus();
        if (status==1){
            initRecommen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, EventBus no longer delivers UserEventBus or RefrashEventBus events to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
