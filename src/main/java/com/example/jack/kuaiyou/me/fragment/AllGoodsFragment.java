/*
 * Shows the user's goods as a paged list in a RecyclerView inside a SmartRefreshLayout, fetched
 * from URLConstance.ALL_GOODS_LIST with type 0 and the stored user id. initView reads the id,
 * registers for EventBus events, installs an empty adapter and loads page 1 through getGoodsInfo.
 * initData wires pull-to-refresh, which loads page 1 into the existing adapter, and load-more,
 * which appends the next page. All three handlers share the page counter and the been list. Three
 * event subscribers reload page 1 when their event carries status 1, and onDestroy unregisters
 * from EventBus.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.AllGoodsManageAdapter;
import com.example.jack.kuaiyou.me.bean.AllDelGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.AllSjGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.AllXjGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.GoodsManageBean;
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

public class AllGoodsFragment extends BaseFragment {


    /**
     * Set by AllGoodsFragment_ViewBinding from the inflated layout; getGoodsInfo swaps its adapter
     * and layout manager on each successful reload.
     */
    @BindView(R.id.fragment_all_goods_manage_rv)
    RecyclerView allRv;
    private AllGoodsManageAdapter allGoodsManageAdapter;
    /**
     * Holds only the page parsed by the most recent successful response, since every handler
     * assigns a fresh list here; it is not the full list on screen.
     */
    private List<GoodsManageBean> been;
    /**
     * Temporary for the item being parsed; each loop iteration overwrites it before adding it to
     * been.
     */
    private GoodsManageBean bean;
    /**
     * Last page shown. It starts at 1, load-more advances it (and steps back when its page does
     * not come), and a reload resets it.
     */
    private int page = 1;
    /**
     * Sent as "uid" in every request. initView reads it before the first request, and it keeps the
     * default 0 when nothing is stored under "userId".
     */
    private int userId;
    /**
     * Last status received from any of the three events; it is only compared with 1 and is
     * overwritten by each event.
     */
    private int status;
    @BindView(R.id.activity_all_goods_manage_srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fragment_all_goods_manage_sjsp_num)
    TextView sjNum;
    @BindView(R.id.fragment_all_goods_manage_xjsp_num)
    TextView xjNum;
    @BindView(R.id.sjsp_rl)
    RelativeLayout sjRl;
    @BindView(R.id.xjsp_rl)
    RelativeLayout xjRl;
    // 全选
    @BindView(R.id.fragment_all_goods_manage_all_check)
    TextView allCheck;
    // 删除
    @BindView(R.id.fragment_all_goods_manage_del)
    TextView delTv;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_goods_manage;
    }

    @Override
    protected void initView() {
        // The default is an Integer, so the returned value is cast back to Integer and unboxed
        // into userId.
        userId = (Integer) SPUtils.get(getActivity(), "userId", 0);
        // The subscriber methods below receive events only between this registration and the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // An empty adapter is attached at once so the RecyclerView has one before the first
        // response arrives.
        allGoodsManageAdapter = new AllGoodsManageAdapter(getActivity(), new ArrayList<GoodsManageBean>());
        allRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        allRv.setAdapter(allGoodsManageAdapter);
        getGoodsInfo();

    }

    /**
     * Requests page 1. On status 1 it builds a new adapter and layout manager, replacing
     * whatever list was shown before.
     */
    private void getGoodsInfo() {
        OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                .params("page", 1)
                .params("uid", userId)
                .params("type", 0)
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
                                    // Fills the bean from one element of the "list" array.
                                    bean.pareJSON(object);
                                    been.add(bean);
                                }
                                // A new adapter replaces the empty one set up in initView.
                                allGoodsManageAdapter = new AllGoodsManageAdapter(getActivity(), been);
                                allRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                allRv.setAdapter(allGoodsManageAdapter);
                                // Resetting to 1 makes the next load-more ask for page 2, whatever
                                // pages were appended before.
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
                // Sends the same request as getGoodsInfo, but on success it gives the rows to the
                // existing adapter instead of building a new one.
                OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                        .params("page",1)
                        .params("uid", userId)
                        .params("type", 0)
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
                                        // so the RecyclerView keeps the same adapter instance.
                                        allGoodsManageAdapter.refresh(been);
                                        page = 1;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // In finally so the header closes whatever the status or parse
                                    // result; the argument is a delay of 2000 ms before it closes.
                                    smartRefreshLayout.finishRefresh(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On a network error the header closes at once, without the delay
                                // used on success.
                                smartRefreshLayout.finishRefresh();
                            }
                        });

            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request is sent. Example: after a reload
                // page is 1, so this asks for page 2; if that page does not come, the steps below
                // set page back to 1 and the next pull asks for page 2 again.
                page++;
                Log.d("推荐列表》》》","page:"+page);
                OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                        .params("page",page)
                        .params("uid",userId)
                        .params("type",0)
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
                                        allGoodsManageAdapter.add(been);
                                    } else {
                                        // Any status other than 1 undoes the advance made before
                                        // the request.
                                        page--;
                                    }

                                } catch (JSONException e) {
                                    // A parse failure also undoes the advance, so the same page is
                                    // asked for again next time.
                                    page--;
                                    e.printStackTrace();
                                } finally {
                                    // Closes the footer after 2000 ms once a response has been
                                    // handled, whatever its outcome.
                                    smartRefreshLayout.finishLoadmore(2000);
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A network error undoes the advance and closes the footer without
                                // delay.
                                page--;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });

            }
        });

    }
    //接收所有商品删除抛过来的事假
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void allDelGoodsEventBuws(AllDelGoodsEventBus event){
        status = event.getStatus();
        if (status ==1){
            // A full reload through getGoodsInfo replaces the adapter and resets page to 1; the
            // two subscribers below do the same for their own event types.
            getGoodsInfo();
        }
    }
    //接收上架中刷新抛过来的事假
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void allSjGoodsEventBuws(AllSjGoodsEventBus  event){
        status = event.getStatus();
        if (status ==1){
            getGoodsInfo();
        }
    }
    //接收已下架刷新抛过来的事假
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void allXjGoodsEventBuws(AllXjGoodsEventBus  event){
        status = event.getStatus();
        if (status ==1){
            getGoodsInfo();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
