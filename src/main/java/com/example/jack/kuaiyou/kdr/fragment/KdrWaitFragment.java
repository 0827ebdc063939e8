/*
 * Shows a paged order list fetched with OkGo from URLConstance.KDR_DO_ORDER, sending type 1 and
 * the user id kept by SPUtils. initView reads that id, starts a page-1 load through getWaitOrder
 * and registers with the default EventBus; initData attaches the service button listener and the
 * SmartRefreshLayout refresh and load-more handlers. Every request path parses the same response
 * shape, a status of 1 with a "list" array of objects each turned into a KdrOrderBean, and all of
 * them share the page, been, bean and adapter fields. A KdrWaitOrderEventBus with status 1 reloads
 * page 1, and onDestroy unregisters from the bus.
 */
package com.example.jack.kuaiyou.kdr.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.kdr.activity.KdrPersonActivity;
import com.example.jack.kuaiyou.kdr.adapter.KdrWaitAdapter;
import com.example.jack.kuaiyou.kdr.bean.KdrOrderBean;
import com.example.jack.kuaiyou.kdr.bean.KdrWaitOrderEventBus;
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

public class KdrWaitFragment extends BaseFragment {

    /**
     * KdrWaitFragment_ViewBinding assigns these three fields from the layout and nulls them again
     * in its unbind.
     */
    @BindView(R.id.fragment_kdr_wait_rv)
    RecyclerView waitRv;
    @BindView(R.id.fragment_kdr_wait_srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fragment_kdr_wait_me_service_rl)
    RelativeLayout meServiceRl;

    /**
     * Sent as uid with each request and passed to every newly built adapter through setUserId.
     */
    private int userId;

    /**
     * Last page loaded. Refresh and a reload set it to 1, and load-more increments it before
     * sending and takes it back when that page does not load.
     */
    private int page = 1;

