/*
 * Lists the coupons a user has released, fetched page by page from the server and shown in a
 * RecyclerView with pull-to-refresh and load-more. initView reads the stored user id, requests the
 * current page and registers for deletion events. initData wires the back button and the refresh
 * and load-more handlers. Three request paths share the page counter and the adapter field: the
 * initial or event-driven load builds a fresh adapter, refresh replaces the list or creates the
 * adapter, and load-more appends. A response is parsed only when its status is 1, and each list
 * entry becomes a ReleaseCouponBean.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.CouponManageAdapter;
import com.example.jack.kuaiyou.me.bean.DelCouponEventBus;
import com.example.jack.kuaiyou.me.bean.ReleaseCouponBean;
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

public class CouponManageActivity extends BaseActivity {
    @BindView(R.id.activity_coupon_manage_back)TextView backTv;
    @BindView(R.id.activity_coupon_manage_srl)SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_coupon_manage_rv)RecyclerView rv;
    /**
     * Read from shared preferences under "userId"; when nothing is stored it is 0, and that value
     * is sent as uid unchanged.
     */
    private int userId;
    /**
     * Number of the last page asked for or loaded; refresh and the deletion event reset it to 1,
     * and load-more moves it forward.
     */
    private int page=1;
    /**
     * Scratch fields reused by every response handler; each parse replaces been with a new list,
     * and that list is what the adapter receives.
     */
    private ReleaseCouponBean bean;
    private List<ReleaseCouponBean> been;
    private CouponManageAdapter adapter;

    @Override
    protected void initView(){
        userId=(int)SPUtils.get(CouponManageActivity.this,"userId",0);
        getCouponList();
        // Registering lets delCouponEventBus receive DelCouponEventBus posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }
    /**
     * Requests the current page: 1 at start, and the deletion event resets it to 1 first. It
     * builds a new adapter that replaces the whole list.
     */
    private void getCouponList(){
        OkGo.<String>post(URLConstance.MY_RELEASE_COUPON)
                .params("uid",userId)
                .params("page",page)
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(Response<String> response){
                        Log.d("商家发布的优惠券","response:"+response.body());
                        try{
                            JSONObject object=new JSONObject(response.body());
                            // Any status other than 1 leaves the list and adapter as they were,
                            // and no message is shown.
                            if (object.optInt("status")==1){
                                JSONArray array=object.optJSONArray("list");
                                been=new ArrayList<>();
                                // Entries keep the server's order; optJSONObject yields null for
                                // an entry that is not an object, and that null is passed to
                                // pareJSON as is.
                                for (int i=0;i<array.length();i++){
                                    JSONObject object1=array.optJSONObject(i);
                                    bean=new ReleaseCouponBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                // Load-more calls methods on this field, so it relies on this
                                // method or a refresh having succeeded at least once.
                                adapter=new CouponManageAdapter(CouponManageActivity.this,been);
                                // A new layout manager is set along with the new adapter each time
                                // this load succeeds.
                                rv.setLayoutManager(new LinearLayoutManager(CouponManageActivity.this));
                                rv.setAdapter(adapter);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void initData(){
        backTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                CouponManageActivity.this.finish();
            }
        });
        //下拉刷新事件
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout){
                OkGo.<String>post(URLConstance.MY_RELEASE_COUPON)
                        .params("uid",userId)
                        .params("page",1)
                        .execute(new StringCallback(){
                            @Override
                            public void onSuccess(Response<String> response){
                                Log.d("商家发布的优惠券","response:"+response.body());
                                try{
                                    JSONObject object=new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        page=1;
                                        JSONArray array=object.optJSONArray("list");
                                        been=new ArrayList<>();
                                        for (int i=0;i<array.length();i++){
                                            JSONObject object1=array.optJSONObject(i);
                                            bean=new ReleaseCouponBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }
                                        // Refresh can succeed before the first load did, so in
                                        // that case it creates the adapter; otherwise it swaps the
                                        // data through adapter.refresh and keeps the current
                                        // adapter.
                                        if (adapter==null){
                                            adapter=new CouponManageAdapter(CouponManageActivity.this,been);
                                            rv.setLayoutManager(new LinearLayoutManager(CouponManageActivity.this));
                                            rv.setAdapter(adapter);
                                        }else{
                                            adapter.refresh(been);
                                        }
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFinish(){
                                // Closes the header after 2000 ms, whatever the answer was.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshlayout){
                // Nothing to append to until a first page has come.
                if (adapter==null){
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Advanced before the request, for example from 1 to 2 on the first load-more. It
                // is stepped back when the request fails or the status is not 1.
                page++;
                OkGo.<String>post(URLConstance.MY_RELEASE_COUPON)
                        .params("uid",userId)
                        .params("page",page)
                        .execute(new StringCallback(){
                            // Kept per request, since each load-more builds its own callback; it
                            // becomes true only after the page has been appended.
                            private boolean loaded;
                            @Override
                            public void onSuccess(Response<String> response){
                                Log.d("商家发布的优惠券","response:"+response.body());
                                try{
                                    JSONObject object=new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        JSONArray array=object.optJSONArray("list");
                                        been=new ArrayList<>();
                                        for (int i=0;i<array.length();i++){
                                            JSONObject object1=array.optJSONObject(i);
                                            bean=new ReleaseCouponBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }
                                        // Rows from the new page go after the existing ones
                                        // instead of replacing them.
                                        adapter.add(been);
                                        loaded=true;
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFinish(){
                                // OkGo calls onFinish after both success and error, so a failed
                                // page 2 steps page back to 1 and the next load-more asks for page
                                // 2 again; an empty list with status 1 still counts as loaded.
                                if (!loaded){
                                    page--;
                                }
                                // Ends the load-more after 2000 ms, whatever the answer was.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_manage;
    }
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void delCouponEventBus(DelCouponEventBus delCouponEventBus){
        // Only status 1 triggers a reload from page 1, which rebuilds the adapter with just the
        // first page and drops the rows added by load-more.
        if (delCouponEventBus.getStatus()==1){
            page=1;
            getCouponList();
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
