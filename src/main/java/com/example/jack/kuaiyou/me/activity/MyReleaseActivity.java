/*
 * Shows a user's profile header and that user's posts in a paged list, and lets the viewer follow
 * the user, open their shop or start a chat. initView reads the viewer's id from SPUtils and the
 * profile owner's uid from the intent. It then calls getInfo, which fills the header views and the
 * fields pid, shopId, userType and IMId, and getListInfo, which builds the adapter from the first
 * page. initData wires pull-to-refresh and load-more, which post to the same list endpoint and
 * share the page field and the adapter with getListInfo. The follow button, shop icon and chat
 * button read the fields getInfo stored, so until that answer arrives they send zeros or the
 * intent-based IMId.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.App;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.greenDao.db.DaoSession;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.adapter.MyReleaseAdapter;
import com.example.jack.kuaiyou.me.bean.MeReleaseListBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.activity.ShopHomeActivity;
import com.example.jack.kuaiyou.sqlite.Friend;
import com.example.jack.kuaiyou.square.activity.HeatedActivity;
import com.example.jack.kuaiyou.square.activity.TopicDetailsActivity;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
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
 * The fields below are written by the network callbacks and read later by the click handlers, so
 * their values depend on which responses have already arrived.
 */
public class MyReleaseActivity extends BaseActivity {

    @BindView(R.id.activity_my_release_back)
    ImageView backImg;//返回
    @BindView(R.id.activity_my_release_srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_my_release_rv)
    RecyclerView myReleaseRv;
    @BindView(R.id.activity_my_release_shop)
    ImageView shopImg;//商家
    @BindView(R.id.activity_fw_bs)
    ImageView fwBsImg;//服务标识
    @BindView(R.id.activity_release_sj_bs)
    ImageView sjBsImg;//商家标识
    @BindView(R.id.activity_my_release_nv)
    ImageView nvImg;//女
    @BindView(R.id.activity_my_release_nan)
    ImageView nanImg;//男
    @BindView(R.id.activity_my_release_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_my_release_name)
    TextView nameTv;//姓名
    @BindView(R.id.activity_my_release_age)
    TextView ageTv;//年龄
    @BindView(R.id.activity_my_release_location)
    TextView locationTv;//地址
    @BindView(R.id.activity_my_release_fans_num)
    TextView fansNumTv;//粉丝数
    @BindView(R.id.fragment_me_follow_num)
    TextView attentionNumTv;//关注数
    @BindView(R.id.activity_release_num)
    TextView releaseNumTv;//发布次数
    @BindView(R.id.activity_release_day_num)
    TextView dayNumTv;//自他来多久
    @BindView(R.id.activity_my_release_flow_tag_tv)
    TextView signTv;//个人签名
    @BindView(R.id.activity_release_gz_sl_rl)
    RelativeLayout gzSlRl;
    @BindView(R.id.guanzhu_btn)
    Button gzBtn;
    @BindView(R.id.guanzhu_cb)
    CheckBox gzCb;
    @BindView(R.id.activity_chat_btn)
    Button chatBtn;//聊天

    /**
     * 个人信息列表,发布内容
     */
    private List<MeReleaseListBean> been;
    /**
     * Scratch variable reused by every parse loop; each iteration assigns a new object, so the
     * entries added to the list are distinct.
     */
    private MeReleaseListBean bean;
    private MyReleaseAdapter myReleaseAdapter;

    private int uid;//被推荐的人的userId
    private int userId;//当前用户的userId

    private int shopId;//商家Id
    /**
     * Number of the last list page received: 1 after the first load and after a refresh, raised by
     * each successful load-more.
     */
    private int page = 1;

    /**
     * 交互
     */
    private int pid;//发布人Id
    /**
     * Copy of type_id from getInfo; only the value 3 makes the shop icon visible.
     */
    private int userType;
    /**
     * 聊天
     */
    private String IMId;
    private String chatName;//发布者昵称
    private String chatAvatar;//发布者头像

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initView() {
        // The default 0 stands for "no stored id", and the chat button checks for it to send the
        // viewer to CodeActivity instead.
        userId = (int) SPUtils.get(this,"userId",0);
        Log.d("我的发布个人信息", "userId:" + userId);
        // A missing extra gives uid 0, which is then used as the owner id in every request.
        uid = getIntent().getIntExtra("uid", 0);//发布人Id
        // The owner's IM id, so chat works before getInfo has answered; getInfo sets the same.
        IMId = uid + "ky";
        // On the viewer's own page the gzSlRl block is hidden. Both branches make the same two
        // requests and differ only in where the id comes from, and here the two ids are equal.
        if (uid == userId){
            getInfo(userId);//个人信息
            getListInfo(userId);//列表信息
            gzSlRl.setVisibility(View.GONE);
        }else if (uid != userId){
            getInfo(uid);//个人信息
            getListInfo(uid);//列表信息
        }
    }

