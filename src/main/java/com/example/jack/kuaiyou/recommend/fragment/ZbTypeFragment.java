/*
 * Shows the goods of one category in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. newInstance stores the category type and the user id in the arguments.
 * initView registers with EventBus, reads those arguments and calls getTypeGoods, which posts uid,
 * page and type to SQZB_TYPE_GOODS_LIST and builds a fresh list and adapter on success. initData
 * attaches the refresh and load-more listeners; they reuse that adapter, replacing or appending
 * its data, and share the page counter. Two EventBus subscribers update the user id and push it
 * into the adapter, and onDestroy unregisters and cancels the requests tagged with this fragment.
 */
package com.example.jack.kuaiyou.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.goods.activity.GoodsDetailsActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.adapter.ZbTypeGoodAdapter;
import com.example.jack.kuaiyou.recommend.bean.SqzbTypeGoodBean;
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
 * 社区周边按类型展示商品的fragment
 */

public class ZbTypeFragment extends BaseFragment {
    /**
     * The category id, read from the "type" argument and sent as "type" with every request.
     */
    private int typeId;
    /**
     * Each successful response replaces this with a new list. Afterward it holds only the entries
     * of the last page received, not everything the adapter shows.
     */
    private List<SqzbTypeGoodBean> been;
    private SqzbTypeGoodBean bean;
    private ZbTypeGoodAdapter adapter;
    /**
     * The page number sent with every request. getTypeGoods sends its current value, and refresh
     * resets it to 1.
     */
    private int page=1;
    private int userId;
    @BindView(R.id.fragment_zb_type_rv)
    RecyclerView typeRv;
    @BindView(R.id.fragment_zb_type_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The fragment must be created here: initView reads the type and user id back with
     * getArguments().getInt, which needs this bundle. Arguments set this way are restored by
     * Android when the fragment is recreated.
     */
    public static ZbTypeFragment newInstance(int type,int userId) {
        ZbTypeFragment fragment = new ZbTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zb_type;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. Both subscribers below are delivered on the
        // main thread.
        EventBus.getDefault().register(this);
        // Reading the arguments before getTypeGoods matters, because the request sends typeId and
        // userId.
        typeId = getArguments().getInt("type");
        userId=getArguments().getInt("userId");
        Log.d("社区周边type商品列表","userId:"+userId);
        Log.d("社区周边type商品列表","typeId:"+typeId);
        getTypeGoods();
    }

    /**
     * Initial load. It builds a fresh list and a new adapter on each success. The refresh and
     * load-more listeners call methods on this adapter, and call this load again while it is
     * still missing.
     */
    private void getTypeGoods() {

        // Tagged with the fragment itself, which is not the callback, so the cancelTag(this) in
        // onDestroy covers this request.
        OkGo.<String>post(URLConstance.SQZB_TYPE_GOODS_LIST)
                .tag(this)
                .params("uid",userId)
                .params("page",page)
                .params("type",typeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.d("社区周边type商品列表","response.body():"+response.body());
                            JSONObject object = new JSONObject(response.body());
                            // On any status other than 1 nothing is built, and adapter stays null.
                            // That null is what the refresh and load-more listeners check before
                            // deciding to rerun this load.
                            if (object.optInt("status")==1){
                                JSONArray a=object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i=0;i<a.length();i++){
                                    JSONObject js=a.optJSONObject(i);
                                    bean=new SqzbTypeGoodBean();
                                    bean.pareJSON(js);
                                    been.add(bean);
                                }
                                adapter = new ZbTypeGoodAdapter(getActivity(),been);
                                // Two columns, vertical scrolling. The layout manager is set on
                                // every successful load together with the new adapter.
                                typeRv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
                                typeRv.setAdapter(adapter);
                                // The adapter receives the current user id. The EventBus
                                // subscribers update it later, and only once this line has run.
                                adapter.setUserId(userId);
                                adapter.setListener(new ZbTypeGoodAdapter.GoodItemClickListener() {
                                    // Only goodId is forwarded, as "goodId". The position and the
                                    // third value are ignored.
                                    @Override
                                    public void click(int position,
                                                      int goodId,
                                                      int extra) {
                                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                                        intent.putExtra("goodId", goodId);
                                        startActivity(intent);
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
        // The header and footer are installed before the listeners, which close them through
        // finishRefresh and finishLoadmore.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // page is reset before the null check, so both branches start from page 1.
                page=1;
                // If no adapter exists yet, refresh falls back to the initial load and ends the
                // refresh animation at once rather than waiting for that response.
                if (adapter == null) {
                    getTypeGoods();
                    refreshlayout.finishRefresh();
                    return;
                }
                 OkGo.<String>post(URLConstance.SQZB_TYPE_GOODS_LIST)
                        .tag(ZbTypeFragment.this)
                        .params("uid",userId)
                        .params("page",page)
                        .params("type",typeId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    Log.d("社区周边type商品列表刷新","page:"+page);
                                    Log.d("社区周边type商品列表刷新","response.body():"+response.body());
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        JSONArray a=object.optJSONArray("list");
                                        // A new list of the page-1 results. refresh then hands it
                                        // to the adapter in place of its current contents.
                                        been = new ArrayList<>();
                                        for (int i=0;i<a.length();i++){
                                            JSONObject js=a.optJSONObject(i);
                                            bean=new SqzbTypeGoodBean();
                                            bean.pareJSON(js);
                                            been.add(bean);
                                        }
                                        adapter.refresh(been);
                                        // finishRefresh(2000) closes the header after a 2000 ms
                                        // delay.
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                    else {
                                        // A refused status keeps the items already shown and still
                                        // closes the header.
                                        smartRefreshLayout.finishRefresh(2000);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Passing false marks the refresh as failed, unlike the
                                    // successful close above.
                                    smartRefreshLayout.finishRefresh(false);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network or server error also ends the refresh as failed. The
                                // items shown stay as they were.
                                smartRefreshLayout.finishRefresh(false);
                            }
                        });

            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Load-more before any successful load behaves like the first load: it resets page
                // to 1 and closes the footer at once.
                if (adapter == null) {
                    page=1;
                    getTypeGoods();
                    refreshlayout.finishLoadmore();
                    return;
                }
                // Incremented before the request: the first load-more asks for page 2, the next
                // for page 3. A failed or refused request steps the counter back.
                page=page+1;
                OkGo.<String>post(URLConstance.SQZB_TYPE_GOODS_LIST)
                        .tag(ZbTypeFragment.this)
                        .params("uid",userId)
                        .params("page",page)
                        .params("type",typeId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    Log.d("社区周边type商品列表加载","page:"+page);
                                    Log.d("社区周边type商品列表加载","response.body():"+response.body());
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        JSONArray a=object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i=0;i<a.length();i++){
                                            JSONObject js=a.optJSONObject(i);
                                            bean=new SqzbTypeGoodBean();
                                            bean.pareJSON(js);
                                            been.add(bean);
                                        }
                                        // add appends the new page after the items already shown.
                                        // refresh, by contrast, replaces them.
                                        adapter.add(been);
                                        smartRefreshLayout.finishLoadmore(2000);
                                    } else {
                                        // For example, if page 3 is requested and refused, page
                                        // returns to 2, so the next load-more asks for 3 again.
                                        page=page-1;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    page=page-1;
                                    smartRefreshLayout.finishLoadmore(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                page=page-1;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
    /**
     * Both subscribers do the same thing for two different event types. The null check matters
     * because an event can arrive before the first list has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(UserIdEventBus userIdEventBus) {
        userId=userIdEventBus.getUserId();
        // the adapter only exists once the first list has loaded
        if (adapter != null) {
            adapter.setUserId(userId);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        // Events of this type come from the login package's UserEventBus. The stored id is used by
        // the next request, and the adapter gets it as well if one exists.
        userId=userEventBus.getUserId();
        if (adapter != null) {
            adapter.setUserId(userId);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed fragment. cancelTag then cancels
        // the pending requests that getTypeGoods and both listeners tagged with this fragment.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
