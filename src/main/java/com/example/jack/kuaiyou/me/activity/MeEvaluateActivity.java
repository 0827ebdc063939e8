/*
 * Lists the user's orders page by page in a RecyclerView through OutAllOrderAdapter, fetched from
 * the ORDER_LIST endpoint with a fixed type parameter of 4, and offers a button that opens an
 * evaluation screen. initView reads the mode from the launching intent and the user id from
 * SPUtils, then starts the first request. That request's success handler builds the adapter and
 * registers three row-click listeners, each of which opens OrderDetailsActivity for the tapped
 * order. initData wires pull-to-refresh, which reloads page 1, and pull-up, which appends the next
 * page, around the shared page field. Load-more advances that field and rolls it back on failure,
 * and it is ignored until an adapter exists.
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
import com.example.jack.kuaiyou.me.adapter.EvaluateAdapter;
import com.example.jack.kuaiyou.me.adapter.OutAllOrderAdapter;
import com.example.jack.kuaiyou.me.bean.OrderBean;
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

public class MeEvaluateActivity extends BaseActivity {

    @BindView(R.id.activity_evaluate_back) TextView backTv;
    @BindView(R.id.activity_evaluate_all_tv) TextView allEvaluate;
    @BindView(R.id.activity_evaluate_rv) RecyclerView evaluateRv;
    @BindView(R.id.activity_me_evaluate_srl)
    SmartRefreshLayout smartRefreshLayout;

    private EvaluateAdapter evaluateAdapter;
    private OutAllOrderAdapter outAllOrderAdapter;

    /**
     * Mode values carried in the "type" intent extra; only TYPE_YONGHU is compared directly, and
     * every other value takes the same branch.
     */
    private static final int TYPE_YONGHU = 0;
    private static final int TYPE_PAOTUI = 1;
    private static final int TYPE_JIAZHENG = 2;
    private static final int TYPE_SHANGJIA = 3;
    /**
     * Set from the intent and used only to choose and feed the evaluation screen; it is not sent
     * with the order requests, which always post type 4.
     */
    private int type;
    private int userId;

    /**
     * One-based number of the last page shown, shared by the first load, refresh and load-more.
     */
    private int page = 1;
    private List<OrderBean> orderBeen;
    private OrderBean orderBean;

    @Override
    protected void initView() {
        // When the extra is missing the mode falls back to TYPE_YONGHU, so a plain launch behaves
        // as mode 0.
        type = getIntent().getIntExtra("type",TYPE_YONGHU);
        userId = (int)SPUtils.get(MeEvaluateActivity.this,"userId",0);
        // Asynchronous: outAllOrderAdapter stays null until this request's success handler runs.
        getOrderList();

        allEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 opens MeAllEvaluateActivity and any other mode opens
                // MeAllOtherEvaluateActivity; both receive the mode, so the next screen sees the
                // same value.
                if (type == TYPE_YONGHU){
                    Intent intent = new Intent(MeEvaluateActivity.this,MeAllEvaluateActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else {
                    //进入查看其他人评分界面
                    Intent intent = new Intent(MeEvaluateActivity.this,MeAllOtherEvaluateActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }

            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the current page with type 4. When status is 1, it replaces any existing adapter with
     * a new one built from the parsed orders and then registers the click listeners on it. Because
     * each call makes a new adapter, the listeners have to be set again after construction, as
     * done here.
     */
    private void getOrderList(){
        OkGo.<String>post(URLConstance.ORDER_LIST)
                .params("uid",userId)
                .params("page",page)
                .params("type",4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("订单内容>>>","response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                JSONArray array = object.optJSONArray("list");
                                orderBeen = new ArrayList<>();
                                // Each element is parsed by OrderBean.pareJSON into one row, in
                                // server order.
                                for (int i = 0;i<array.length();i++){
                                    JSONObject object1 = array.optJSONObject(i);
                                    orderBean = new OrderBean();
                                    orderBean.pareJSON(object1);
                                    orderBeen.add(orderBean);
                                }
                                outAllOrderAdapter = new OutAllOrderAdapter(MeEvaluateActivity.this, orderBeen);
                                evaluateRv.setLayoutManager(new LinearLayoutManager(MeEvaluateActivity.this));
                                evaluateRv.setAdapter(outAllOrderAdapter);
                                outAllOrderAdapter.setUserId(userId);

                                // The adapter keeps three separate listener kinds, but all three
                                // do the same thing here: open OrderDetailsActivity with the
                                // tapped order's id. The position argument is not used.
                                outAllOrderAdapter.setSjListener(new OutAllOrderAdapter.SjclickListener() {
                                    @Override
                                    public void click(int position, int orderId) {
                                        Intent intent = new Intent(MeEvaluateActivity.this,OrderDetailsActivity.class);
                                        intent.putExtra("orderId",orderId);
                                        startActivity(intent);
                                    }
                                });

                                outAllOrderAdapter.setPtListener(new OutAllOrderAdapter.PtclickListener() {
                                    @Override
                                    public void click(int position, int orderId) {
                                        Intent intent = new Intent(MeEvaluateActivity.this,OrderDetailsActivity.class);
                                        intent.putExtra("orderId",orderId);
                                        startActivity(intent);
                                    }
                                });

                                outAllOrderAdapter.setJzListener(new OutAllOrderAdapter.JzclickListener() {
                                    @Override
                                    public void click(int position, int orderId) {
                                        Intent intent = new Intent(MeEvaluateActivity.this,OrderDetailsActivity.class);
                                        intent.putExtra("orderId",orderId);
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

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                // Same request as getOrderList but with page 1; page is reset to match once it has
                // come.
                OkGo.<String>post(URLConstance.ORDER_LIST)
                        .params("uid",userId)
                        .params("page",1)
                        .params("type",4)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我发出的订单列表刷新>>>","response:"+response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        // Reset only once page 1 has arrived with status 1; a
                                        // failed refresh keeps the old page, so load-more carries
                                        // on from there.
                                        page = 1;
                                        JSONArray array = object.optJSONArray("list");
                                        orderBeen = new ArrayList<>();
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object1 = array.optJSONObject(i);
                                            orderBean = new OrderBean();
                                            orderBean.pareJSON(object1);
                                            orderBeen.add(orderBean);
                                        }
                                        // With no adapter yet, the first-load path runs again. It
                                        // sends its own request with page now 1, builds the
                                        // adapter from that response, and sets the click
                                        // listeners, which only that path does.
                                        if (outAllOrderAdapter == null) {
                                            getOrderList();
                                        } else {
                                            // Replaces the rows of the existing adapter, whose
                                            // click listeners were set when it was built.
                                            outAllOrderAdapter.refresh(orderBeen);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // onFinish follows both success and failure, so the header closes
                                // in either case after a 2000 ms delay.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载
                if (outAllOrderAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Advanced first so that the request names the next page; from page 1 the post
                // carries page=2.
                page++;
                OkGo.<String>post(URLConstance.ORDER_LIST)
                        .params("uid",userId)
                        .params("page",page)
                        .params("type",4)
                        .execute(new StringCallback() {
                            // A new flag for each load-more callback; it becomes true only after
                            // this page's orders have been appended.
                            private boolean loaded;

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我发出的订单列表加载>>>","response:"+response.body());
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        JSONArray array = object.optJSONArray("list");
                                        orderBeen = new ArrayList<>();
                                        for (int i = 0;i<array.length();i++){
                                            JSONObject object1 = array.optJSONObject(i);
                                            orderBean = new OrderBean();
                                            orderBean.pareJSON(object1);
                                            orderBeen.add(orderBean);
                                        }
                                        // Appends instead of replacing; an empty list still sets
                                        // loaded, so page stays advanced past it.
                                        outAllOrderAdapter.add(orderBeen);
                                        loaded = true;
                                        Log.d("我发出的订单列表加载》》》","加载:"+ String.valueOf(orderBeen));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Rolls back the advance when status was not 1 or parsing threw.
                                // For example, if page 2 failed, page returns to 1 and the next
                                // pull-up asks for 2 again.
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
        // The layout must hold the four views bound by id above.
        return R.layout.activity_me_evaluate;
    }
}
