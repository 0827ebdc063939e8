/*
 * Shows a paged list of square posts from URLConstance.SQUARE_TYPE_LIST with typeid 2, using
 * SecHandAdapter inside a SmartRefreshLayout with pull-to-refresh and load-more. initView reads
 * the stored user id, registers for EventBus events and calls initSec, which builds the adapter
 * from page 1. initData wires the refresh and load-more listeners, which replace or append rows.
 * The page field is shared by these paths: initSec and refresh set it to 1, and load-more raises
 * it and steps it back whenever a page is not added. User-change and refresh events rerun initSec
 * until onDestroy unregisters.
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
import com.example.jack.kuaiyou.square.adapter.SecHandAdapter;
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

public class SecHandFragment extends BaseFragment {

    /**
     * Filled in by SecHandFragment_ViewBinding and set back to null by its unbind, so it can be
     * used only while the views exist.
     */
    @BindView(R.id.fragment_sechand_rv)
    RecyclerView secHandRv;
    @BindView(R.id.fragment_sechand_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Sent as the typeid parameter on every request from this fragment and never changed here.
     */
    private int typeId = 2;
    /**
     * Sent as the uid parameter; read from SPUtils at start, then replaced by each UserEventBus
     * event.
     */
    private int userId;
    /**
     * Next page number to request, shared by initSec, refresh and load-more.
     */
    private int page = 1;

    private SecHandAdapter secHandAdapter;
    /**
     * Holds only the rows parsed from the latest successful response; each success path replaces
     * it with a new list.
     */
    private List<RecommenBean>recommenBeen;
    private RecommenBean recommenBean;

    private Gloading.Holder holder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sechand;
    }

    @Override
    protected void initView() {
        recommenBeen=new ArrayList<>();
        // The cast assumes the stored value is an Integer; 0 is passed as the default for when
        // nothing is stored under "userId".
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId","userId:"+userId);
        Log.d("userId","userId:"+userId);
        // Paired with unregister in onDestroy; the @Subscribe methods receive events only between
        // the two calls.
        EventBus.getDefault().register(this);
        initSec();
    }

    /**
     * Fetches page 1 and rebuilds the list. On status 1 it parses every element of "list" into a
     * RecommenBean, then sets a new SecHandAdapter and a fresh LinearLayoutManager on the
     * RecyclerView and attaches the click listener. Any other status, or a JSONException, keeps
     * the current rows.
     */
    private void initSec() {
        recommenBeen=new ArrayList<>();
        // Reset so that a later load-more continues from page 2.
        page=1;
        OkGo.<String>post(URLConstance.SQUARE_TYPE_LIST)
                .tag(this)
                .params("uid",userId)
                .params("typeid",typeId)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status==1){
                                JSONArray array = jsonObject.optJSONArray("list");
                                recommenBeen=new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jo = array.optJSONObject(i);
                                    recommenBean = new RecommenBean();
                                    recommenBean.pareJSON(jo);
                                    recommenBeen.add(recommenBean);

                                }
                                // Each successful first load replaces any earlier adapter, which
                                // drops rows that load-more had appended.
                                secHandAdapter=new SecHandAdapter(getActivity(),recommenBeen);
                                secHandRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                secHandRv.setAdapter(secHandAdapter);
                                // This adapter has a single listener: every item click opens
                                // TopicDetailsActivity with the reported id under "normalId".
                                secHandAdapter.setListener(new SecHandAdapter.OnSecHandItemClickListener() {
                                    @Override
                                    public void onClick(int position, int normalId) {
                                        Intent intent=new Intent(getActivity(), TopicDetailsActivity.class);
                                        intent.putExtra("normalId",normalId);
                                        Log.d("normalId","normalId:"+normalId);
                                        startActivity(intent);
                                    }
                                });
                                // Repeated on every rebuild, so each new adapter gets the current
                                // userId.
                                secHandAdapter.setUserId(userId);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sets the classic header and footer and registers the refresh and load-more listeners. Both
     * send the same request as initSec with the current page.
     */
    @Override
    protected void initData() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always asks for page 1, so the next load-more asks for page 2.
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
                                        // initSec sends a new page-1 request that builds it.
                                        if (secHandAdapter != null) {
                                            secHandAdapter.refresh(recommenBeen);
                                        } else {
                                            initSec();
                                        }
                                        Log.d("推荐列表》》》","刷新recommenBeen:"+String.valueOf(recommenBeen));
                                        // Every refresh outcome here, whether success, another
                                        // status, a JSON error or a network error, ends the header
                                        // after a 2000 ms delay.
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                    else {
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
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before sending so the request asks for the next page. For example,
                // page 1 becomes 2; if that page is not added, page returns to 1 and the next pull
                // asks for 2 again.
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
                                        if (secHandAdapter != null) {
                                            // Appends only this page's rows to the rows already
                                            // shown.
                                            secHandAdapter.add(recommenBeen);
                                        } else {
                                            // With no adapter yet, the rows are not shown and the
                                            // page number is rolled back; the first load is not
                                            // retried from this path.
                                            page--;
                                        }
                                        Log.d("推荐列表》》》","加载recommenBeen:"+String.valueOf(recommenBeen));
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                    else {
                                        // A status other than 1 rolls the page back, so the same
                                        // page is requested on the next pull.
                                        page--;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    page--;
                                    smartRefreshLayout.finishLoadmore(2000);
                                }
                            }

                            // On a network failure, the increment is rolled back and the footer is
                            // stopped after a 2000 ms delay.
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                page--;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });

    }

    /**
     * Delivered on the main thread; stores the new user id and reloads from page 1 with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus){
        userId = userEventBus.getUserId();
        initSec();
    }

    /**
     * Only status 1 triggers a reload; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrashEventBus(RefrashEventBus refrashEventBus){
        int status = refrashEventBus.getStatus();
        if (status==1){
            initSec();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, EventBus no longer delivers events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
