/*
 * Shows the signed-in user's comment list. initView reads the saved user id, wires the back button
 * and sends one POST to the comment-list endpoint. The response callback parses each entry of
 * "list" into a CommentBean and installs a new adapter on the RecyclerView. Nothing in this class
 * changes page, so the request always asks for page 1.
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
import com.example.jack.kuaiyou.news.adapter.CommentAdapter;
import com.example.jack.kuaiyou.news.bean.CommentBean;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表页面
 */

public class CommentActivity extends BaseActivity {
    private int userId;
    private List<CommentBean> been;
    private List<String> datas;
    @BindView(R.id.activity_comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.activity_comment_back)
    TextView backTv;
    CommentAdapter commentAdapter;
    private CommentBean bean;
    /**
     * Page number sent with the list request. It starts at 1 and is never changed in this class.
     */
    private int page = 1;
    @BindView(R.id.activity_comment_srl)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Falls back to 0 when no user id has been saved. The value is sent as "uid" and is also
        // handed to the adapter.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        // The request runs asynchronously, so the list is filled some time after initView returns.
        getCommentInfo();

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Posts uid and page, and rebuilds the list only when the response status is 1. Any other
     * status, or a body that is not valid JSON, leaves the RecyclerView as it was; the JSON error
     * is only printed.
     */
    private void getCommentInfo() {
        PostRequest postRequest = OkGo.<String>post(URLConstance.NEWS_COMMENT_LIST)
                .params("uid", userId)
                .params("page", page);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONArray array = jsonObject.optJSONArray("list");
                        // Each successful response gets a fresh list, so entries from an earlier
                        // call are not carried over.
                        been = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.optJSONObject(i);
                            bean = new CommentBean();
                            bean.pareJSON(jsonObject1);
                            been.add(bean);

                        }
                        // The adapter and layout manager are created anew on every successful
                        // response, not updated in place.
                        commentAdapter = new CommentAdapter(CommentActivity.this, been);
                        commentRv.setLayoutManager(new LinearLayoutManager(CommentActivity.this));
                        commentRv.setAdapter(commentAdapter);
                        commentAdapter.setUserId(userId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
