/*
 * Shows a paged list of entries from the square-type list endpoint, requested with typeid 1, in a
 * RecyclerView inside a pull-to-refresh layout. initTopic loads page 1 and builds a fresh adapter.
 * Pull-down reloads page 1 into the existing adapter and pull-up appends the next page, and both
 * fall back to initTopic while no adapter exists. Every request posts uid, typeid and page, and
 * only a reply with status 1 is used, with each element of its list array parsed into a
 * RecommenBean. The uid comes from shared preferences at setup and from login events afterwards,
 * and EventBus registration lasts until onDestroy.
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
import com.example.jack.kuaiyou.square.adapter.TopicAdapter;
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
 * @Description:推荐-话题列表
 */
public class TopicFragment extends BaseFragment {

    private Gloading.Holder holder;
    /**
     * Created once in initView. initTopic clears and refills whatever list this holds, while
     * refresh and load-more replace it with a new list holding only their page.
     */
    private List<RecommenBean> recommenBeen;
    @BindView(R.id.fragment_topic_rv)
    RecyclerView topicRv;
    @BindView(R.id.fragment_topic_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Assigned only in initTopic's success path. The refresh and load-more handlers call into it
     * once a first load has succeeded, and run a full load otherwise.
     */
    private TopicAdapter topicAdapter;
    /**
     * Scratch reference for the item being parsed; each loop pass overwrites it.
     */
    private RecommenBean recommenBean;
    /**
     * Sent as uid on every request; read with a default of 0 and replaced by the id from a
     * UserEventBus.
     */
    private int userId;
    /**
     * Sent as typeid on every request and never changed.
     */
    private int typeId = 1;
    /**
     * Load-more raises it before posting and lowers it on every failure path. Example: page 1,
     * pull up gives 2, network error sets it back to 1, and the next pull up asks for 2 again.
     */
    private int page = 1;
    private List<String> topicFlowTags;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView() {
        // Must exist before initTopic runs, because its success path clears this list instead of
        // allocating one.
        recommenBeen = new ArrayList<>();
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        // Registration happens before the first load starts; from here the two @Subscribe methods
        // receive events until onDestroy.
        EventBus.getDefault().register(this);
        initTopic();
    }

    /**
     * 推荐-话题列表
     */
    private void initTopic() {
        // page is reset before posting, so it is 1 even if this load fails.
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
                            // optInt yields 0 when status is absent, so such a reply is ignored.
                            // This callback has no onError override, so a failed request leaves
                            // the view unchanged.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                // Clears the list created in initView, or the one last assigned by
                                // refresh or load-more.
                                recommenBeen.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    recommenBean = new RecommenBean();
                                    recommenBean.pareJSON(object1);
                                    recommenBeen.add(recommenBean);
                                }
                                // Each success installs a new adapter and layout manager, dropping
                                // any pages that load-more had appended.
                                topicAdapter = new TopicAdapter(getActivity(), recommenBeen);
                                topicRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                topicRv.setAdapter(topicAdapter);
                                // Tapping an item opens TopicDetailsActivity with the item's
                                // normalId as an extra of the same name.
                                topicAdapter.setListener(new TopicAdapter.OnTopicItemClickListener() {
                                    @Override
                                    public void onClick(int position, int normalId) {
                                        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                        intent.putExtra("normalId", normalId);
                                        Log.d("normalId", "normalId:" + normalId);
                                        startActivity(intent);
                                    }
                                });
                                // The adapter gets the uid current at this moment; a later login
                                // event reaches it only through the next initTopic.
                                topicAdapter.setUserId(userId);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the adapter stays as it was.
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
                // No adapter means no load has succeeded yet. The header closes at once and a full
                // load runs instead of a page-1 refresh.
                if (topicAdapter == null) {
                    smartRefreshLayout.finishRefresh();
                    initTopic();
                    return;
                }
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
                                        // The guard above ran before posting, and the shown code
                                        // only reassigns topicAdapter and never nulls it, so the
                                        // page goes straight to the existing adapter.
                                        topicAdapter.refresh(recommenBeen);
                                        Log.d("推荐列表》》》", "刷新recommenBeen:" + String.valueOf(recommenBeen));
                                        // The header closes after a 2000 ms delay on every path
                                        // except a network error, which uses the no-argument form.
                                        smartRefreshLayout.finishRefresh(2000);
                                    } else {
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
                                smartRefreshLayout.finishRefresh();
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Same guard as for refresh; page is left unchanged because the full load resets
                // it anyway.
                if (topicAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    initTopic();
                    return;
                }
                // Raised before posting so the request asks for the next page.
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
                                        JSONArray array = object.optJSONArray("list");
                                        recommenBeen = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);
                                            recommenBean = new RecommenBean();
                                            recommenBean.pareJSON(object1);
                                            recommenBeen.add(recommenBean);
                                        }
                                        // An empty list array with status 1 is appended as-is and
                                        // page stays raised.
                                        topicAdapter.add(recommenBeen);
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
                                    smartRefreshLayout.finishLoadmore(2000);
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
        // Later requests use the new id, and initTopic rebuilds the adapter with it.
        userId = userEventBus.getUserId();
        initTopic();
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrashEventBus(RefrashEventBus refrashEventBus) {
        // Only status 1 triggers a reload; any other status is ignored.
        if (refrashEventBus.getStatus() == 1) {
            initTopic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so a destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
