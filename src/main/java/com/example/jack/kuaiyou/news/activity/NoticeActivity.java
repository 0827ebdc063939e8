/*
 * Shows the user's notices, fetched page by page from the NEWS_NOTICE endpoint, with
 * pull-to-refresh and load-more. Each request posts the stored user id and the shared page field.
 * A response with status 1 has its "list" array parsed into NewNoticeBean items, which go to a
 * single NoticeAdapter: it is created on the first success, refreshed on pull-to-refresh and
 * appended to on load-more. The page field is the only paging state: the initial load and refresh
 * send page 1, and load-more advances it before asking and steps it back if nothing was appended.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.adapter.NoticeAdapter;
import com.example.jack.kuaiyou.news.bean.NewNoticeBean;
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

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.activity_notice_back)
    TextView backTv;
    @BindView(R.id.activity_notice_rv)
    RecyclerView noticeRv;
    @BindView(R.id.activity_notice_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from SPUtils under "userId" with 0 as the default, and sent as "uid" in every request.
     */
    private int userId;
    /**
     * Holds only the most recently parsed response, because each success replaces it with a new
     * list rather than adding to it.
     */
    private List<NewNoticeBean> been;
    /**
     * Scratch reference to the item being parsed; it is reassigned for each array element.
     */
    private NewNoticeBean bean;
    /**
     * Null until a status-1 response reaches initAdapter; refresh and load-more test it to choose
     * between creating, refreshing and appending.
     */
    private NoticeAdapter noticeAdapter;
    /**
     * Number of the last page requested and kept; for example, after pages 1 and 2 are shown it
     * holds 2.
     */
    private int page=1;

    @Override
    protected void initView() {
        // With no stored id the default 0 is cast and sent as uid.
        userId= (int) SPUtils.get(this,"userId",0);
        Log.d("userId","userId:"+userId);
        getNoticeInfo();
    }
    /**
     * Initial load. The adapter and layout manager are created here when status is 1, or by the
     * refresh callback if they have not been created yet.
     */
    private void getNoticeInfo(){
        OkGo.<String>post(URLConstance.NEWS_NOTICE)
                .params("uid",userId)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("消息系统通知","response:"+response.body());
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            // Any other status, or a body that is not JSON, leaves the adapter
                            // unset; the JSONException is only printed.
                            if (jsonObject.optInt("status")==1){
                                JSONArray jsonArray=jsonObject.optJSONArray("list");
                                been=new ArrayList<>();
                                // Items are parsed by pareJSON in array order, so the list keeps
                                // the order the server sends.
                                for (int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject objects=jsonArray.optJSONObject(i);
                                    bean=new NewNoticeBean();
                                    bean.pareJSON(objects);
                                    been.add(bean);
                                }
                                initAdapter(been);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Builds a new adapter over the given list and installs it with a vertical
     * LinearLayoutManager; calling it again replaces both, which is why refresh calls it only
     * while noticeAdapter is still null.
     */
    private void initAdapter(List<NewNoticeBean> list){
        noticeAdapter=new NoticeAdapter(this,list);
        noticeRv.setLayoutManager(new LinearLayoutManager(this));
        noticeRv.setAdapter(noticeAdapter);
        noticeAdapter.setListener(new NoticeAdapter.onNoticeClickListener() {
            @Override
            public void onNoticeClick(int i) {
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {
        // The back label only closes this activity.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeActivity.this.finish();
            }
        });

        // Classic header and footer indicators are shown while a pull-to-refresh or pull-up
        // load-more is running.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout RefreshLayout) {
                // Resetting to 1 before the request means a later load-more asks for page 2,
                // however many pages were shown before.
                page = 1;
                OkGo.<String>post(URLConstance.NEWS_NOTICE)
                        .params("uid",userId)
                        .params("page",page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("消息系统通知","response:"+response.body());
                                try {
                                    JSONObject jsonObject=new JSONObject(response.body());
                                    if (jsonObject.optInt("status")==1){
                                        JSONArray jsonArray=jsonObject.optJSONArray("list");
                                        been=new ArrayList<>();
                                        for (int i=0;i<jsonArray.length();i++)
                                        {
                                            JSONObject objects=jsonArray.optJSONObject(i);
                                            bean=new NewNoticeBean();
                                            bean.pareJSON(objects);
                                            been.add(bean);
                                        }
                                        // If no earlier response created the adapter, the first
                                        // successful refresh does; otherwise page 1 replaces the
                                        // items shown.
                                        if (noticeAdapter==null){
                                            initAdapter(been);
                                        }else {
                                            noticeAdapter.refresh(been);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFinish() {
                                // Passes a 2000 ms delay to SmartRefreshLayout, whatever the
                                // outcome.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so the new number is sent; with page 1 shown this
                // asks for page 2.
                page++;
                OkGo.<String>post(URLConstance.NEWS_NOTICE)
                        .params("uid",userId)
                        .params("page",page)
                        .execute(new StringCallback() {
                            // Starts false on every pull, since each load-more creates a new
                            // callback; set only once a page has been handed to the adapter.
                            private boolean loaded;
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("消息系统通知","response:"+response.body());
                                try {
                                    JSONObject jsonObject=new JSONObject(response.body());
                                    if (jsonObject.optInt("status")==1){
                                        JSONArray jsonArray=jsonObject.optJSONArray("list");
                                        been=new ArrayList<>();
                                        for (int i=0;i<jsonArray.length();i++)
                                        {
                                            JSONObject objects=jsonArray.optJSONObject(i);
                                            bean=new NewNoticeBean();
                                            bean.pareJSON(objects);
                                            been.add(bean);
                                        }
                                        // Appends this page's items after those already shown;
                                        // with none shown yet the page is not kept.
                                        if (noticeAdapter!=null){
                                            noticeAdapter.add(been);
                                            loaded=true;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFinish() {
                                // A page that did not load is asked for again next time.
                                if (!loaded){
                                    // For example, if page 3 fails, page falls back to 2, so the
                                    // next pull requests page 3 again.
                                    page--;
                                }
                                // Passes a 2000 ms delay, whatever the outcome.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });
    }
}
