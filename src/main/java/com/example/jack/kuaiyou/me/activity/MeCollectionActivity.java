/*
 * Shows the user's collection list in a RecyclerView through MyReleaseAdapter, loading it page by
 * page from the PERSONAL_COLLECTION_LIST endpoint. initView reads the user id from SPUtils and
 * sends the first request. Its success handler creates the adapter. initData wires
 * SmartRefreshLayout: pull-down reloads page 1 and pull-up appends the next page. The page field
 * is shared by all three request paths. Load-more advances it before asking and rolls it back if
 * nothing was added, and a successful refresh resets it to 1. Load-more does nothing until the
 * first request or a refresh has created the adapter.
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
import com.example.jack.kuaiyou.me.adapter.MyReleaseAdapter;
import com.example.jack.kuaiyou.me.bean.MeReleaseListBean;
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

public class MeCollectionActivity extends BaseActivity {
    @BindView(R.id.activity_me_collection_back)
    TextView backTv;
    @BindView(R.id.activity_me_collection_rv)
    RecyclerView collectionRv;
    @BindView(R.id.activity_me_collection_srl)
    SmartRefreshLayout smartRefreshLayout;

    private MyReleaseAdapter myReleaseAdapter;

    /**
     * Read once in initView and sent as the uid parameter of every request; 0 is the fallback
     * passed to SPUtils when nothing is stored.
     */
    private int userId;

    /**
     * Holds only the most recently parsed page, because each success handler replaces it with a
     * new list; after a load-more the earlier rows live only in the adapter.
     */
    private List<MeReleaseListBean> been;
    private MeReleaseListBean bean;

    /**
     * One-based number of the last page shown. It starts at 1 to match the first request; after
     * pages 1 to 3 have loaded it is 3, and the next pull-up asks for 4.
     */
    private int page = 1;
    @Override
    protected void initView() {

        // The cast needs the stored value to be an int; the default 0 keeps the cast working when
        // no id has been saved.
        userId = (int) SPUtils.get(this,"userId",0);
        Log.d("我的发布个人信息","userId:"+userId);

        // The request is asynchronous and the adapter is created only in its success callback, so
        // until then myReleaseAdapter stays null and load-more returns early.
        getListInfo();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the current page and, when status is 1, builds a new adapter and attaches it with a
     * linear layout manager. Any other status leaves the list as it was, and invalid JSON only
     * prints the exception.
     */
    private void getListInfo(){

        OkGo.<String>post(URLConstance.PERSONAL_COLLECTION_LIST)
                .params("uid",userId)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我的收藏个人列表","response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                // Each element is parsed by MeReleaseListBean.pareJSON into one
                                // row, keeping the server's order.
                                for (int i = 0;i<array.length();i++){
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean = new MeReleaseListBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                myReleaseAdapter = new MyReleaseAdapter(MeCollectionActivity.this,been);
                                collectionRv.setLayoutManager(new LinearLayoutManager(MeCollectionActivity.this));
                                collectionRv.setAdapter(myReleaseAdapter);
                                // The adapter gets the same uid that was sent with the request.
                                myReleaseAdapter.setUserId(userId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void initData() {

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                // Asks for page 1 explicitly; page is reset to match once it has come, so the next
                // load-more continues from page 2.
                OkGo.<String>post(URLConstance.PERSONAL_COLLECTION_LIST)
                        .params("uid",userId)
                        .params("page",1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我的收藏个人列表刷新","response:"+response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        // Reset only on success, so a failed refresh leaves page
                                        // where it was and a later load-more continues from the
                                        // last page shown.
                                        page = 1;
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object1 = array.optJSONObject(i);
                                            bean = new MeReleaseListBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }
                                        // A refresh can arrive before any adapter exists, for
                                        // example when the first request did not return status 1.
                                        // In that case the adapter is built here; otherwise its
                                        // rows are replaced.
                                        if (myReleaseAdapter == null) {
                                            myReleaseAdapter = new MyReleaseAdapter(MeCollectionActivity.this,been);
                                            collectionRv.setLayoutManager(new LinearLayoutManager(MeCollectionActivity.this));
                                            collectionRv.setAdapter(myReleaseAdapter);
                                            myReleaseAdapter.setUserId(userId);
                                        } else {
                                            myReleaseAdapter.refresh(been);
                                        }
                                        Log.d("我的发布个人列表刷新》》》","刷新recommenBeen:"+ String.valueOf(been));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // OkGo calls onFinish after both success and failure, so the
                                // header stops in either case; 2000 is the delay in milliseconds
                                // before it closes.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载
                if (myReleaseAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Advanced before the request so that the request names the next page; for
                // example, page 2 becomes 3 and page=3 is posted.
                page++;
                Log.d("个人信息发布列表》》》","page:"+page);
                OkGo.<String>post(URLConstance.PERSONAL_COLLECTION_LIST)
                        .params("uid",userId)
                        .params("page",page)
                        .execute(new StringCallback() {
                            // A new flag for each load-more callback; it tells onFinish whether
                            // this page was appended.
                            private boolean loaded;

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我的收藏个人列表加载","response:"+response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        JSONArray array = object.optJSONArray("list");

                                        been = new ArrayList<>();
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object1 = array.optJSONObject(i);
                                            bean = new MeReleaseListBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }

                                        // Appends to the rows already in the adapter instead of
                                        // replacing them; an empty list still counts as loaded, so
                                        // page stays advanced.
                                        myReleaseAdapter.add(been);
                                        loaded = true;
                                        Log.d("我的发布个人列表》》》","加载recommenBeen:"+ String.valueOf(been));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Undoes the advance when status was not 1 or the JSON could not
                                // be parsed. For example, if page 3 was posted and failed, page
                                // returns to 2 and the next pull-up asks for 3 again.
                                if (!loaded) {
                                    page--;
                                }
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the three views bound by id above, or binding fails.
        return R.layout.activity_me_collection;
    }
}
