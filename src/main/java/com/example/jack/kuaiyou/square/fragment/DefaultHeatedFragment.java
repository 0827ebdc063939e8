/*
 * Shows the comments of one question, given by the "qaid" and "type" arguments, loaded page by
 * page from SQUARE_QA_COMMENT_LIST. initView reads the stored userId and the arguments, then runs
 * the first load, which creates the adapter and wires its row clicks to open TopicDetailsActivity.
 * initData sets the pull-to-refresh header, which reloads page 1 into the adapter, and the
 * load-more footer, which appends the next page. It also wires the answer button. The page field
 * is shared by all three requests and tracks the last page asked for.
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

public class DefaultHeatedFragment extends BaseFragment {


    @BindView(R.id.fragment_default_heated_rv)
    RecyclerView defaultHeatedRv;

    @BindView(R.id.fragment_default_heated_anwer_rl)
    RelativeLayout answerRl;

    @BindView(R.id.fragment_default_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Scratch bean, replaced for each JSON item parsed.
     */
    private QaCommentBean qaCommentBean;
    /**
     * Rebuilt on each successful response. The first load passes it to the new adapter, which then
     * holds that list as its own.
     */
    private List<QaCommentBean> qaCommentBeen;

    private DefaultHeatedAdapter defaultHeatedAdapter;

    private int id;
    /**
     * Starts at 1. Refresh resets it to 1, and load-more raises it and lowers it again on failure,
     * e.g. 2 becomes 3 for the request and drops back to 2 if that request fails.
     */
    private int page = 1;
    private int type;
    private int userId;

    private List<Integer> types;

    /**
     * Stores the question id under "qaid" and the type under "type", the keys initView reads back.
     */
    public static DefaultHeatedFragment newInstance(int qaId, int type) {

        DefaultHeatedFragment defaultHeatedFragment = new DefaultHeatedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("qaid", qaId);
        bundle.putInt("type", type);
        defaultHeatedFragment.setArguments(bundle);
        return defaultHeatedFragment;
    }


    @Override
    protected void initView() {
        // Falls back to 0 when no userId is stored, and that 0 is sent as the uid parameter.
        userId= (int) SPUtils.get(getActivity(),"userId",0);
        Log.d("问题默认评论列表", "userId:" + userId);
        id = getArguments().getInt("qaid");
        type = getArguments().getInt("type");
        Log.d("问题默认评论列表", "qaid:" + id);

        Log.d("问题默认评论列表", "type:" + type);
        // Only this load creates the adapter. A refresh before it has arrived loads again, and a
        // load-more before it keeps nothing.
        getDefaultCommentList();


    }

    private void getDefaultCommentList() {

        // Sends the current page field, which is 1 on the first call.
        OkGo.<String>post(URLConstance.SQUARE_QA_COMMENT_LIST)
                .params("id", id)
                .params("uid", userId)
                .params("type", type)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.d("问题默认评论列表", "response:" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only status 1 builds a list from the "list" array. Each item is
                            // turned into a bean by pareJSON.
                            if (jsonObject.optInt("status") == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                qaCommentBeen = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsObj = jsonArray.optJSONObject(i);

                                    qaCommentBean = new QaCommentBean();
                                    qaCommentBean.pareJSON(jsObj);
                                    qaCommentBeen.add(qaCommentBean);

                                }
                            }
                            // Each run creates a new adapter and layout manager and replaces
                            // whatever the RecyclerView showed.
                            defaultHeatedAdapter = new DefaultHeatedAdapter(getActivity(),qaCommentBeen);
                            defaultHeatedRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            defaultHeatedRv.setAdapter(defaultHeatedAdapter);

                            // A row click opens TopicDetailsActivity for that comment, passed as
                            // the "normalId" extra.
                            defaultHeatedAdapter.setDefaultHeatedItemListener(new DefaultHeatedAdapter.DefaultHeatedItemListener() {
                                @Override
                                public void defaultHeatedItemClick(int position, int normalId) {
                                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                    intent.putExtra("normalId", normalId);
                                    Log.d("normalId", "normalId:" + normalId);
                                    startActivity(intent);
                                }
                            });

                            // Gives the adapter the user id read in initView.
                            defaultHeatedAdapter.setUserId(userId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

        // 刷新样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Footer shown while load-more runs.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the next load-more asks for page 2.
                page = 1;
                OkGo.<String>post(URLConstance.SQUARE_QA_COMMENT_LIST)
                        .params("id", id)
                        .params("uid", userId)
                        .params("type", type)
                        .params("page", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("问题默认评论列表", "response:" + response.body());

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.optInt("status") == 1) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                                        qaCommentBeen = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsObj = jsonArray.optJSONObject(i);

                                            qaCommentBean = new QaCommentBean();
                                            qaCommentBean.pareJSON(jsObj);
                                            qaCommentBeen.add(qaCommentBean);

                                        }
                                    }

                                    // Replaces the rows in place through the adapter's own list;
                                    // with no list shown yet, page 1 is loaded in full.
                                    if (defaultHeatedAdapter != null) {
                                        defaultHeatedAdapter.refresh(qaCommentBeen);
                                    } else {
                                        getDefaultCommentList();
                                    }
                                    // The header closes 2000 ms later. A parse error or a failed
                                    // request closes it at once.
                                    smartRefreshLayout.finishRefresh(2000);
                                } catch (JSONException e) {
                                    e.printStackTrace();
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

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request, so every failure path below must lower it again.
                page++;
                OkGo.<String>post(URLConstance.SQUARE_QA_COMMENT_LIST)
                        .params("id", id)
                        .params("uid", userId)
                        .params("type", type)
                        .params("page", page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("问题默认评论列表", "response:" + response.body());

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (jsonObject.optInt("status") == 1) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                                        qaCommentBeen = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsObj = jsonArray.optJSONObject(i);

                                            qaCommentBean = new QaCommentBean();
                                            qaCommentBean.pareJSON(jsObj);
                                            qaCommentBeen.add(qaCommentBean);

                                        }
                                    }

                                    // Appends only when the server answered status 1 and the list
                                    // already exists. Otherwise the page is rolled back so the
                                    // next pull asks for the same page again.
                                    if (jsonObject.optInt("status") == 1 && defaultHeatedAdapter != null) {
                                        defaultHeatedAdapter.add(qaCommentBeen);
                                    } else {
                                        page--;
                                    }
                                    // A parse error or a failed request closes the footer at
                                    // once.
                                    smartRefreshLayout.finishLoadmore(2000);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    page--;
                                    smartRefreshLayout.finishLoadmore();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                page--;
                                smartRefreshLayout.finishLoadmore();
                            }
                        });
            }
        });

        // Opens AnswerQuestionActivity for this question, passing the question id as "problemId".
        answerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AnswerQuestionActivity.class);
                intent.putExtra("problemId", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the three view ids bound to this fragment.
        return R.layout.fragment_default_heated;
    }
}
