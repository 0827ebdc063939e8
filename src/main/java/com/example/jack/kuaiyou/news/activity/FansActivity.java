/*
 * Shows the saved user's follower list, with pull-to-refresh and load-more. initView reads the
 * user id and makes the first request through getFansInfo, and initData attaches the header,
 * footer and both listeners. All three paths post uid and page to the same endpoint, parse "list"
 * into FansBean objects and act only on status 1. Whether fansAdapter exists decides if refresh
 * updates it or repeats the first load, and if load-more can append. page holds the last page
 * shown: it moves forward before a load-more request and back when nothing is appended.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.adapter.FansAdapter;
import com.example.jack.kuaiyou.news.bean.FansBean;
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
 * 粉丝列表页面
 */

public class FansActivity extends BaseActivity {

    @BindView(R.id.activity_fans_rv)
    RecyclerView fansRv;
    /**
     * Null until getFansInfo gets its first status-1 response. The refresh and load-more handlers
     * check it before use.
     */
    private FansAdapter fansAdapter;
    private FansBean fansBean;
    /**
     * Each request replaces this with a new list, so it holds only the latest page received, not
     * everything on screen.
     */
    private List<FansBean> fansBeen;
    private int userId;
    @BindView(R.id.activity_fans_back)
    TextView backTv;
    @BindView(R.id.activity_fans_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Last page the list holds. Refresh resets it to 1; load-more raises it and lowers it again if
     * nothing was appended.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when no id has been saved.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        getFansInfo();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * First load, for page 1. The adapter is created only here on a status-1 response. The refresh
     * handler calls this again while fansAdapter is null, and load-more skips the adapter until then.
     */
    private void getFansInfo() {
        // Reset before the request is sent, so a failed request leaves this field as an empty
        // list.
        fansBeen = new ArrayList<>();
        // page is 1 here, either from its start value or from the refresh handler's reset just
        // before the fallback call.
        PostRequest postRequest = OkGo.<String>post(URLConstance.NEWS_FANS_LIST)
                .params("uid", userId)
                .params("page", page);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONArray array = jsonObject.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.optJSONObject(i);
                            fansBean = new FansBean();
                            fansBean.pareJSON(jsonObject1);
                            fansBeen.add(fansBean);

                        }
                        fansAdapter = new FansAdapter(fansBeen, FansActivity.this);
                        fansRv.setLayoutManager(new LinearLayoutManager(FansActivity.this));
                        fansRv.setAdapter(fansAdapter);
                        fansAdapter.setUserId(userId);
                        fansAdapter.setListener(new FansAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the indicators shown while a pull-to-refresh or a load-more is running.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新后从第一页重新加载
                page = 1;
                // Sends the literal 1, which matches the page field reset just above.
                PostRequest postRequest = OkGo.<String>post(URLConstance.NEWS_FANS_LIST)
                        .tag(this)
                        .params("uid", userId)
                        .params("page", 1);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                // A new list that holds only page 1's entries from this response.
                                fansBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject1 = array.optJSONObject(i);
                                    fansBean = new FansBean();
                                    fansBean.pareJSON(jsonObject1);
                                    fansBeen.add(fansBean);
                                }
                                // finishRefresh(2000) in onFinish closes the header 2000 ms
                                // later, whatever the outcome.
                                if (fansAdapter == null) {
                                    // If the first load never built an adapter, the entries just
                                    // parsed are dropped. The first-load request runs again and
                                    // builds the adapter from its own response, again for page 1.
                                    getFansInfo();
                                } else {
                                    // Otherwise the parsed page-1 entries are passed to the
                                    // adapter's refresh.
                                    fansAdapter.refresh(fansBeen);
                                }
                                Log.d("粉丝列表》》》", "fansBeen:" + fansBeen);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        //结束下拉刷新
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });


            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before sending, so the request asks for the next page. After a first
                // load, page goes from 1 to 2.
                page += 1;
                Log.d("推荐列表》》》", "page:" + page);
                PostRequest postRequest = OkGo.<String>post(URLConstance.NEWS_FANS_LIST)
                        .tag(this)
                        .params("uid", userId)
                        .params("page", page);
                postRequest.execute(new StringCallback() {
                    // A new callback is created for each pull, so this flag starts false every
                    // time and a previous pull's success does not carry over.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                fansBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject1 = array.optJSONObject(i);
                                    fansBean = new FansBean();
                                    fansBean.pareJSON(jsonObject1);
                                    fansBeen.add(fansBean);
                                }
                                // finishLoadmore(2000) in onFinish closes the footer after
                                // 2000 ms, whatever the outcome.
                                if (fansAdapter != null) {
                                    // Appends only when an adapter exists. A status-1 response
                                    // with an empty list still counts as loaded, so page stays
                                    // raised.
                                    fansAdapter.add(fansBeen);
                                    loaded = true;
                                }
                                Log.d("粉丝列表》》》", "加载recommenBeen:" + fansBeen);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // When nothing was appended, page steps back (for example from 2 to 1), so
                        // the next pull asks for page 2 again. This covers a status other than 1,
                        // an unparseable body, a failed request and a missing adapter.
                        if (!loaded) {
                            page -= 1;
                        }
                        //结束上拉加载
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });


            }
        });
    }
}
