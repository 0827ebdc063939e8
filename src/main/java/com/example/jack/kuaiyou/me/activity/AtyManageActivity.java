/*
 * Shows the current user's released activities in a paged list with pull-to-refresh and load-more.
 * initView reads the user id, requests the first page and registers on the EventBus, and initData
 * wires the back button and the two paging listeners. All three request paths post uid and page to
 * the same RELEASE_ATY address and parse a status/list JSON reply into ReleaseAtyBean items. They
 * share the page counter, the adapter and the list fields. A delete event with status 1 reloads
 * from page 1, and onDestroy unregisters from the bus.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.AtyManageAdapter;
import com.example.jack.kuaiyou.me.bean.DelReleaseAtyEventBus;
import com.example.jack.kuaiyou.me.bean.ReleaseAtyBean;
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

/**
 * 商家管理活动界面
 */

public class AtyManageActivity extends BaseActivity{

    @BindView(R.id.activity_aty_manage_back)
    TextView backTv;

    @BindView(R.id.activity_aty_manage_fbhd)
    TextView fbhdTv;

    /**
     * Gets a layout manager and adapter only once a first page or a refresh has succeeded.
     */
    @BindView(R.id.activity_aty_manage_rv)
    RecyclerView rv;

    @BindView(R.id.activity_aty_manage_del_ll)
    LinearLayout delLl;

    @BindView(R.id.activity_aty_manage_all_check)
    CheckBox allCheck;

    @BindView(R.id.activity_aty_manage_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read through SPUtils in initView with 0 passed as the default, then sent as "uid" in every
     * request.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aty_manage;
    }

    @Override
    protected void initView() {
        // Set before getAtyList so the first request already carries the id.
        userId = (int) SPUtils.get(this, "userId", 0);
        getAtyList();
        // Registering lets delReleaseAtyEventBus receive delete events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Shared by all three reply handlers: each successful reply builds a fresh list in been and
     * reuses bean for one parsed item at a time.
     */
    private List<ReleaseAtyBean> been;
    private ReleaseAtyBean bean;
    /**
     * Null until a first page or a refresh succeeds; load-more checks it before appending.
     */
    private AtyManageAdapter adapter;
    /**
     * Posts uid and the current page; on status 1 it builds a new adapter from the reply and sets
     * it on rv with a fresh LinearLayoutManager, replacing any adapter already shown. It runs at
     * start with page 1 and again after a delete once page has been reset. Any other status leaves
     * the list as it was, and a JSON parse error is only printed.
     */
    private void getAtyList(){
        OkGo.<String>post(URLConstance.RELEASE_ATY).params("uid",userId)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家活动","response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // optInt yields 0 when "status" is missing, so such a reply is treated
                            // like any other non-1 status and ignored.
                            if (object.optInt("status") == 1){
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0;i < array.length();i++){
                                    JSONObject obj = array.optJSONObject(i);
                                    bean = new ReleaseAtyBean();
                                    bean.pareJSON(obj);
                                    been.add(bean);
                                }
                                // Load-more calls adapter.add, so it waits for this first load or a
                                // refresh to have set adapter.
                                adapter = new AtyManageAdapter(AtyManageActivity.this,been);
                                rv.setLayoutManager(new LinearLayoutManager(AtyManageActivity.this));
                                rv.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The header and footer give the pull-down and pull-up gestures their visible indicators.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request sends a literal 1, and page is reset to match once it has come, so
                // a later load-more continues from page 2.
                OkGo.<String>post(URLConstance.RELEASE_ATY).params("uid",userId).
                        params("page",1).
                        execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("商家活动","response:"+response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    // On any status other than 1, both the list and page stay as
                                    // they were.
                                    if (object.optInt("status") == 1){
                                        // 刷新从第一页重新开始分页
                                        page = 1;
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<ReleaseAtyBean>();
                                        for (int i = 0;i < array.length();i++){
                                            JSONObject obj = array.optJSONObject(i);
                                            bean = new ReleaseAtyBean();
                                            bean.pareJSON(obj);
                                            been.add(bean);
                                        }
                                        // refresh replaces the adapter contents.
                                        if (adapter == null){
                                            adapter = new AtyManageAdapter(AtyManageActivity.this,been);
                                            rv.setLayoutManager(new LinearLayoutManager(AtyManageActivity.this));
                                            rv.setAdapter(adapter);
                                        }else {
                                            adapter.refresh(been);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // finishRefresh(2000) ends the header animation after a 2000 ms
                                // delay, whatever the answer was.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Nothing to append to until a first page has come.
                if (adapter == null){
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // page is advanced before the request is sent, so the request asks for the next
                // page. After the first load (page 1), the first load-more asks for page 2. When
                // no page comes, onFinish rolls the counter back.
                page += 1;
                OkGo.<String>post(URLConstance.RELEASE_ATY).params("uid",userId).
                        params("page",page).
                        execute(new StringCallback() {
                            // Each load-more creates its own callback and so its own flag; it is
                            // set only when a status-1 page was appended, and onFinish reads it to
                            // decide whether to undo the page advance.
                            private boolean loaded;

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("商家活动","response:"+response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1){
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<ReleaseAtyBean>();
                                        for (int i = 0;i < array.length();i++){
                                            JSONObject obj = array.optJSONObject(i);
                                            bean = new ReleaseAtyBean();
                                            bean.pareJSON(obj);
                                            been.add(bean);
                                        }
                                        // Appends rather than replaces, so earlier pages stay
                                        // visible. An empty list still counts as loaded and leaves
                                        // page advanced.
                                        adapter.add(been);
                                        loaded = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Example: page is 2, the request for page 3 errors or returns
                                // another status, so page drops back to 2 and the next pull asks
                                // for 3 again.
                                if (!loaded){
                                    page -= 1;
                                }
                                // finishLoadmore(2000) ends the footer animation after 2000 ms.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }


    /**
     * The first page is 1. getAtyList sends whatever page holds at call time, so a reload after a
     * delete resets it to 1 first.
     */
    private int page = 1;

    /**
     * EventBus calls this on the main thread for each posted DelReleaseAtyEventBus while the
     * activity is registered; statuses other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delReleaseAtyEventBus(DelReleaseAtyEventBus delReleaseAtyEventBus){
        if (delReleaseAtyEventBus.getStatus() == 1){
            page = 1;
            getAtyList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this finished activity and delivering further
        // delete events to it.
        EventBus.getDefault().unregister(this);
    }

}
