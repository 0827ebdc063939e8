/*
 * Shows the entries of NEWS_DING_LIST (type 2) for the stored user. initView reads the stored user
 * id and name and starts the first load. initData wires pull-to-refresh and load-more to the same
 * getList. In getList, each element of the reply's "list" array becomes a CommentDingBean and goes
 * to a CommentDingAdapter. The mode passed to getList decides whether the adapter is rebuilt,
 * refreshed or appended to. The page field is shared by every request and is rolled back when a
 * load-more does not load.
 */
package com.example.jack.kuaiyou.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.adapter.CommentDingAdapter;
import com.example.jack.kuaiyou.news.bean.CommentDingBean;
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

/**
 * 评论获顶
 * Entries from NEWS_DING_LIST with type 2 for the stored user, paged with pull-to-refresh and
 * load-more. Each row quotes the user's own comment under the stored name.
 */
public class CommentDingFragment extends BaseFragment {

    /**
     * Filled from the layout by CommentDingFragment_ViewBinding and set to null by its unbind.
     */
    @BindView(R.id.fragment_comment_ding_rv)
    RecyclerView commentDingRv;
    @BindView(R.id.fragment_comment_ding_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from stored preferences in initView, with 0 when absent; sent as uid on every request
     * and handed to each new adapter.
     */
    private int userId;
    /**
     * Stored name, "" when absent; handed only to a newly built adapter.
     */
    private String userName;
    private CommentDingAdapter adapter;
    /**
     * Holds only the latest reply's rows; each successful reply replaces it with a new list before
     * passing it to the adapter.
     */
    private List<CommentDingBean> been;
    private CommentDingBean bean;
    /**
     * Last page asked for. Load-more raises it before the request and lowers it again if the reply
     * did not load; first load and refresh reset it to 1.
     */
    private int page = 1;

    //加载方式：首次（或事件刷新）、下拉刷新、上拉加载
    private static final int LOAD_FIRST = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_ding;
    }

    @Override
    protected void initView() {
        // Read before getList, so the first request already carries the user id.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        userName = (String) SPUtils.get(getActivity(), "name", "");
        // LOAD_FIRST builds the adapter; onFinish does nothing for this mode because no header or
        // footer animation is running.
        getList(LOAD_FIRST);
    }

    @Override
    protected void initData() {
        // Both listeners below call getList, so refresh and load-more share the page counter with
        // the first load.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(LOAD_REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getList(LOAD_MORE);
            }
        });
    }

    /**
     * First load and refresh ask for page 1 and replace the rows; load-more asks for the next page
     * and appends it.
     */
    private void getList(final int mode) {
        // Example: with page 3, load-more gives 4; every other mode gives 1.
        page = mode == LOAD_MORE ? page + 1 : 1;
        // Each call sends its own request with the page value of that moment.
        OkGo.<String>post(URLConstance.NEWS_DING_LIST)
                .params("uid", userId)
                .params("type", 2)
                .params("page", page)
                .execute(new StringCallback() {
                    // One flag per request, false until a reply with status 1 has been parsed;
                    // onFinish reads it to decide whether to roll page back.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("评论顶", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Any other status leaves the shown rows unchanged and loaded false.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    bean = new CommentDingBean();
                                    bean.pareJSON(array.optJSONObject(i));
                                    been.add(bean);
                                }
                                // A new adapter is built on the first load, and also on refresh or
                                // load-more if none exists yet. Otherwise the existing one is
                                // kept, so the user id and name set here stay in force.
                                if (adapter == null || mode == LOAD_FIRST) {
                                    adapter = new CommentDingAdapter(getActivity(), been);
                                    commentDingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    commentDingRv.setAdapter(adapter);
                                    adapter.setUserId(userId);
                                    adapter.setUserName(userName);
                                } else if (mode == LOAD_MORE) {
                                    // Appends the new page after the rows already shown.
                                    adapter.add(been);
                                } else {
                                    // Only LOAD_REFRESH reaches this branch: the rows from page 1
                                    // replace the ones shown.
                                    adapter.refresh(been);
                                }
                                loaded = true;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON leaves loaded false, so a failed load-more
                            // is rolled back in onFinish.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs when the request ends, whether it succeeded or not, so the
                        // header or footer opened by the user gets closed.
                        if (mode == LOAD_REFRESH) {
                            // Closes the refresh header after a 2000 ms delay.
                            smartRefreshLayout.finishRefresh(2000);
                        } else if (mode == LOAD_MORE) {
                            // A page that did not load is asked for again next time.
                            if (!loaded) {
                                // Example: page was 3, load-more raised it to 4 and failed; it
                                // goes back to 3, so the next load-more asks for 4 again.
                                page--;
                            }
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }
                });
    }
}