    /**
     * Posts uid=data and pid=viewer with the current page field. On status 1 it parses "list" into
     * MeReleaseListBean objects through pareJSON and installs a new adapter that holds only this
     * page, replacing any earlier one. On any other status, or if the JSON fails to parse, the
     * list on screen stays as it was.
     */
    private void getListInfo(int data) {
        OkGo.<String>post(URLConstance.PERSONAL_LIST_INFO)
                .params("uid", data)//被推荐者Id
                .params("pid", userId)//当前用户的id
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我的发布个人列表", "response:" + response.body());
                        try {
                            JSONObject object1 = new JSONObject(response.body());
                            if (object1.optInt("status") == 1) {
                                JSONArray list = object1.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject object = list.optJSONObject(i);
                                    bean = new MeReleaseListBean();
                                    bean.pareJSON(object);
                                    been.add(bean);
                                }

                                // The adapter exists only once the first page has come back with
                                // status 1. Until then refresh calls this method again and
                                // load-more does nothing.
                                myReleaseAdapter = new MyReleaseAdapter(MyReleaseActivity.this, been);
                                myReleaseRv.setLayoutManager(new LinearLayoutManager(MyReleaseActivity.this));
                                myReleaseRv.setAdapter(myReleaseAdapter);
                                myReleaseAdapter.setUserId(userId);

                                // Item taps are routed by kind: normal posts open
                                // TopicDetailsActivity with normalId, and Q&A items open
                                // HeatedActivity with qaId. The first int argument is not used in
                                // either listener.
                                myReleaseAdapter.setNormalListener(new MyReleaseAdapter.OnNormalDetailsClickListener() {
                                    @Override
                                    public void click(int v, int normalId) {
                                        Intent intent1 = new Intent(MyReleaseActivity.this, TopicDetailsActivity.class);
                                        intent1.putExtra("normalId", normalId);
                                        Log.d("normalId", "normalId:" + normalId);
                                        startActivity(intent1);
                                    }
                                });
                                myReleaseAdapter.setQaListener(new MyReleaseAdapter.OnQaDetailsClickListener() {
                                    @Override
                                    public void click(int v, int qaId) {
                                        Intent intent1 = new Intent(MyReleaseActivity.this, HeatedActivity.class);
                                        intent1.putExtra("qaId", qaId);
                                        Log.d("qaId", "qaId:" + qaId);
                                        startActivity(intent1);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts userid=viewer and uid=data. On status 1 it copies the "info" object into the header
     * views and into the fields that the click handlers read later.
     */
    private void getInfo(int data) {
        Log.d("我的发布个人信息", "uid:" + data);
        OkGo.<String>post(URLConstance.PERSONAL_INFO)
                .params("userid", userId)
                .params("uid", data)//被推荐者Id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我的发布个人信息", "response:" + response.body());
                        try {
                            JSONObject obj =new JSONObject(response.body());
                            if (obj.optInt("status") ==1){
                                JSONObject object = obj.optJSONObject("info");
                                    chatName = object.optString("nickname");
                                    nameTv.setText(chatName);//昵称

                                    locationTv.setText(object.optString("province"));//省份
                                    /**
                                     * 发布人昵称、头像和Im
                                     */
                                    chatAvatar = object.optString("avatar");
                                    Glide.with(MyReleaseActivity.this)
                                            .load(chatAvatar)
                                            .into(headImg);//头像

                                    // sex 1 shows the male icon and 2 shows the female icon; any
                                    // other value leaves both icons as the layout set them.
                                    if (object.optInt("sex") == 1){
                                        nanImg.setVisibility(View.VISIBLE);
                                        nvImg.setVisibility(View.GONE);
                                    }else if (object.optInt("sex") ==2){
                                        nanImg.setVisibility(View.GONE);
                                        nvImg.setVisibility(View.VISIBLE);
                                    }
                                    // The year is shown with "后" appended, so "90" is displayed as
                                    // "90后".
                                    ageTv.setText(object.optString("year")+"后");//年龄

                                    fansNumTv.setText(object.optInt("fans_sum")+"");//粉丝数
                                    attentionNumTv.setText(object.optInt("attention_sum")+"");//关注数
                                    releaseNumTv.setText(object.optInt("plaza_sum")+"");//发布次数
                                    // createtime is read as an int and shown unchanged; a missing
                                    // or non-numeric value shows 0.
                                    dayNumTv.setText(object.optInt("createtime")+"");//自他来多久
                                    signTv.setText(object.optString("signature"));//个人签名

                                    // Badges by type_id: 0 shows none, 1 and 2 show the service
                                    // badge, 3 shows the merchant badge. Any other value leaves
                                    // both badges unchanged.
                                    if (object.optInt("type_id") == 0){
                                        fwBsImg.setVisibility(View.GONE);//服务标识
                                        sjBsImg.setVisibility(View.GONE);//商家标识
                                    }else if (object.optInt("type_id") ==1){
                                        fwBsImg.setVisibility(View.VISIBLE);
                                        sjBsImg.setVisibility(View.GONE);
                                    }else if (object.optInt("type_id") ==2){
                                        fwBsImg.setVisibility(View.VISIBLE);
                                        sjBsImg.setVisibility(View.GONE);
                                    }else if (object.optInt("type_id") ==3){
                                        fwBsImg.setVisibility(View.GONE);
                                        sjBsImg.setVisibility(View.VISIBLE);
                                    }

                                    // Read by the shop icon's click handler; it stays 0 until this
                                    // response arrives or when merchant_id is absent.
                                    shopId = object.optInt("merchant_id");//商家Id
                                    // The button label doubles as the follow state. The click
                                    // handler and getGuanZhuInfo compare against these exact two
                                    // strings, so all three places must use the same text. An
                                    // attention value other than 0 or 1 leaves the label
                                    // unchanged.
                                    if (object.optInt("attention") == 0){
                                        gzBtn.setText("未关注");
                                    }else if (object.optInt("attention") == 1){
                                        gzBtn.setText("已关注");
                                    }
                                    // Owner id as returned by the server, sent as pid by the
                                    // follow request; it is 0 until this response arrives.
                                    pid = object.optInt("id");
                                    userType = object.optInt("type_id");
                                    if (userType ==3){
                                        shopImg.setVisibility(View.VISIBLE);//商家
                                    }else {
                                        shopImg.setVisibility(View.GONE);//商家
                                    }
                                // Replaces the intent-based IMId with the server id plus "ky", so
                                // id 42 gives "42ky". The IM id, nickname and avatar are then
                                // stored in SPUtils under the friend keys.
                                IMId = object.optInt("id")+"ky";
                                SPUtils.put(MyReleaseActivity.this,"friendIMId",IMId);
                                SPUtils.put(MyReleaseActivity.this,"friendChatName",chatName);
                                SPUtils.put(MyReleaseActivity.this,"friendChatAvatar",chatAvatar);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void insertFriend(String imId, String chatName, String chatAvatar) {
        DaoSession mDaoSession = App.getmDaoSession();
        Friend friend = new Friend();
        friend.setUserId(imId);
        friend.setUserName(chatName);
        friend.setAvatar(chatAvatar);
        mDaoSession.insert(friend);
    }

    @Override
    protected void initData() {

        /**
         * 刷新、加载
         */
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(MyReleaseActivity.this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(MyReleaseActivity.this));

        // Refresh always asks for page 1, whatever the page field holds. On status 1 it resets
        // page to 1 and swaps the adapter contents through refresh. If no first page has ever
        // arrived, it calls getListInfo instead, which sends page 1 a second time and builds the
        // adapter.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OkGo.<String>post(URLConstance.PERSONAL_LIST_INFO)
                        .params("uid", uid)//被推荐者Id
                        .params("pid", userId)//当前用户的id
                        .params("page", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我的发布个人列表刷新", "response:" + response.body());
                                try {
                                    JSONObject object1 = new JSONObject(response.body());
                                    if (object1.optInt("status") == 1) {
                                        JSONArray list = object1.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < list.length(); i++) {
                                            JSONObject object = list.optJSONObject(i);
                                            bean = new MeReleaseListBean();
                                            bean.pareJSON(object);
                                            been.add(bean);
                                        }
                                        //列表回到第一页,加载更多从第二页继续
                                        page = 1;
                                        if (myReleaseAdapter != null) {
                                            myReleaseAdapter.refresh(been);
                                        } else {
                                            getListInfo(uid);
                                        }
                                        Log.d("我的发布个人列表刷新》》》", "刷新recommenBeen:" + been);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // SmartRefreshLayout closes the header after a 2000 ms delay,
                                // whatever the answer was.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Nothing to append to until a first page has come.
                if (myReleaseAdapter == null) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // page is incremented before the request and stepped back in onFinish when no
                // page came, so it holds the last page received.
                page++;
                Log.d("个人信息发布列表》》》", "page:" + page);
                OkGo.<String>post(URLConstance.PERSONAL_LIST_INFO)
                        .params("uid", uid)//被推荐者Id
                        .params("pid", userId)//当前用户的id
                        .params("page", page)
                        .execute(new StringCallback() {
                            // Flag for this one request only. It becomes true only when a status-1
                            // page was parsed. A status-1 answer with an empty list also counts as
                            // loaded, so the next load-more asks for the page after it. Example:
                            // page 3, load-more sends 4, the server answers status 0, and onFinish
                            // steps page back to 3.
                            private boolean loaded;

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.d("我的发布个人列表加载", "response:" + response.body());
                                try {
                                    JSONObject object1 = new JSONObject(response.body());
                                    if (object1.optInt("status") == 1) {
                                        JSONArray list = object1.optJSONArray("list");
                                        been = new ArrayList<>();
                                        for (int i = 0; i < list.length(); i++) {
                                            JSONObject object = list.optJSONObject(i);
                                            bean = new MeReleaseListBean();
                                            bean.pareJSON(object);
                                            been.add(bean);
                                        }
                                        // Appends the new page after the items the adapter already
                                        // holds.
                                        myReleaseAdapter.add(been);
                                        loaded = true;
                                        Log.d("我的发布个人列表》》》", "加载recommenBeen:" + been);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (!loaded) {
                                    page--;
                                }
                                // Closes the footer after a 2000 ms delay whether or not a page
                                // came.
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });

        /**
         * 返回
         */
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 去商家
         */
        shopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShopHomeActivity with whatever shopId getInfo stored, or 0 if it has not
                // answered yet.
                Intent intent = new Intent(MyReleaseActivity.this, ShopHomeActivity.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
            }
        });

        /**
         * 加关注、取消关注
         */
        gzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label is passed on as the state to toggle. Any other text, such as a
                // layout default that getInfo never replaced, sends no request.
                String s = gzBtn.getText().toString();
                if (s.equals("未关注")) {
                    getGuanZhuInfo(s);
                } else if (s.equals("已关注")) {
                    getGuanZhuInfo(s);
                }
            }
        });

        /**
         * 聊天
         */
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A userId of 0 means no stored id, so the viewer is sent to CodeActivity instead
                // of the chat.
                if (userId == 0) {
                    Intent intent = new Intent(MyReleaseActivity.this, CodeActivity.class);
                    startActivity(intent);
                }else {
                    makeConncetion();
                }
            }
        });
    }

    /**
     * Posts uid=viewer and pid=owner, the reverse of how the list request uses these two names.
     * Only a status-1 answer opens the chat; any other status shows a toast.
     */
    private void makeConncetion() {
        OkGo.<String>post(URLConstance.IM_CONNECTION)
                .params("uid", userId)//当前用户的id
                .params("pid", uid)//被推荐者的Id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // ChatActivity opens only after the server confirms the connection. It
                            // gets chatType 1 and the owner's IM id.
                            if (obj.optInt("status") == 1){
                                Intent intent = new Intent(MyReleaseActivity.this, ChatActivity.class);
                                Bundle args =new Bundle();
                                args.putInt("chatType", 1);
                                // Until getInfo answers, this is uid+"ky" as set in initView.
                                args.putString("userId", IMId);//服务器连接Id
                                intent.putExtra("args", args);
                                startActivity(intent);
                            }else {
                                Toast.makeText(MyReleaseActivity.this,"创建连接失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts to the same endpoint for both follow and unfollow, with uid=viewer and pid=owner. type
     * is the label at click time. On status 1 the label flips, so "未关注" becomes "已关注" and the
     * reverse. On any other status the label stays and the server's message is shown in a toast.
     */
    private void getGuanZhuInfo(final String type) {
        Log.d("个人发布详情》》》", "pid:" + pid);
        OkGo.<String>post(URLConstance.SQUARE_DETAILS_ATTENTION)
                .params("uid", userId)//当前用户Id
                .params("pid", pid)//发布人Id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("个人发布详情》》》", "个人发布详情response:" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            if (obj.optInt("status") == 1) {
                                Log.d("个人发布详情》》》", "个人发布详情msg:" + obj.optString("message"));
                                if (type.equals("未关注")) {
                                    gzBtn.setText("已关注");
                                } else if (type.equals("已关注")) {
                                    gzBtn.setText("未关注");
                                }
                            } else {
                                Toast.makeText(MyReleaseActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
