/*
 * Lists the current user's own posts from a paged server endpoint, with pull-to-refresh and
 * load-more. initView reads the stored user id and fetches page 1 through getListInfo, which
 * builds the adapter and its click listeners. Until that succeeds, myReleaseAdapter stays null and
 * load-more does nothing. Refresh always asks for page 1 and replaces the adapter's data, or falls
 * back to getListInfo when no adapter exists yet. Load-more asks for the next page and appends it,
 * and the page field records how far the list has been loaded.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.MyReleaseAdapter;
import com.example.jack.kuaiyou.me.bean.MeReleaseListBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.HeatedActivity;
import com.example.jack.kuaiyou.square.activity.TopicDetailsActivity;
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

public class MeReleaseActivity extends BaseActivity {

    @BindView(R.id.activity_me_release_back)
    TextView backTv;
    @BindView(R.id.activity_me_release_rv)
    RecyclerView releaseRv;
    @BindView(R.id.activity_me_release_srl)
    SmartRefreshLayout smartRefreshLayout;

    private List<MeReleaseListBean> been;
    private MeReleaseListBean bean;
    private MyReleaseAdapter myReleaseAdapter;
    private int userId;
    /**
     * Page number of the last page received, starting at 1. Refresh resets it and load-more
     * advances it, stepping back when no page came.
     */
    private int page = 1;

    @Override
    protected void initView() {
        // Falls back to 0 when no id is stored, and that 0 is still sent as both uid and pid.
        userId = (Integer) SPUtils.get(this, "userId", 0);
        Log.d("我的发布个人信息", "userId:" + userId);
        getListInfo();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getListInfo() {
        // Sends the same user id as uid and pid, together with the current page field. The body is
        // parsed as JSON with a "status" and a "list" array.
        OkGo.<String>post(URLConstance.PERSONAL_LIST_INFO).params("uid", userId).params("pid", userId).params("page", page).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("我的发布个人列表", "response:" + response.body());

                try {
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    // Any status other than 1 leaves the screen as it was. A JSONException is only
                    // printed, so a malformed body also changes nothing.
                    if (status == 1) {
                        JSONArray jsonArray = object.optJSONArray("list");
                        been = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            bean = new MeReleaseListBean();
                            bean.pareJSON(jsonObject);
                            been.add(bean);
                        }
                        // Every successful call builds a new adapter and layout manager, replacing
                        // whatever list was shown, so the user id and both click listeners are
                        // attached to each new adapter.
                        myReleaseAdapter = new MyReleaseAdapter(MeReleaseActivity.this, been);
                        releaseRv.setLayoutManager(new LinearLayoutManager(MeReleaseActivity.this));
                        releaseRv.setAdapter(myReleaseAdapter);
                        myReleaseAdapter.setUserId(userId);
                        // Ordinary posts open TopicDetailsActivity with their id under "normalId".
                        // The first int argument is not used.
                        myReleaseAdapter.setNormalListener(new MyReleaseAdapter.OnNormalDetailsClickListener() {
                            @Override
                            public void click(int view, int id) {
                                Intent intent = new Intent(MeReleaseActivity.this, TopicDetailsActivity.class);
                                intent.putExtra("normalId",id);
                                Log.d("normalId", "normalId:" + id);
                                startActivity(intent);
                            }
                        });
                        // The other kind of post opens HeatedActivity with its id under "qaId".
                        myReleaseAdapter.setQaListener(new MyReleaseAdapter.OnQaDetailsClickListener() {
                            @Override
                            public void click(int view, int id) {
                                Intent intent = new Intent(MeReleaseActivity.this, HeatedActivity.class);
                                intent.putExtra("qaId",id);
                                Log.d("qaId", "qaId:" + id);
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
        //刷新样式
        ClassicsHeader header = new ClassicsHeader(this);
        smartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh ignores the page field and asks for page 1 directly.
                OkGo.<String>post(URLConstance.PERSONAL_LIST_INFO).params("uid", userId).params("pid", userId).params("page", 1).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我的发布个人列表刷新", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                // page is reset only after a status-1 answer, so a failed refresh
                                // leaves load-more continuing from the last page received.
                                page = 1;
                                JSONArray jsonArray = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    bean = new MeReleaseListBean();
                                    bean.pareJSON(jsonObject);
                                    been.add(bean);
                                }
                                // With no adapter yet (the first load never succeeded),
                                // getListInfo runs again for page 1 to build it. This response's
                                // list is then discarded and a second request is made.
                                if (myReleaseAdapter == null) {
                                    getListInfo();
                                } else {
                                    myReleaseAdapter.refresh(been);
                                }
                                Log.d("我的发布个人列表刷新》》》", "刷新recommenBeen:" + String.valueOf(been));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the header after 2000 ms, whatever the answer was.
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Nothing to append to until a first page has come.
                if (myReleaseAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Advanced before the request, so the request carries the new number. onFinish
                // steps it back if nothing was appended.
                page = page + 1;
                Log.d("个人信息发布列表》》》", "page:" + page);
                OkGo.<String>post(URLConstance.PERSONAL_LIST_INFO).params("uid", userId).params("pid", userId).params("page", page).execute(new StringCallback() {
                    // Each request gets its own flag, set only when a page was appended. onFinish
                    // reads it after either success or failure.
                    private boolean loaded;

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我的发布个人列表加载", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray jsonArray = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    bean = new MeReleaseListBean();
                                    bean.pareJSON(jsonObject);
                                    been.add(bean);
                                }
                                // A status-1 answer with an empty list still counts as loaded, so
                                // the page number stays advanced.
                                myReleaseAdapter.add(been);
                                loaded = true;
                                Log.d("我的发布个人列表》》》", "加载recommenBeen:" + String.valueOf(been));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Example: with page at 2, load-more sends 3. If the request fails or the
                        // status is not 1, page returns to 2 and the next load-more asks for 3
                        // again.
                        if (!loaded) {
                            page = page - 1;
                        }
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_release;
    }
}
