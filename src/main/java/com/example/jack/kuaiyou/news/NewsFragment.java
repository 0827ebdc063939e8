/*
 * Shows the signed-in user's paged message list and a row of entry points whose visibility follows
 * the user's type. initView reads the saved user id, registers for EventBus events, then starts
 * two independent requests: user info, which sets typeId and calls getType to show or hide rows,
 * and the first list page. The refresh and load-more handlers set up in initData share the page
 * counter, the adapter and userId with getIMList. The two EventBus handlers replace userId and
 * either hide the list or reload it. Some entries send a user whose id is 0 to CodeActivity
 * instead of their own screen.
 */
package com.example.jack.kuaiyou.news;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.kdr.activity.KdrGetOrderActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.activity.CommentActivity;
import com.example.jack.kuaiyou.news.activity.DingActivity;
import com.example.jack.kuaiyou.news.activity.FansActivity;
import com.example.jack.kuaiyou.news.activity.JzjdActivity;
import com.example.jack.kuaiyou.news.activity.NoticeActivity;
import com.example.jack.kuaiyou.news.activity.PtjdActivity;
import com.example.jack.kuaiyou.news.activity.SjjdActivity;
import com.example.jack.kuaiyou.news.adapter.NewsAdapter;
import com.example.jack.kuaiyou.news.bean.CommentBean;
import com.example.jack.kuaiyou.news.bean.IMUserBean;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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

