/*
 * Lists the user's goods for request type 1, loaded page by page from the server. initView reads
 * the stored user id, starts the first load and registers with EventBus, and initData ties
 * pull-to-refresh and load-more to getList. getList shares the page counter and the adapter
 * between calls: the parsed GoodsManageBean rows build a new adapter, are appended, or replace the
 * shown rows. Either of two events with status 1 reloads from page 1, and onDestroy unregisters.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.UpShelfAdapter;
import com.example.jack.kuaiyou.me.bean.GoodsManageBean;
import com.example.jack.kuaiyou.me.bean.SjDelGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.XjGoodsEventBus;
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
 * 已上架商品
 * Goods from ALL_GOODS_LIST with type 1, paged with pull-to-refresh and load-more. Reloads after
 * a goods is taken off the shelf or deleted.
 */
public class UpShelfFragment extends BaseFragment {

    @BindView(R.id.fragment_up_shelf_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_up_shelf_srl)
    SmartRefreshLayout smartRefreshLayout;

    private int userId;
    private UpShelfAdapter adapter;
    private List<GoodsManageBean> been;
    private GoodsManageBean bean;
    /**
     * Page last asked for. Load-more adds one before the request and subtracts one again when the
     * request fails.
     */
    private int page = 1;

    //加载方式：首次（或事件刷新）、下拉刷新、上拉加载
    private static final int LOAD_FIRST = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_up_shelf;
    }

    @Override
    protected void initView() {
        // Saved user id, 0 if none is stored. The cast unboxes the returned object, so the stored
        // value must be an Integer.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        getList(LOAD_FIRST);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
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
        // Unlike the refund lists, load-more steps up even before any page has loaded. First load
        // and refresh reset to 1. Example: after page 2 is shown, load-more asks for page 3.
        page = mode == LOAD_MORE ? page + 1 : 1;
        OkGo.<String>post(URLConstance.ALL_GOODS_LIST)
                .params("uid", userId)
                .params("type", 1)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("上架列表", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    bean = new GoodsManageBean();
                                    bean.pareJSON(array.optJSONObject(i));
                                    been.add(bean);
                                }
                                // The first load, an event reload, or the first success while no
                                // adapter exists builds a new adapter and layout manager, dropping
                                // the old rows.
                                if (adapter == null || mode == LOAD_FIRST) {
                                    adapter = new UpShelfAdapter(getActivity(), been);
                                    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rv.setAdapter(adapter);
                                } else if (mode == LOAD_MORE) {
                                    adapter.add(been);
                                } else {
                                    // Pull-to-refresh: the page 1 rows replace the current ones.
                                    adapter.refresh(been);
                                }
                            } else if (mode == LOAD_MORE) {
                                page--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparseable JSON is handled like a failed status: only a load-more
                            // step is undone.
                            if (mode == LOAD_MORE) {
                                page--;
                            }
                        }
                        // Only refresh and load-more show a header or footer to close, and they
                        // close after 2000 ms. The first load closes nothing.
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh(2000);
                        } else if (mode == LOAD_MORE) {
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mode == LOAD_REFRESH) {
                            smartRefreshLayout.finishRefresh();
                        } else if (mode == LOAD_MORE) {
                            // Example: load-more for page 3 fails, page drops back to 2, and the
                            // next load-more asks for page 3 again.
                            page--;
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    //接收下架抛过来的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xjGoodsEventBus(XjGoodsEventBus bus) {
        // Status 1 reloads through LOAD_FIRST, so paging restarts at 1 with a new adapter.
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    //接收上架删除抛过来的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sjDelGoodsEventBus(SjDelGoodsEventBus bus) {
        // Deletion uses the same reload as taking goods off the shelf: status 1 restarts the list
        // at page 1.
        if (bus.getStatus() == 1) {
            getList(LOAD_FIRST);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in initView, so neither event reaches this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
