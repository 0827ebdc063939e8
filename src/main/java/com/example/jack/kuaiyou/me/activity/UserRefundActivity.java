/*
 * Shows the signed-in user's refund and after-sales requests, loaded page by page from one POST
 * endpoint into a RecyclerView. initView reads the user id and loads the current page. initData
 * wires the back button and the SmartRefreshLayout gestures. Pull-down fetches page 1 again and
 * replaces the rows, while pull-up fetches the next page and appends it. The shared page counter
 * links the two, and a failed load-more rolls it back. All three requests parse the same
 * "status"/"list" JSON shape into OutRefundBean items.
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
import com.example.jack.kuaiyou.me.adapter.OutRefundAdapter;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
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

/**
 * 我发出的退款
 */
public class UserRefundActivity extends BaseActivity {
    @BindView(R.id.activity_refund_back)
    TextView backTv;
    @BindView(R.id.activity_user_refund_rv)
    RecyclerView rv;
    @BindView(R.id.activity_user_refund_srl)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds only the most recently parsed page; each successful response replaces it with a new
     * list, so the full set of rows lives in the adapter, not here.
     */
    private List<OutRefundBean> been;
    /**
     * Scratch reference for the item currently being parsed; it has no meaning between responses.
     */
    private OutRefundBean bean;
    /**
     * Created by the first successful load, or by a refresh when that load failed; refresh and
     * load-more then call refresh and add on this same instance.
     */
    private OutRefundAdapter adapter;
    /**
     * Number of the last page appended to the list, starting at 1. Load-more raises it before
     * sending and lowers it again if nothing was appended; a successful refresh sets it back to 1.
     * Example: after two successful load-mores it is 3, and a successful refresh returns it to 1.
     */
    private int page = 1;
    /**
     * Read once in initView and sent as "uid" with every request.
     */
    private int userId;

    @Override
    protected void initView() {
        // The default 0 is boxed as an Integer, so the cast also holds when no "userId" is stored;
        // the value 0 is then sent as the uid.
        userId = (int) SPUtils.get(this, "userId", 0);
        // The answer arrives asynchronously, so a pull can start before adapter exists; that is
        // why refresh and load-more both check adapter for null.
        getOutRefundList();

    }

    /**
     * Sends the current page (1 at start) and, when status is 1, shows the parsed rows. Any other
     * status, a network failure or unparsable JSON leaves the list empty; only the JSON case
     * prints a stack trace.
     */
    private void getOutRefundList() {
        OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_USER)
                .params("uid", userId)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我发出的退款/售后列表", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                // Each element of "list" becomes one OutRefundBean through
                                // pareJSON, kept in server order.
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);

                                    bean = new OutRefundBean();
                                    bean.pareJSON(object1);

                                    been.add(bean);
                                }


                                // Every success here builds a fresh adapter and layout manager and
                                // replaces whatever the RecyclerView held; refresh and load-more
                                // reuse the instance instead.
                                adapter = new OutRefundAdapter(UserRefundActivity.this, been);
                                rv.setLayoutManager(new LinearLayoutManager(UserRefundActivity.this));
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

        // The classic header and footer give the pull-down and pull-up gestures their visible
        // indicators, and the listeners below close them.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //Header
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 is sent as a literal; page is reset to match once it has come.
                OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_USER)
                        .params("uid", userId)
                        .params("page", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我发出的退款/售后列表", "response:" + response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1) {
                                        // refreshing starts over at the first page
                                        page = 1;
                                        // Same parsing as the first load, so both paths produce
                                        // identical rows for the same response.
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);

                                            bean = new OutRefundBean();
                                            bean.pareJSON(object1);

                                            been.add(bean);
                                        }

                                        // adapter is still null when the first load failed or has
                                        // not answered yet. The refresh then installs it together
                                        // with the layout manager; otherwise it swaps the
                                        // adapter's rows for page 1.
                                        if (adapter == null) {
                                            adapter = new OutRefundAdapter(UserRefundActivity.this, been);
                                            rv.setLayoutManager(new LinearLayoutManager(UserRefundActivity.this));
                                            rv.setAdapter(adapter);
                                        } else {
                                            adapter.refresh(been);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // OkGo calls onFinish after success and after error alike, so the
                            // header is closed even when parsing or the request fails.
                            @Override
                            public void onFinish() {
                                // The header closes after the same 2000 ms delay whatever the
                                // answer was.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });

            }
        });


        //footer

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Nothing to append to until a first page has come.
                if (adapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Raised before sending so the request names the next page. Example: with page 1
                // the request asks for page 2.
                page = page + 1;
                OkGo.<String>post(URLConstance.ALL_ORDER_REFUND_USER)
                        .params("uid", userId)
                        .params("page", page)
                        .execute(new StringCallback() {
                            // Per-request flag, since each load-more gets its own callback object.
                            // It becomes true only once this response's rows were appended, and
                            // onFinish reads it to decide whether to undo the increment.
                            private boolean loaded;

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我发出的退款/售后列表", "response:" + response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1) {
                                        JSONArray array = object.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object1 = array.optJSONObject(i);

                                            bean = new OutRefundBean();
                                            bean.pareJSON(object1);

                                            been.add(bean);
                                        }

                                        // Appends after the rows already shown. An empty "list"
                                        // still counts as loaded, so page stays advanced.
                                        adapter.add(been);
                                        loaded = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Rolls back after a non-1 status, bad JSON or a network error.
                                // Example: a failed request for page 2 returns page to 1, so the
                                // next pull asks for page 2 again.
                                if (!loaded) {
                                    page = page - 1;
                                }
                                // The footer closes after the same 2000 ms delay whatever the
                                // answer was.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_refund;
    }
}