public class NewsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.fragment_news_rv)
    RecyclerView newsRv;
    @BindView(R.id.fragment_news_srl)
    SmartRefreshLayout newSml;
    @BindView(R.id.fragment_news_fans_ll)
    LinearLayout fansLl;
    @BindView(R.id.fragment_news_ding_ll)
    LinearLayout dingLl;
    @BindView(R.id.fragment_news_comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.fragment_news_forward_ll)
    LinearLayout forWardLl;
    @BindView(R.id.fragment_news_notice_rl)
    RelativeLayout noticeRl;
    @BindView(R.id.fragment_news_ptjd_rl)
    RelativeLayout ptjdRl;
    @BindView(R.id.fragment_news_sjjd_rl)
    RelativeLayout sjjdRl;
    @BindView(R.id.fragment_news_jzjd_rl)
    RelativeLayout jzjdRl;
    @BindView(R.id.fragment_news_kdr_rl)
    RelativeLayout kdrRl;

    /**
     * One-based page number sent with every list request. getIMList and refresh reset it to 1,
     * load-more raises it, and a load-more that does not append rolls it back.
     */
    private int page = 1;
    /**
     * A userId of 0 is treated as not logged in. typeId selects which entry rows getType shows:
     * values 0 to 5 are handled, and 5 hides them all.
     */
    private int userId, typeId;
    private NewsAdapter newsAdapter;
    private IMUserBean imBean;
    /**
     * Each response builds a fresh list here, so this holds only the latest page, not everything
     * the adapter shows.
     */
    private List<IMUserBean> imBeen;
    private List<CommentBean> been;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
        // The default of 0 makes a missing saved id read as logged out.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId","userId:"+userId);

        //注册
        EventBus.getDefault().register(this);

        // Both calls are asynchronous and their responses may arrive in either order. Rows and
        // list are updated independently.
        getUserInfo();
        getList();
    }

    //获取消息列表
    private void getIMList() {
        // Resetting here means a later load-more asks for page 2.
        page = 1;
        PostRequest request = (PostRequest) OkGo.post(URLConstance.IM_LIST)
                .params("uid", userId)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    Log.d("IMlist", "object:" + object);
                    // Only status 1 replaces the list. Any other status leaves whatever is already
                    // shown.
                    if (object.optInt("status") == 1) {
                        JSONArray array = object.optJSONArray("list");
                        imBeen = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.optJSONObject(i);
                            imBean = new IMUserBean();
                            imBean.pareJSON(object1);
                            imBeen.add(imBean);
                        }
                        // Refresh and load-more call refresh and add on the adapter that is
                        // created here (or by a refresh while there is none).
                        newsAdapter = new NewsAdapter(getActivity(), imBeen);
                        // A new adapter replaces any previous one, so the list restarts at page 1
                        // content.
                        newsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        newsRv.setAdapter(newsAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取用户信息接口
    private void getUserInfo() {
        PostRequest request = (PostRequest) OkGo.post(URLConstance.USER_INFO)
                .params("uid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());

                    if (object.optInt("status") == 1) {
                        JSONObject info = object.optJSONObject("info");
                        // The server's id overwrites userId, so later list requests and click
                        // checks use it.
                        userId = info.optInt("id");
                        typeId = info.optInt("type_id");

                        //显示入口
                        getType();
                    } else {//取不到用户信息时隐藏所有入口
                        // getType treats 5 as hide every row.
                        typeId = 5;
                        getType();
                        Log.d("MeFragment", "message:" + object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取列表数据 判断有没有登录
    private void getList() {
        // With no id no request is made and the list is simply hidden.
        if (userId != 0) {
            getIMList();
        }else {
            newsRv.setVisibility(View.GONE);
        }
    }

    //获取身份 显示入口
    private void getType() {
        // Types 0 to 4 show the notice row. Each of types 1 to 4 adds one order row: 1 ptjd, 2
        // jzjd, 3 sjjd, 4 kdr. A value outside 0 to 5 leaves all visibility unchanged.
        if (typeId == 0) {
            noticeRl.setVisibility(View.VISIBLE);
            ptjdRl.setVisibility(View.GONE);
            sjjdRl.setVisibility(View.GONE);
            jzjdRl.setVisibility(View.GONE);
            kdrRl.setVisibility(View.GONE);
        } else if (typeId == 1) {
            noticeRl.setVisibility(View.VISIBLE);
            ptjdRl.setVisibility(View.VISIBLE);
            sjjdRl.setVisibility(View.GONE);
            jzjdRl.setVisibility(View.GONE);
            kdrRl.setVisibility(View.GONE);
        } else if (typeId == 2) {
            noticeRl.setVisibility(View.VISIBLE);
            ptjdRl.setVisibility(View.GONE);
            sjjdRl.setVisibility(View.GONE);
            jzjdRl.setVisibility(View.VISIBLE);
            kdrRl.setVisibility(View.GONE);
        } else if (typeId == 3) {
            noticeRl.setVisibility(View.VISIBLE);
            ptjdRl.setVisibility(View.GONE);
            sjjdRl.setVisibility(View.VISIBLE);
            jzjdRl.setVisibility(View.GONE);
            kdrRl.setVisibility(View.GONE);
        } else if (typeId == 4) {
            noticeRl.setVisibility(View.VISIBLE);
            ptjdRl.setVisibility(View.GONE);
            sjjdRl.setVisibility(View.GONE);
            jzjdRl.setVisibility(View.GONE);
            kdrRl.setVisibility(View.VISIBLE);
        } else if (typeId == 5) {
            noticeRl.setVisibility(View.GONE);
            ptjdRl.setVisibility(View.GONE);
            sjjdRl.setVisibility(View.GONE);
            jzjdRl.setVisibility(View.GONE);
            kdrRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // All nine rows route to onClick, which dispatches on the view id.
        fansLl.setOnClickListener(this);
        dingLl.setOnClickListener(this);
        commentLl.setOnClickListener(this);
        forWardLl.setOnClickListener(this);
        noticeRl.setOnClickListener(this);
        ptjdRl.setOnClickListener(this);
        sjjdRl.setOnClickListener(this);
        jzjdRl.setOnClickListener(this);
        kdrRl.setOnClickListener(this);

        //下拉刷新
        newSml.setRefreshHeader(new ClassicsHeader(getActivity()));//使用经典样式刷新头
        newSml.setRefreshFooter(new ClassicsFooter(getActivity()));//使用经典刷新尾
        newSml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh always asks for the first page again, so a following load-more continues
                // from page 2.
                page = 1;
                PostRequest request = (PostRequest) OkGo.post(URLConstance.IM_LIST)
                        .params("uid", userId)
                        .params("page", page);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            Log.d("IMlist", "object:" + object);
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                imBeen = new ArrayList<IMUserBean>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    imBean = new IMUserBean();
                                    imBean.pareJSON(object1);
                                    imBeen.add(imBean);
                                }
                                // The adapter is still null when the initial getIMList did not
                                // succeed or never ran because userId was 0.
                                if (newsAdapter == null) {
                                    newsAdapter = new NewsAdapter(getActivity(), imBeen);
                                    newsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    newsRv.setAdapter(newsAdapter);
                                } else {
                                    newsAdapter.refresh(imBeen);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The argument is a delay in milliseconds before the refresh header
                        // closes, whatever the outcome.
                        newSml.finishRefresh(2000);
                    }
                });
            }
        });

        newSml.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // Raised before the request. For example, after a refresh page is 1 and this asks
                // for 2. If page 2 does not append, onFinish puts it back to 1.
                page++;
                PostRequest request = (PostRequest) OkGo.post(URLConstance.IM_LIST)
                        .params("uid", userId)
                        .params("page", page);
                request.execute(new StringCallback() {
                    // A new callback is built for each load-more, so this flag starts false for
                    // every request.
                    private boolean loaded;
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            Log.d("IMlist", "object:" + object);
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                imBeen = new ArrayList<IMUserBean>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    imBean = new IMUserBean();
                                    imBean.pareJSON(object1);
                                    imBeen.add(imBean);
                                }
                                // Load-more appends to the existing items. Only a refresh replaces
                                // them. With no list shown yet the page is not kept.
                                if (newsAdapter != null) {
                                    newsAdapter.add(imBeen);
                                    loaded = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A page that did not load is asked for again next time.
                        if (!loaded) {
                            page--;
                        }
                        // As with refresh, the footer closes after 2000 ms whatever the outcome.
                        newSml.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Entries that check userId open CodeActivity when it is 0. The order rows do not check
        // it.
        switch (v.getId()) {
            case R.id.fragment_news_fans_ll://粉丝
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    startActivity(FansActivity.class);
                }
                break;
            case R.id.fragment_news_ding_ll://顶赞
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    startActivity(DingActivity.class);
                }
                break;
            case R.id.fragment_news_comment_ll://评论
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    startActivity(CommentActivity.class);
                }
                break;
            case R.id.fragment_news_forward_ll://@
                // Shows a fixed short message and opens nothing.
                Toast.makeText(getActivity(), "\u6682\u672a\u5f00\u901a", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_news_notice_rl://通知
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    startActivity(NoticeActivity.class);
                }
                break;
            case R.id.fragment_news_ptjd_rl://配送接单
                // The user's type goes along as the userTypeId extra. This row and the next two
                // are visible only for the matching typeId.
                intent = new Intent(getActivity(), PtjdActivity.class);
                intent.putExtra("userTypeId", typeId);
                startActivity(intent);
                break;
            case R.id.fragment_news_sjjd_rl://售卖接单
                intent = new Intent(getActivity(), SjjdActivity.class);
                intent.putExtra("userTypeId", typeId);
                startActivity(intent);
                break;
            case R.id.fragment_news_jzjd_rl:
                intent = new Intent(getActivity(), JzjdActivity.class);
                intent.putExtra("userTypeId", typeId);
                startActivity(intent);
                break;
            case R.id.fragment_news_kdr_rl://快递员接单
                // Unlike the other order rows, this opens its screen without passing the type.
                startActivity(KdrGetOrderActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 接收EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void userIdEventBus(UserIdEventBus userIdEventBus) {
        // User info is reloaded so the rows follow the new account, while the list is hidden
        // without being refetched.
        userId = userIdEventBus.getUserId();

        getUserInfo();

        newsRv.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void userEventBus(UserEventBus userEventBus) {
        // This typeId is not applied to the rows here. The rows change only when getUserInfo's
        // response calls getType, and a status of 1 overwrites it.
        userId = userEventBus.getUserId();
        typeId = userEventBus.getTypeId();

        getUserInfo();

        newsRv.setVisibility(View.VISIBLE);

        // Reloads the list from page 1 with a new adapter, matching the list made visible above.
        getIMList();
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy keeps the subscription alive for the fragment's whole life,
        // not just while its view exists.
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }
}
