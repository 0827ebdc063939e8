/*
 * Shows a paged list fetched from NEWS_DING_LIST with type 1 for the user id read from SPUtils.
 * getDingInfo loads the current page when the view is set up. Pull-to-refresh reloads page 1 and
 * either creates the adapter or replaces its rows. Load-more asks for the next page and appends
 * it. All three paths share the page counter, the adapter and the been and bean fields, and only
 * load-more rolls the counter back when a request gives nothing.
 */
package com.example.jack.kuaiyou.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.adapter.ReleaseDingAdapter;
import com.example.jack.kuaiyou.news.bean.ReleaseDingBean;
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

public class ReleaseDingFragment extends BaseFragment {

    /**
     * Package-private, unlike the other fields. getDingInfo replaces it on each success, while a
     * refresh reuses it once it exists.
     */
    ReleaseDingAdapter adapter;
    @BindView(R.id.fragment_release_ding_rv)
    RecyclerView releaseDingRv;
    @BindView(R.id.fragment_release_ding_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 0 when SPUtils holds no value. Sent as uid and handed to the adapter.
     */
    private int userId;
    private ReleaseDingBean bean;
    /**
     * Reassigned by the refresh and load-more callbacks, so it holds the last page they parsed
     * rather than every row on screen.
     */
    private List<ReleaseDingBean> been;
    /**
     * Last page requested. Refresh sets it to 1, and load-more moves it up by one and back again
     * when the page is not appended.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_ding;
    }

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId","userId:" + userId);
        // Initial load. The adapter used by load-more exists only after this request or a refresh
        // succeeds.
        getDingInfo();
    }



    @Override
    protected void initData() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //下拉刷新
        smartRefreasha();
        //上拉加载
        loadmore();
    }

    private void loadmore() {
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first load page is 1, so this request sends page 2. If that
                // page is not appended, onFinish returns page to 1.
                page = page+1;
                Log.d("发布顶》》》", "page:" + page);
                PostRequest<String> post = OkGo.<String>post(URLConstance.NEWS_DING_LIST)
                        .params("uid", userId)
                        .params("type", 1)
                        .params("page", page);
                post.execute(new StringCallback() {
                    // A new callback is built per request, so this starts false and reflects only
                    // this request's outcome.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject((response.body()));
                            // Only a "status" of 1 counts as success. Any other value, or a missing
                            // adapter, leaves the shown rows untouched.
                            if (object.optInt("status") == 1 && adapter != null){
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++){
                                    JSONObject json = array.optJSONObject(i);
                                    bean = new ReleaseDingBean();
                                    bean.pareJSON(json);
                                    been.add(bean);
                                }
                                // Appends this page to the rows already shown. This relies on the
                                // adapter already being attached.
                                adapter.add(been);
                                loaded = true;
                                Log.d("发布顶》》》", "fansBeen:" + been);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON leaves loaded false, so onFinish rolls the
                            // page back.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A page that did not load is asked for again next time.
                        if (!loaded) {
                            page = page - 1;
                        }
                        // The footer stops 2000 ms later whether or not rows were added.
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
                PostRequest<String> post = OkGo.<String>post(URLConstance.NEWS_DING_LIST)
                        .params("uid", userId)
                        .params("type", 1)
                        .params("page", 1);
                post.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject((response.body()));
                            if (object.optInt("status") == 1){
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++){
                                    JSONObject json = array.optJSONObject(i);
                                    bean = new ReleaseDingBean();
                                    bean.pareJSON(json);
                                    been.add(bean);
                                }
                                // The first successful refresh builds the adapter and layout
                                // manager if getDingInfo has not. Later refreshes hand the new
                                // rows to the existing adapter.
                                if (adapter == null) {
                                    adapter = new ReleaseDingAdapter(getActivity(),been);
                                    releaseDingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    releaseDingRv.setAdapter(adapter);
                                    adapter.setUserId(userId);
                                } else {
                                    adapter.refresh(been);
                                }
                                Log.d("发布顶》》》", "fansBeen:" + been);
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

    private void getDingInfo() {
        // The list is created here, before the request, and filled by the callback.
        been = new ArrayList<>();
        PostRequest<String> post = OkGo.<String>post(URLConstance.NEWS_DING_LIST)
                .params("uid", userId)
                .params("type", 1)
                .params("page", page);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject((response.body()));
                    // With any other status no adapter is built, so load-more cannot append until
                    // a refresh succeeds.
                    if (object.optInt("status") == 1){
                        JSONArray array = object.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++){
                            JSONObject json = array.optJSONObject(i);
                            bean = new ReleaseDingBean();
                            bean.pareJSON(json);
                            been.add(bean);
                        }
                        // Each success creates a new adapter and layout manager, replacing any
                        // that an earlier refresh set up.
                        adapter = new ReleaseDingAdapter(getActivity(),been);
                        releaseDingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        releaseDingRv.setAdapter(adapter);
                        adapter.setUserId(userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
