/*
 * Shows a paged list of goods fetched from URLConstance.ALL_GOODS_LIST with type 2 and the stored
 * user id, inside a SmartRefreshLayout. initView reads the id, registers for EventBus events,
 * installs an empty DownShelfAdapter and loads page 1 through getGoodsInfo. Pull-to-refresh
 * reloads page 1 into the existing adapter, and load-more appends the next page, advancing the
 * page counter only after that page has been added. Both listeners close their indicator in
 * onFinish, which OkGo calls after success or error. Two event subscribers reload page 1 when
 * their event carries status 1, and onDestroy unregisters from EventBus.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.DownShelfAdapter;
import com.example.jack.kuaiyou.me.bean.GoodsManageBean;
import com.example.jack.kuaiyou.me.bean.SjGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.XjDelGoodsEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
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

public class DownShelfFragment extends BaseFragment {


    /**
     * Set by DownShelfFragment_ViewBinding; getGoodsInfo swaps its adapter and layout manager on
     * each successful reload.
     */
    @BindView(R.id.fragment_all_goods_manage_xj_rv)
    RecyclerView rv;
    private DownShelfAdapter downShelfAdapter;
    private List<String> datas;
    @BindView(R.id.fragment_all_goods_manage_xj_all_check)
    TextView allCheck;
    @BindView(R.id.fragment_all_goods_manage_xj_del)
    TextView delTv;
    @BindView(R.id.fragment_all_goods_manage_xj_sjsp_num)
    TextView sjNum;
    @BindView(R.id.fragment_all_goods_manage_xj_sj_ll)
    LinearLayout sjLl;
    /**
     * Last page shown. It starts at 1, a successful load-more advances it and a successful reload
     * resets it.
     */
    private int page = 1;
    /**
     * Last status received from either event; it is only compared with 1 and is overwritten by
     * each event.
     */
    private int status;
    /**
     * Sent as "uid" in every request; read in initView before the first request, and stays 0 when
     * nothing is stored under "userId".
     */
    private int userId;
    /**
     * Holds only the page parsed by the latest successful response; every handler assigns a fresh
     * list here.
     */
    private List<GoodsManageBean> been;
    private GoodsManageBean bean;
    @BindView(R.id.fragment_all_goods_manage_xj_srl)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_shelf;
    }

    @Override
    protected void initView() {
        // The Integer default makes the returned value castable back to Integer before unboxing
        // into userId.
        userId = (Integer) SPUtils.get(getActivity(), "userId", 0);
        // Events reach the two subscribers below only between this call and the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Attached at once so the RecyclerView has an adapter before the first response arrives.
        downShelfAdapter = new DownShelfAdapter(getActivity(), new ArrayList<GoodsManageBean>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(downShelfAdapter);
        getGoodsInfo();

    }

    /**
     * Requests page 1 with type 2. On status 1 it replaces the adapter and layout
     * manager with new ones.
     */
    private void getGoodsInfo() {
        OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                .params("page", 1)
                .params("uid", userId)
                .params("type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // Only status 1 counts as success; any other status leaves the shown
                            // list and page unchanged.
                            if (obj.optInt("status") ==1){
                                JSONArray array = obj.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0;i<array.length();i++){
                                    JSONObject object = array.optJSONObject(i);
                                    bean = new GoodsManageBean();
                                    bean.pareJSON(object);
                                    been.add(bean);
                                }
                                // A new adapter replaces the empty one set up in initView.
                                downShelfAdapter = new DownShelfAdapter(getActivity(), been);
                                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rv.setAdapter(downShelfAdapter);
                                // Resetting to 1 makes the next load-more ask for page 2.
                                page = 1;
                            }
                        } catch (JSONException e) {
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same request as getGoodsInfo, but a successful response goes into the existing
                // adapter rather than a new one.
                OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                        .params("page",1)
                        .params("uid", userId)
                        .params("type", 2)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject obj = new JSONObject(response.body());
                                    if (obj.optInt("status") ==1){
                                        JSONArray array = obj.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object = array.optJSONObject(i);
                                            bean = new GoodsManageBean();
                                            bean.pareJSON(object);
                                            been.add(bean);
                                        }
                                        // Hands page 1 to the existing adapter's refresh method,
                                        // keeping the same adapter on the RecyclerView.
                                        downShelfAdapter.refresh(been);
                                        page = 1;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // onFinish runs after success or error, so the header always closes,
                            // here after a 2000 ms delay.
                            @Override
                            public void onFinish() {
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one shown, so the first load-more asks for page 2.
                final int nextPage = page + 1;
                Log.d("下架列表》》》","page:"+nextPage);
                OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                        .params("page",nextPage)
                        .params("uid",userId)
                        .params("type",2)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                try {
                                    JSONObject obj = new JSONObject(response.body());
                                    if (obj.optInt("status") ==1){
                                        JSONArray array = obj.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object = array.optJSONObject(i);
                                            bean = new GoodsManageBean();
                                            bean.pareJSON(object);
                                            been.add(bean);
                                        }
                                        // Appends the new page after the rows already shown.
                                        downShelfAdapter.add(been);
                                        // The counter moves only once the page has been added.
                                        // Example: with page 1, nextPage is 2; if the status is
                                        // not 1, the body fails to parse or the request errors,
                                        // page stays 1 and the next pull asks for page 2 again.
                                        page = nextPage;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFinish() {
                                // Closes the footer after 2000 ms whether the request succeeded or
                                // failed.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
    //接收下架删除抛过来的事假
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void XjDelGoodsEventBuws(XjDelGoodsEventBus event){
        status = event.getStatus();
        if (status ==1){
            // A full reload through getGoodsInfo replaces the adapter and resets page to 1; the
            // subscriber below does the same for its own event type.
            getGoodsInfo();
        }
    }
    //接收上架抛过来的事假
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void SjGoodsEventBuws(SjGoodsEventBus  event){
        status = event.getStatus();
        if (status ==1){
            getGoodsInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so this fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
