/*
 * Keeps one shared page counter and one adapter for the order list, and sends every load through
 * getList with a mode that decides the page to ask for and whether the response builds a new
 * adapter, appends rows or replaces them. initView reads the order type and user id, starts the
 * first load and registers for the order-change events; each of those events, when its status is
 * 1, reloads page 1 from scratch. Row clicks from the three adapter listeners all lead to
 * openDetails with the order id. The EventBus registration made in initView is released in
 * onDestroy.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.activity.OrderDetailsActivity;
import com.example.jack.kuaiyou.me.adapter.OutAllOrderAdapter;
import com.example.jack.kuaiyou.me.bean.DelJzOrderEventBus;
import com.example.jack.kuaiyou.me.bean.JzFinishOrderEventBus;
import com.example.jack.kuaiyou.me.bean.OrderBean;
import com.example.jack.kuaiyou.me.bean.PtFinishOrderEventBus;
import com.example.jack.kuaiyou.me.bean.PtFinishSjOrderEventBus;
import com.example.jack.kuaiyou.me.bean.PtSecPayEventBus;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发出的订单
 * Orders from ORDER_LIST for one order type (0 all, 1 to pay, 2 to be taken, 3 to finish, 4 to
 * evaluate), paged with pull-to-refresh and load-more. A row opens OrderDetailsActivity; the
 * list reloads after the row actions.
 */
public class OutAllOrderFragment extends BaseFragment {

    @BindView(R.id.fragment_out_all_order_rv)
    RecyclerView orderRv;
    @BindView(R.id.fragment_out_all_order_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set once from the fragment arguments and sent as the "type" parameter of every request.
     */
    private int orderType;
    private int userId;
    private OutAllOrderAdapter adapter;
    private List<OrderBean> been;
    /**
     * Scratch holder reused while parsing each response; the list been keeps the parsed rows.
     */
    private OrderBean bean;
    /**
     * Page of the last request sent or answered; getList moves it before sending and puts it back
     * on failure.
     */
    private int page = 1;

    //加载方式：首次（或事件刷新）、下拉刷新、上拉加载
    private static final int LOAD_FIRST = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    /**
     * initView reads orderType from these arguments, so the fragment expects to be made through
     * this method.
     */
    public static OutAllOrderFragment newInstance(int orderType) {
        OutAllOrderFragment fragment = new OutAllOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_all_order;
    }

    @Override
    protected void initView() {
        orderType = getArguments().getInt("orderType");
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        // getList only starts the request; its result is handled later in the callback.
        getList(LOAD_FIRST);
        // Needed for the six @Subscribe handlers below to receive events; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Header and footer give pull-down refresh and pull-up load-more their indicators; the
        // listeners map them to LOAD_REFRESH and LOAD_MORE.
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
     * (page 1 while there is no adapter yet) and appends it. A failed request puts the page back.
     */
    private void getList(final int mode) {
        // Remembered so every failure path can restore the counter.
        final int prevPage = page;
        // Example: with page 3 and an adapter present, LOAD_MORE asks for page 4 and a failure
        // restores 3; LOAD_REFRESH or LOAD_FIRST asks for page 1, and if that fails page returns
        // to 3, so the next load-more asks for 4 again.
        page = mode == LOAD_MORE && adapter != null ? page + 1 : 1;
        OkGo.<String>post(URLConstance.ORDER_LIST)
                .params("uid", userId)
                .params("type", orderType)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我发出的订单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                // A new list per response is given to the adapter, whether it
                                // becomes the whole data set, the appended page or the replacement
                                // rows.
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    bean = new OrderBean();
                                    bean.pareJSON(array.optJSONObject(i));
                                    been.add(bean);
                                }
                                // A new adapter is built on the first response and on any
                                // LOAD_FIRST, such as the reload after an order event; a refresh
                                // or load-more answered before any adapter exists also lands here.
                                if (adapter == null || mode == LOAD_FIRST) {
                                    adapter = new OutAllOrderAdapter(getActivity(), been);
                                    orderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    orderRv.setAdapter(adapter);
                                    // Each new adapter gets the user id and all three click
                                    // listeners again, because they are set on the adapter
                                    // instance being replaced.
                                    adapter.setUserId(userId);
                                    adapter.setSjListener(new OutAllOrderAdapter.SjclickListener() {
                                        @Override
                                        public void click(int position, int orderId) {
                                            // All three order kinds open the same details screen
                                            // by order id.
                                            openDetails(orderId);
                                        }
                                    });
                                    adapter.setPtListener(new OutAllOrderAdapter.PtclickListener() {
                                        @Override
                                        public void click(int position, int orderId) {
                                            openDetails(orderId);
                                        }
                                    });
                                    adapter.setJzListener(new OutAllOrderAdapter.JzclickListener() {
                                        @Override
                                        public void click(int position, int orderId) {
                                            openDetails(orderId);
                                        }
                                    });
                                } else if (mode == LOAD_MORE) {
                                    adapter.add(been);
                                } else {
                                    adapter.refresh(been);
                                }
                            } else {
                                // A status other than 1 keeps the old rows and restores the
                                // counter as for a failed request.
                                page = prevPage;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page = prevPage;
                        }
                        // Runs after success, a bad status and a parse failure alike; only refresh
                        // and load-more started an indicator, so only they close one, here after a
                        // 2000 ms delay.
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh(2000);
                        } else if (mode == LOAD_MORE) {
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or server failure: restore the counter and close the indicator
                        // at once, without the delay used in onSuccess.
                        page = prevPage;
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh();
                        } else if (mode == LOAD_MORE) {
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    //订单详情
    private void openDetails(int orderId) {
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        // OrderDetailsActivity receives the id under the extra key "orderId".
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    //删除或取消订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delJzOrderEventBus(DelJzOrderEventBus bus) {
        // Each event carries a status; only 1 triggers a reload, which goes back to page 1 with a
        // new adapter, and the handlers below follow the same rule.
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    //确认家政服务完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jzFinishOrderEventBus(JzFinishOrderEventBus bus) {
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    //确认跑腿送货完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptFinishOrderEventBus(PtFinishOrderEventBus bus) {
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    //确认商家订单送货完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptFinishSjOrderEventBus(PtFinishSjOrderEventBus bus) {
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    //跑腿订单二次付款完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ptSecPayEventBus(PtSecPayEventBus bus) {
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    //申请退款后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundEventBus(RefundEventBus bus) {
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to this fragment and keep delivering
        // events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