    /**
     * Holds the rows of the latest successful response; each handler builds a new list here rather
     * than extending the old one.
     */
    private List<KdrOrderBean> been;
    private KdrOrderBean bean;
    /**
     * Stays null until a page-1 response with status 1 has been parsed; load-more takes a
     * different path while it is null.
     */
    private KdrWaitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kdr_wait;
    }

    @Override
    protected void initView() {

        // 0 is passed as the fallback when "userId" is absent, and the int cast requires the
        // stored value to be an Integer.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);

        // The list arrives later because the request is asynchronous; a KdrWaitOrderEventBus
        // posted before the register call below never reaches this fragment.
        getWaitOrder();

        EventBus.getDefault().register(this);

    }


    /**
     * Fetches page 1 and replaces the adapter and layout manager outright, so rows added by
     * load-more are dropped. The page field is reset to 1 when the list is rebuilt.
     */
    private void getWaitOrder(){
        // The page parameter is fixed at 1 here and the page field is ignored; type 1
        // distinguishes these requests from KdrCompleteFragemnt's type 2.
        OkGo.<String>post(URLConstance.KDR_DO_ORDER)
                .params("uid", userId)
                .params("page", 1)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR待接单列表", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any other status keeps the current list, adapter and page and shows
                            // nothing to the user.
                            if (jsonObject.optInt("status") == 1){

                                JSONArray jsonArray = jsonObject.optJSONArray("list");

                                been = new ArrayList<>();

                                // One KdrOrderBean per array element, in the order the response
                                // lists them.
                                for (int i = 0; i < jsonArray.length(); i++){
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    bean = new KdrOrderBean();
                                    bean.pareJSON(obj);

                                    been.add(bean);
                                }

                                // This success path and the refresh handler assign the adapter;
                                // the load-more handler calls into it.
                                adapter = new KdrWaitAdapter(getActivity(), been);
                                // Example: if load-more had reached page 4, this reload shows only
                                // page-1 rows and sets page to 1, so the next load-more sends page
                                // 2; the new layout manager starts at the top.
                                waitRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                waitRv.setAdapter(adapter);
                                adapter.setUserId(userId);
                                page = 1;

                            }
                        } catch (JSONException e) {
                            // An unparseable body is logged and the list stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only logged; no field is changed.
                        super.onError(response);
                        Log.d("KDR待接单列表", "Errresponse:" + response.body());
                    }
                });
    }

    @Override
    protected void initData() {

        meServiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KdrPersonActivity.class);
            }
        });

        //刷新加载控件
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Set before sending, so a refresh that fails still leaves page at 1 and the
                // following load-more requests page 2.
                page = 1;

                OkGo.<String>post(URLConstance.KDR_DO_ORDER)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("KDR刷新待接单列表", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.optInt("status") == 1){

                                        JSONArray jsonArray = jsonObject.optJSONArray("list");

                                        been = new ArrayList<>();

                                        for (int i = 0; i < jsonArray.length(); i++){
                                            JSONObject obj = jsonArray.optJSONObject(i);
                                            bean = new KdrOrderBean();
                                            bean.pareJSON(obj);

                                            been.add(bean);
                                        }

                                        // Without a list yet this builds one exactly as
                                        // getWaitOrder does; otherwise the page-1 rows are passed
                                        // to the existing adapter's refresh and the layout manager
                                        // is kept.
                                        if (adapter == null) {
                                            adapter = new KdrWaitAdapter(getActivity(), been);
                                            waitRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                            waitRv.setAdapter(adapter);
                                            adapter.setUserId(userId);
                                        } else {
                                            adapter.refresh(been);
                                        }
                                        // finishRefresh(2000) closes the header 2000 ms later; the
                                        // parse and network failure paths close it immediately.
                                        smartRefreshLayout.finishRefresh(2000);

                                    }else {
                                        // The header is closed for a non-1 status too so the
                                        // spinner does not hang; the rows remain unchanged.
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
                                Log.d("KDR待接单列表", "Errresponse:" + response.body());
                                smartRefreshLayout.finishRefresh();
                            }
                        });

            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                if (adapter == null) {
                    // No list yet, so page 1 is loaded instead of appending.
                    getWaitOrder();
                    // getWaitOrder does not close the footer itself, so it is closed here right
                    // away, without waiting for that reload.
                    smartRefreshLayout.finishLoadmore();
                    return;
                }

                // Example: with page 1 loaded this sends page 2, and the field holds 2 while the
                // request is pending.
                page ++;

                OkGo.<String>post(URLConstance.KDR_DO_ORDER)
                        .params("uid", userId)
                        .params("page", page)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("KDR刷新待接单列表", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // A non-1 status closes the footer but leaves the incremented
                                    // page, so if page 2 is answered this way the next load-more
                                    // requests page 3.
                                    if (jsonObject.optInt("status") == 1){

                                        JSONArray jsonArray = jsonObject.optJSONArray("list");

                                        been = new ArrayList<>();

                                        for (int i = 0; i < jsonArray.length(); i++){
                                            JSONObject obj = jsonArray.optJSONObject(i);
                                            bean = new KdrOrderBean();
                                            bean.pareJSON(obj);

                                            been.add(bean);
                                        }

                                        // adapter was non-null when this request started and this
                                        // class never resets it to null, so the new rows go
                                        // directly to add.
                                        adapter.add(been);
                                        smartRefreshLayout.finishLoadmore(2000);

                                    }else {
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A parse failure rolls the page back, which the non-1 status
                                    // branch above does not do.
                                    page --;
                                    smartRefreshLayout.finishLoadmore();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Log.d("KDR待接单列表", "Errresponse:" + response.body());
                                // A failed request rolls the page back too, so the same page is
                                // requested on the next pull.
                                page --;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });

            }
        });
    }


    /**
     * MAIN thread mode runs this on the UI thread; statuses other than 1 are ignored, while 1
     * reloads page 1 and discards appended rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kdrWaitOrderEventBus(KdrWaitOrderEventBus bus){

        if (bus.getStatus() == 1){

            getWaitOrder();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it the bus would still hold this
        // destroyed fragment as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
