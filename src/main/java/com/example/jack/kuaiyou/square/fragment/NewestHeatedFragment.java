/*
 * Shows the comments on one question in a RecyclerView, fetched page by page from
 * SQUARE_QA_COMMENT_LIST by posting the question id, the stored user id, a type and a page number.
 * initView reads the arguments and the user id, then makes the first request, which builds the
 * adapter. initData wires pull-to-refresh, which goes back to page 1 and replaces the adapter's
 * items, and load-more, which requests the next page and appends it. The three request paths share
 * the page counter, the adapter field and the last parsed list. Tapping a comment opens its topic
 * details, and tapping the answer bar opens the answer screen for the question.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.AnswerQuestionActivity;
import com.example.jack.kuaiyou.square.activity.TopicDetailsActivity;
import com.example.jack.kuaiyou.square.adapter.DefaultHeatedAdapter;
import com.example.jack.kuaiyou.square.bean.QaCommentBean;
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

public class NewestHeatedFragment extends BaseFragment {
    @BindView(R.id.fragment_newest_heated_rv)
    RecyclerView newestHeatedRv;
    /**
     * Bar that starts AnswerQuestionActivity for this question; its click handler is set at the
     * end of initData.
     */
    @BindView(R.id.fragment_newest_heated_answer_rl)
    RelativeLayout newestHeatedRl;
    //下拉加载控件
    @BindView(R.id.fragment_newest_heated_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds only the page parsed most recently: each successful response replaces it with a new
     * list, and that whole page is handed to the adapter.
     */
    private List<QaCommentBean> qaCommentBeen;
    private List<Integer> types;
    private DefaultHeatedAdapter newestHeatedAdapter;
    /**
     * Scratch reference for the bean being parsed; every loop iteration assigns a fresh instance
     * before adding it to the list.
     */
    private QaCommentBean qaCommentBean;
    /**
     * Question id from the "qaid" argument; it is sent as the "id" parameter and passed on as
     * "problemId".
     */
    private int id;
    /**
     * Last page asked for, starting at 1. Refresh resets it to 1, and load-more adds one before
     * its request and takes it back if that request does not append, so it stays on the last page
     * actually shown.
     */
    private int page = 1;
    private int type;
    private int userId;

    /**
     * Stores the id under "qaid" and the type under "type", the keys initView reads back, so the
     * fragment should be created here to carry both arguments.
     */
    public static NewestHeatedFragment newInstance(int id, int type) {
        NewestHeatedFragment newestHeatedFragment = new NewestHeatedFragment();
        Bundle args = new Bundle();
        //问题ID
        args.putInt("qaid", id);
        args.putInt("type", type);
        newestHeatedFragment.setArguments(args);
        return newestHeatedFragment;
    }

    @Override
    protected void initView() {
        //用户ID
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("问题置顶评论列表", "userId:" + userId);
        // getArguments() is dereferenced without a check, so it needs the bundle set by
        // newInstance.
        id = getArguments().getInt("qaid");
        type = getArguments().getInt("type");
        Log.d("问题置顶评论列表", "qaid:" + id);
        Log.d("问题置顶评论列表", "type:" + type);


        //评论列表
        getNewsCommentList();

    }

    //评论列表
    private void getNewsCommentList() {

        // The request posts the current page field, 1 on the first load, along with id, uid and
        // type.
        OkGo.<String>post(URLConstance.SQUARE_QA_COMMENT_LIST)
                .params("id", id)
                .params("uid", userId)
                .params("type", type)
                .params("page", page).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("问题置顶评论列表", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // The list is rebuilt only when status is 1; with any other status
                            // qaCommentBeen keeps the list it already held.
                            if (status == 1) {
                                JSONArray data = jsonObject.optJSONArray("list");
                                // A new list for each response, so the adapter receives just this
                                // page and no earlier items.
                                qaCommentBeen = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject1 = data.optJSONObject(i);
                                    qaCommentBean = new QaCommentBean();
                                    qaCommentBean.pareJSON(jsonObject1);
                                    qaCommentBeen.add(qaCommentBean);
                                }
                            }

                            // The adapter and layout manager are only created here, on the first
                            // load; a refresh before it has arrived loads again, and a load-more
                            // before it keeps nothing.
                            newestHeatedAdapter = new DefaultHeatedAdapter(NewestHeatedFragment.this.getActivity(), qaCommentBeen);
                            // Each call sets a new layout manager and adapter, so a second call,
                            // made from refresh, also returns the list to its top.
                            newestHeatedRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            newestHeatedRv.setAdapter(newestHeatedAdapter);
                            // The adapter reports the tapped row's normalId, which is forwarded as
                            // the "normalId" extra to the topic details screen.
                            newestHeatedAdapter.setDefaultHeatedItemListener(new DefaultHeatedAdapter.DefaultHeatedItemListener() {
                                @Override
                                public void defaultHeatedItemClick(int position, int normalId) {
                                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                    intent.putExtra("normalId", normalId);
                                    Log.d("normalId", "normalId:" + normalId);
                                    startActivity(intent);
                                }
                            });
                        } catch (JSONException e) {
                            // On malformed JSON the stack trace is printed, and the adapter and
                            // click listener are not set up for this response.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newest_heated;
    }

    @Override
    protected void initData() {
        // Classic header and footer provide the visible pull-to-refresh and load-more indicators.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//刷新头
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//加载尾巴
        //刷新控件刷新事件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads from the first page, so paging restarts there
                page = 1;
                // Page 1 is passed literally here; the field was just reset to the same value.
                OkGo.<String>post(URLConstance.SQUARE_QA_COMMENT_LIST)
                        .params("id", id)
                        .params("uid", userId)
                        .params("type", type)
                        .params("page", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("问题置顶评论列表", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int optInt = jsonObject.optInt("status");
                                    if (optInt == 1) {
                                        JSONArray data = jsonObject.optJSONArray("list");
                                        qaCommentBeen = new ArrayList<>();
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jsonObject1 = data.optJSONObject(i);
                                            qaCommentBean = new QaCommentBean();
                                            qaCommentBean.pareJSON(jsonObject1);
                                            qaCommentBeen.add(qaCommentBean);
                                        }
                                    }
                                    // refresh swaps in the new list on the existing adapter and
                                    // leaves the layout manager and scroll setup in place.
                                    if (newestHeatedAdapter != null) {
                                        newestHeatedAdapter.refresh(qaCommentBeen);
                                    } else {
                                        getNewsCommentList();
                                    }
                                    // Closes the header after a 2000 ms delay; the failure paths
                                    // close it at once.
                                    smartRefreshLayout.finishRefresh(2000);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // The header is closed even when parsing fails, so the refresh
                                    // indicator does not keep spinning.
                                    smartRefreshLayout.finishRefresh();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                smartRefreshLayout.finishRefresh();
                            }
                        });
            }
        });

        //加载控件加载事件
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The page is advanced before sending, so after the first page the request asks
                // for page 2.
                page = page + 1;
                OkGo.<String>post(URLConstance.SQUARE_QA_COMMENT_LIST)
                        .params("id", id)
                        .params("uid", userId)
                        .params("type", type)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("问题置顶评论列表", "response:" + response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int optInt = jsonObject.optInt("status");
                                    if (optInt == 1) {
                                        JSONArray data = jsonObject.optJSONArray("list");
                                        qaCommentBeen = new ArrayList<>();
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jsonObject1 = data.optJSONObject(i);
                                            qaCommentBean = new QaCommentBean();
                                            qaCommentBean.pareJSON(jsonObject1);
                                            qaCommentBeen.add(qaCommentBean);
                                        }
                                    }
                                    // Each successful load-more response goes to add, while a
                                    // pull-to-refresh response goes to refresh.
                                    if (optInt == 1 && newestHeatedAdapter != null) {
                                        newestHeatedAdapter.add(qaCommentBeen);
                                    } else {
                                        // Roll back when nothing is appended: if page 3 was
                                        // requested and status is not 1, page returns to 2, so the
                                        // next load-more asks for page 3 again.
                                        page = page - 1;
                                    }

                                    // Closes the footer after a 2000 ms delay, mirroring the
                                    // refresh path.
                                    smartRefreshLayout.finishLoadmore(2000);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Bad JSON rolls the page back the same way and closes the
                                    // footer without a delay.
                                    page = page - 1;
                                    smartRefreshLayout.finishLoadmore();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network failure also rolls the page back, so the same page is
                                // requested again on the next pull.
                                page = page - 1;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });
            }
        });

        //点击事件
        newestHeatedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The question id is passed under "problemId", which is a different key from the
                // "qaid" argument used here.
                Intent intent = new Intent(getActivity(), AnswerQuestionActivity.class);
                //问题id
                intent.putExtra("problemId", id);
                startActivity(intent);
            }
        });
    }

}
