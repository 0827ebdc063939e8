/*
 * Lists, page by page, the evaluations sent by the signed-in user in a RecyclerView inside a
 * SmartRefreshLayout. All three paths post uid and a page number to the same endpoint and turn
 * each element of the list array into an OutEvaluateBean. The first load builds the adapter,
 * pull-to-refresh reloads page 1 and builds or refills the adapter, and load-more asks for the
 * next page and appends it. The page field is shared by these paths, while been and bean are
 * scratch fields reused by every callback.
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
import com.example.jack.kuaiyou.me.adapter.MeAllEvaluateAdapter;
import com.example.jack.kuaiyou.me.bean.OutEvaluateBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeAllEvaluateActivity extends BaseActivity{


    @BindView(R.id.activity_all_evaluate_back)
    TextView backTv;
    @BindView(R.id.activity_me_all_evaluate_rv)
    RecyclerView meAllEvalutaeRv;
    @BindView(R.id.activity_me_all_evaluate_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Null until some request has returned status 1; load-more checks it before it touches the
     * page count.
     */
    private MeAllEvaluateAdapter meAllEvaluateAdapter;
    private List<OutEvaluateBean> been;
    private OutEvaluateBean bean;
    private int userId;
    /**
     * Number of the last page requested and kept; it starts at 1, so the first load asks for page
     * 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_me_evaluate;
    }

    @Override
    protected void initView() {
        userId = (Integer) SPUtils.get(this,"userId",0);

        // This first load creates the adapter, or a later successful refresh does; until one of
        // them has returned status 1, load-more does nothing.
        getEvaluateInfo();

    }

    /**
     * 查询评价记录
     */
    private void getEvaluateInfo() {
        OkGo.<String>post(URLConstance.ALL_ORDER_EVALUATE_USER).params("uid",userId).params("page",page).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("我发出的评价列表", "response:" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    int status = json.optInt("status");
                    if(status ==1){
                        JSONArray list =json.optJSONArray("list");
                        // A new list is built for each answer; an empty array still creates the
                        // adapter, which then shows no rows.
                        been = new ArrayList<>();
                        for(int i = 0; i < list.length(); i++){
                            JSONObject info = list.optJSONObject(i);
                            bean = new OutEvaluateBean();
                            // How a bean reads its fields is decided by OutEvaluateBean.pareJSON,
                            // not here.
                            bean.pareJSON(info);
                            been.add(bean);
                        }
                        // Each successful first load sets a new adapter and layout manager rather
                        // than reusing old ones.
                        meAllEvaluateAdapter = new MeAllEvaluateAdapter(MeAllEvaluateActivity.this,been);
                        meAllEvalutaeRv.setLayoutManager(new LinearLayoutManager(MeAllEvaluateActivity.this));
                        meAllEvalutaeRv.setAdapter(meAllEvaluateAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The header appears on a pull down and the footer on a pull up; these gestures fire
        // onRefresh and onLoadmore below.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 is sent as a literal rather than read from page, so a refresh drops every
                // page appended so far.
                OkGo.<String>post(URLConstance.ALL_ORDER_EVALUATE_USER).params("uid",userId).params("page",1).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我发出的评价列表", "response:" + response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            int status = json.optInt("status");
                            if(status ==1){
                                // The count is reset only on success; after a failed refresh it
                                // keeps the last page loaded, and load-more goes on from there.
                                page = 1;
                                JSONArray list =json.optJSONArray("list");
                                been = new ArrayList<>();
                                for(int i = 0; i < list.length(); i++){
                                    JSONObject info = list.optJSONObject(i);
                                    bean = new OutEvaluateBean();
                                    bean.pareJSON(info);
                                    been.add(bean);
                                }
                                // When the first load did not return status 1, this refresh
                                // creates the adapter, and only after that does load-more do
                                // anything.
                                if (meAllEvaluateAdapter == null) {
                                    meAllEvaluateAdapter = new MeAllEvaluateAdapter(MeAllEvaluateActivity.this,been);
                                    meAllEvalutaeRv.setLayoutManager(new LinearLayoutManager(MeAllEvaluateActivity.this));
                                    meAllEvalutaeRv.setAdapter(meAllEvaluateAdapter);
                                } else {
                                    // The adapter receives only the first page's items, so after
                                    // pages 1 to 3 were shown it is given page 1 alone.
                                    meAllEvaluateAdapter.refresh(been);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // SmartRefreshLayout closes the header after a 2000 ms delay, whatever
                        // the answer was.
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Nothing to append to until a first page has come.
                if (meAllEvaluateAdapter == null) {
                    // Closes the footer at once so the gesture does not keep spinning.
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // The count is rolled back when a request fails or returns another status, so
                // after page 3 fails the next load-more asks for page 3 again.
                page++;
                OkGo.<String>post(URLConstance.ALL_ORDER_EVALUATE_USER).params("uid",userId).params("page",page).execute(new StringCallback() {
                    // A new callback is made for each load-more, so this flag starts false for
                    // every request and a success on an earlier page cannot skip the rollback.
                    private boolean loaded;

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我发出的评价列表", "response:" + response.body());

                        try {
                            JSONObject json = new JSONObject(response.body());
                            int status = json.optInt("status");
                            if(status ==1){

                                JSONArray list =json.optJSONArray("list");
                                been = new ArrayList<>();
                                for(int i = 0; i < list.length(); i++){
                                    JSONObject info = list.optJSONObject(i);
                                    bean = new OutEvaluateBean();
                                    bean.pareJSON(info);
                                    been.add(bean);
                                }
                                // An empty array still sets loaded, so the page number stays
                                // advanced: page 4 returning no items means the next load-more
                                // asks for page 5.
                                meAllEvaluateAdapter.add(been);
                                loaded = true;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after onSuccess or onError, so loaded is final here;
                        // a JSON error or a non-1 status also leaves it false.
                        if (!loaded) {
                            page--;
                        }
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
