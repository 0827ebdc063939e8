/*
 * Shows the signed-in user's profile screen. It fetches account details from the server, caches
 * them in shared preferences, fills the header counts and balance, and sends taps to the matching
 * screens. initView loads the saved user id and subscribes to EventBus; login, user-id and
 * user-info-change events all lead back to the same getUserInfo request, whose callback also sets
 * the account-type row through getType. onClick sends signed-out users (userId 0) to CodeActivity
 * for most entries. A QR scan started from the code icon returns through onActivityResult, which
 * checks the scanned JSON against the current user before opening the order it names.
 */
package com.example.jack.kuaiyou.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.activity.AtyManageActivity;
import com.example.jack.kuaiyou.me.activity.CouponManageActivity;
import com.example.jack.kuaiyou.me.activity.GoodsManageActivity;
import com.example.jack.kuaiyou.me.activity.JiaZhengServiceActivity;
import com.example.jack.kuaiyou.me.activity.MeAccountActivity;
import com.example.jack.kuaiyou.me.activity.MeCollectionActivity;
import com.example.jack.kuaiyou.me.activity.MeEvaluateActivity;
import com.example.jack.kuaiyou.me.activity.MeFollowActivity;
import com.example.jack.kuaiyou.me.activity.MeOrderActivity;
import com.example.jack.kuaiyou.me.activity.MeReleaseActivity;
import com.example.jack.kuaiyou.me.activity.MyReleaseActivity;
import com.example.jack.kuaiyou.me.activity.MySmallsShopActivity;
import com.example.jack.kuaiyou.me.activity.PaoTuiServiceActivity;
import com.example.jack.kuaiyou.me.activity.ReleaseAtyActivity;
import com.example.jack.kuaiyou.me.activity.ReleaseCouponActivity;
import com.example.jack.kuaiyou.me.activity.ReleaseGoodActivity;
import com.example.jack.kuaiyou.me.activity.SJRZActivity;
import com.example.jack.kuaiyou.me.activity.SetActivity;
import com.example.jack.kuaiyou.me.activity.ShenHeDetailsActivity;
import com.example.jack.kuaiyou.me.activity.ShopCouponActivity;
import com.example.jack.kuaiyou.me.activity.SjZqDetailsActivity;
import com.example.jack.kuaiyou.me.activity.TuiKuanActivity;
import com.example.jack.kuaiyou.me.activity.UserRefundActivity;
import com.example.jack.kuaiyou.me.bean.ChangeUserInfoEventBus;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.ToastDialog;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Order-status labels sent as intent extras to MeOrderActivity; each tile uses its own extra
     * key (djd, dwc, dfk) with one of these strings as the value.
     */
    private static final String djd="待接单";
    private static final String dwc="待完成";
    private static final String dfk="待付款";
    private static final String pj="待评价";

    @BindView(R.id.fragment_me_head_img)
    RoundImageView headImg;
    @BindView(R.id.fragment_me_head_name)
    TextView nameTv;
    @BindView(R.id.fragment_me_set)
    ImageView setImg;
    @BindView(R.id.fragment_me_follow_ll)
    RelativeLayout myFollowLl;
    @BindView(R.id.fragment_me_release_ll)
    RelativeLayout myReleaseLl;
    @BindView(R.id.fragment_me_collection_ll)
    RelativeLayout myCollectionLl;
    @BindView(R.id.fragment_me_srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fragment_me_follow_num)
    TextView followNum;
    @BindView(R.id.fragment_me_collection_num)
    TextView collectionNumTv;
    @BindView(R.id.fragment_me_release_num)
    TextView releaseNum;
    //待付款
    @BindView(R.id.fragment_me_dfk_rl)
    RelativeLayout dfkRl;
    //待接单
    @BindView(R.id.fragment_me_djd_rl)
    RelativeLayout djdRl;
    //待完成
    @BindView(R.id.fragment_me_dwc_rl)
    RelativeLayout dwcRl;
    @BindView(R.id.fragment_me_pj_rl)
    RelativeLayout pjRl;
    @BindView(R.id.fragment_me_order_rl)
    RelativeLayout myOrderRL;
    @BindView(R.id.fragment_me_tk_rl)
    RelativeLayout tkRl;
    @BindView(R.id.fragment_me_state_rl)
    RelativeLayout stateRl;
    @BindView(R.id.fragment_me_money_ll)
    LinearLayout moneyLl;
    @BindView(R.id.fragment_me_my_goods_ll)
    RelativeLayout goodsManage;
    @BindView(R.id.fragment_me_my_aty_ll)
    RelativeLayout atyManage;

    @BindView(R.id.fragment_me_dpj_rl)
    RelativeLayout dpqRl;
    @BindView(R.id.fragment_me_spj_rl)
    RelativeLayout spqRl;
    @BindView(R.id.fragment_me_djj_ll)
    RelativeLayout djqRl;
    @BindView(R.id.fragment_me_my_card_coupon_ll)
    RelativeLayout myRleaseCouponRl;
    @BindView(R.id.fragment_me_code)
    ImageView codeImg;
    @BindView(R.id.fragment_me_id)
    TextView id;
    @BindView(R.id.fragment_me_release_good_rl)
    RelativeLayout releaseGoodsRl;
    @BindView(R.id.fragment_me_release_coupon_rl)
    RelativeLayout releaseCouponRl;
    @BindView(R.id.fragment_me_release_aty_rl)
    RelativeLayout releaseAtyRl;
    @BindView(R.id.frgement_me_state_tv)
    TextView stateTv;
    @BindView(R.id.fragment_me_sybz_rl)
    RelativeLayout sybzRl;
    @BindView(R.id.fragment_me_zxkf_rl)
    RelativeLayout zxkfRl;
    @BindView(R.id.fragment_me_bind_card_ll)
    LinearLayout bindCardLl;
    @BindView(R.id.fragment_me_money)
    TextView moneyTv;
    @BindView(R.id.sjbb_ll)
    LinearLayout sjbb;
    /**
     * Review state of the type-0 application, read from the server's "audit" field; onClick maps 0
     * and 3 to the application form and 1 or 2 to the review-details screen.
     */
    private int audit;
    private String balance;
    private int sex,attentionNum,plazaNum,collectNum;
    /**
     * Account type from the server's "type_id" (0, 1, 2, 3, 4), or 5 when the info request reports
     * a status other than 1; getType turns it into the state row's label, and several screens
     * receive it as the "type" extra.
     */
    private int type;
    //用户Id
    private int userId;
    private String headUrl;
    private String name;
    private int singleId;
    /**
     * uid holds the user id read from the last scanned QR code; loginStatus is copied from
     * UserEventBus and is not read anywhere else in this class.
     */
    private int uid,loginStatus;
    /**
     * The "qrcode" value from the last scan, compared with codeTag to accept only codes of the
     * expected kind.
     */
    private  String zqCodeTag;
    private String orderId;
    /**
     * Ties the startActivityForResult call for CaptureActivity to the result check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * A scanned code is accepted only when its "qrcode" field equals this exact string.
     */
    private String codeTag="kuaiyoumerchantOrder";
    /**
     * Set only from UserEventBus, so it is still null when initView logs it on first creation.
     */
    private String wxUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // The request below runs before any login event arrives, so it uses the id saved by an
        // earlier successful fetch; 0 is the default when nothing was saved.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("绑定微信", "wxUrl:" + wxUrl);
        getUserInfo();

        // Registration lasts until onDestroy, so the subscriber methods below can refresh the
        // screen whenever another screen posts a login or profile change.
        EventBus.getDefault().register(this);
    }

    private void getUserInfo() {
        // Posts the current userId to the user-info endpoint; every refresh path (start, pull to
        // refresh and the three event subscribers) comes through here.
        PostRequest request = OkGo.post(URLConstance.USER_INFO)
                .params("uid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("meFragment用户信息","response:"+response.body());
                // An answer that comes after the screen was destroyed (a rotation) has nothing to fill.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject =new JSONObject(response.body());
                    // optInt returns 0 when "status" is missing, so a body without it takes the
                    // signed-out branch.
                    int status = jsonObject.optInt("status");
                    if (status==1){
                        JSONObject infoObject = jsonObject.optJSONObject("info");
                        // userId is overwritten with the id the server returns, so later clicks
                        // and scans use the server's value rather than the one sent.
                        userId = infoObject.optInt("id");
                        name = infoObject.optString("nickname");
                        sex = infoObject.optInt("sex");
                        headUrl = infoObject.optString("avatar");
                        attentionNum = infoObject.optInt("attention_sum");
                        plazaNum = infoObject.optInt("plaza_sum");
                        collectNum = infoObject.optInt("collect_sum");
                        type = infoObject.optInt("type_id");
                        balance = infoObject.optString("balance");
                        audit = infoObject.optInt("audit");
                        singleId = infoObject.optInt("soleid");
                        // Caches every field so other screens can read them through SPUtils; the
                        // account type is stored twice, under "typeId" and "userType".
                        SPUtils.put(getActivity(),"userId",userId);
                        SPUtils.put(getActivity(),"name",name);
                        SPUtils.put(getActivity(),"headImg",headUrl);
                        SPUtils.put(getActivity(),"typeId",type);
                        SPUtils.put(getActivity(),"sex",sex);
                        SPUtils.put(getActivity(),"attentionNum",attentionNum);
                        SPUtils.put(getActivity(),"plazaNum",plazaNum);
                        SPUtils.put(getActivity(),"collectNum",collectNum);
                        SPUtils.put(getActivity(),"userType",type);
                        SPUtils.put(getActivity(),"balance",balance);
                        SPUtils.put(getActivity(),"audit",audit);
                        SPUtils.put(getActivity(),"signId",singleId);

                        // optString gives "" for a missing or empty avatar, which falls back to
                        // the bundled default head image.
                        if (headUrl.equals(""))
                            Glide.with(getActivity()).load(R.mipmap.icon_head_default).into(headImg);
                        else
                            Glide.with(getActivity()).load(headUrl).into(headImg);

                        nameTv.setText(name);
                        id.setText("ID:"+singleId);
                        releaseNum.setText(plazaNum+"");
                        followNum.setText(attentionNum+"");
                        collectionNumTv.setText(collectNum+"");
                        moneyTv.setText(balance);
                        // The type label is updated only after the type has been parsed, so the
                        // row always matches the values just shown.
                        getType();
                    }else {
                        // A non-1 status resets the header to a signed-out look: default avatar,
                        // the "未登录" name, ID 0 and zero counts and balance.
                        Glide.with(getActivity()).load(R.mipmap.icon_head_default).into(headImg);
                        nameTv.setText("未登录");
                        id.setText("ID:0");
                        releaseNum.setText(0+"");
                        followNum.setText(0+"");
                        collectionNumTv.setText(0+"");
                        moneyTv.setText(0+"");
                        // 5 is not a value the server branch sets; it makes getType show the "请登录"
                        // label.
                        type = 5;
                        getType();
                        Log.d("MeFragment","message:"+jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, leaving the screen with
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the cached profile with defaults for a first run: userId 0, type 4 and the "未登录" name,
     * so an empty cache reads as signed out.
     */
    private void getSp() {
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        type = (int) SPUtils.get(getActivity(),"typeId",4);
        name = (String) SPUtils.get(getActivity(),"name","未登录");
        headUrl = (String) SPUtils.get(getActivity(),"headImg","");
        singleId = (int) SPUtils.get(getActivity(),"singleId",0);
        audit = (int) SPUtils.get(getActivity(),"audit",0);
        Log.d("userId", "userId:" + userId);
        Log.d("type", "type:" + type);
    }

    /**
     * Runs on the main thread, so the request's callback can touch the views; only the id changes
     * before the profile is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(UserIdEventBus bus) {
        userId = bus.getUserId();
        getUserInfo();
    }

    /**
     * Copies the whole login payload into the fields, then fetches the profile again; once that
     * response arrives with status 1 it overwrites most of these values with the server's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus bus){
        type = bus.getTypeId();
        userId = bus.getUserId();
        name = bus.getName();
        headUrl = bus.getHeadImg();
        singleId = bus.getSingleId();
        audit = bus.getAudit();
        balance = bus.getBalance();
        attentionNum  = bus.getAttentionNum();
        plazaNum = bus.getPlazaNum();
        collectNum = bus.getCollectNum();
        sex = bus.getSex();
        loginStatus = bus.getStatus();
        bus.getWxStatus();

        // wxUrl is set only here, so it stays null until this event has arrived.
        wxUrl = bus.getWxUrl();
        getUserInfo();
    }

    @Override
    protected void initData() {
        // Every tile shares this fragment as its click listener, and onClick tells them apart by
        // view id.
        headImg.setOnClickListener(this);
        myFollowLl.setOnClickListener(this);
        myReleaseLl.setOnClickListener(this);
        myCollectionLl.setOnClickListener(this);
        setImg.setOnClickListener(this);
        myOrderRL.setOnClickListener(this);
        dfkRl.setOnClickListener(this);
        djdRl.setOnClickListener(this);
        dwcRl.setOnClickListener(this);
        pjRl.setOnClickListener(this);
        tkRl.setOnClickListener(this);
        stateRl.setOnClickListener(this);
        moneyLl.setOnClickListener(this);
        goodsManage.setOnClickListener(this);
        atyManage.setOnClickListener(this);
        dpqRl.setOnClickListener(this);
        spqRl.setOnClickListener(this);
        djqRl.setOnClickListener(this);
        myRleaseCouponRl.setOnClickListener(this);
        codeImg.setOnClickListener(this);
        releaseAtyRl.setOnClickListener(this);
        releaseCouponRl.setOnClickListener(this);
        releaseGoodsRl.setOnClickListener(this);
        sybzRl.setOnClickListener(this);
        zxkfRl.setOnClickListener(this);
        bindCardLl.setOnClickListener(this);
        // Pull to refresh only re-sends the info request; the header closes 2000 ms later whether
        // or not the response has come back.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getUserInfo();
                smartRefreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * Maps the type to the state row's label and shows sjbb only for type 3. For example 0 gives
     * "快速入驻", 1, 2 or 4 give "我的服务", 3 gives "我的小店" and 5 gives "请登录"; any other value leaves the
     * label and visibility as they were.
     */
    private void getType() {
        if (type == 0) {
            stateTv.setText("快速入驻");
            sjbb.setVisibility(View.GONE);
        }
        else if (type == 3) {
            stateTv.setText("我的小店");
            sjbb.setVisibility(View.VISIBLE);
        }
        else if (type == 2||type==1){
            stateTv.setText("我的服务");
            sjbb.setVisibility(View.GONE);
        }
        else if (type==4){
            stateTv.setText("我的服务");
            sjbb.setVisibility(View.GONE);
        }else if (type==5){
            stateTv.setText("请登录");
            sjbb.setVisibility(View.GONE);
        }
    }

    /**
     * Only events with status 1 trigger a refresh; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUserInfoEventBus(ChangeUserInfoEventBus bus){
        if (bus.getStatus()==1){
            getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView, so EventBus stops delivering events to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Most cases first check userId and send signed-out users to CodeActivity; the goods,
        // activity, coupon, release and help tiles open their screens without that check.
        switch (view.getId()) {
           //头像
            case R.id.fragment_me_head_img:{
                // A signed-in user's avatar opens MyReleaseActivity with the user's id and account
                // type as extras.
                if (userId == 0)
                    startActivity(CodeActivity.class);
                else {
                    Intent intent = new Intent(getActivity(), MyReleaseActivity.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("userType",type);
                    startActivity(intent);
                }
                break;
            }
            //设置
            case R.id.fragment_me_set:
                if (userId == 0)
                    startActivity(CodeActivity.class);
                else
                    startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            //我的关注
            case R.id.fragment_me_follow_ll:
                if (userId == 0)
                    startActivity(CodeActivity.class);
                else
                    startActivity(MeFollowActivity.class);
                break;
            //我的收藏
            case R.id.fragment_me_collection_ll:
                if (userId == 0)
                    startActivity(CodeActivity.class);
                else
                    startActivity(MeCollectionActivity.class);
                break;
            //我的发布
            case R.id.fragment_me_release_ll:
                if (userId == 0)
                    startActivity(CodeActivity.class);
                else
                    startActivity(MeReleaseActivity.class);
                break;
            //我的订单
            case R.id.fragment_me_order_rl:{
                // The order tile and the three status tiles below all open MeOrderActivity with
                // the account type; the status tiles add one extra each to say which status was
                // tapped.
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    Intent intent = new Intent(getActivity(),MeOrderActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
            }
            //我的退款
            case  R.id.fragment_me_tk_rl:{
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    // Type 0 accounts get UserRefundActivity; every other type, including the
                    // signed-out marker 5, gets TuiKuanActivity.
                    if (type==0){
                        Intent intent=new Intent(getActivity(), UserRefundActivity.class);
                        intent.putExtra("type",type);
                        startActivity(intent);
                    } else {
                        Intent intent=new Intent(getActivity(), TuiKuanActivity.class);
                        intent.putExtra("type",type);
                        startActivity(intent);
                    }

                }
                break;
            }

            //待付款
            case R.id.fragment_me_dfk_rl:{
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    // Example: the pending-payment tile sends extras "type" and "dfk" = "待付款",
                    // while the pending-acceptance tile sends "djd" = "待接单" instead.
                    Intent intent = new Intent(getActivity(),MeOrderActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("dfk",dfk);
                    startActivity(intent);
                }
                break;
            }

            //待接单
            case R.id.fragment_me_djd_rl:{
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    Intent intent = new Intent(getActivity(),MeOrderActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("djd",djd);
                    startActivity(intent);
                }
                break;
            }
            //待完成
            case R.id.fragment_me_dwc_rl:{
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    Intent intent = new Intent(getActivity(),MeOrderActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("dwc",dwc);
                    startActivity(intent);
                }
                break;
            }
            //待评价
            case R.id.fragment_me_pj_rl:{
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    // The pending-review tile goes to MeEvaluateActivity instead of the order list
                    // and carries only the type.
                    Intent intent = new Intent(getActivity(),MeEvaluateActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
            }
            //实名认证和正式服务
            case R.id.fragment_me_state_rl:{
                // What the state row opens depends on the account type, and for type 0 also on
                // audit.
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else if (userId != 0 && type == 0) {
                    // Type 0 with audit 0 opens the application form; audit 1 or 2 shows the
                    // review details with the audit value; audit 3 shows a toast and reopens the
                    // form. Other audit values open nothing.
                    if (audit == 0) {
                        Intent intent = new Intent(getActivity(), SJRZActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else if (audit ==2||audit==1) {
                        Intent intent = new Intent(getActivity(), ShenHeDetailsActivity.class);
                        intent.putExtra("audit",audit);
                        startActivity(intent);
                    } else if (audit == 3) {
                        Toast.makeText(getActivity(), "申请未通过，请重新申请", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), SJRZActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }else if (userId != 0 && type == 1){
                    // Types 1, 2 and 3 each open their own service or shop screen with the type as
                    // an extra.
                    Intent intent = new Intent(getActivity(), PaoTuiServiceActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (userId != 0 && type == 2) {
                    Intent intent = new Intent(getActivity(), JiaZhengServiceActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (userId != 0 && type == 3) {
                    Intent intent = new Intent(getActivity(), MySmallsShopActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (userId != 0 && type == 4) {

                }
                break;
            }
            //我的账户
            case R.id.fragment_me_money_ll:{
                if (userId == 0){
                    startActivity(CodeActivity.class);
                }else {
                    Intent intent = new Intent(getActivity(), MeAccountActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
            }
            //我的商品管理
            case R.id.fragment_me_my_goods_ll:{
                startActivity(new Intent(getActivity(), GoodsManageActivity.class));
                break;
            }
            case R.id.fragment_me_my_aty_ll:{
                startActivity(new Intent(getActivity(), AtyManageActivity.class));
                break;
            }
            //店铺抵用券
            case R.id.fragment_me_dpj_rl:{
                // The three coupon tiles share ShopCouponActivity and differ only in couponType: 1
                // for the shop tile, 2 for goods, 3 for deposit.
                Intent intent = new Intent(getActivity(),ShopCouponActivity.class);
                intent.putExtra("couponType",1);
                startActivity(intent);
                break;
            }
            //商品抵用券
            case R.id.fragment_me_spj_rl:{
                Intent intent = new Intent(getActivity(),ShopCouponActivity.class);
                intent.putExtra("couponType",2);
                startActivity(intent);
                break;
            }
            //订金券
            case R.id.fragment_me_djj_ll:{
                Intent intent = new Intent(getActivity(),ShopCouponActivity.class);
                intent.putExtra("couponType",3);
                startActivity(intent);
                break;
            }
            //卡券管理
            case R.id.fragment_me_my_card_coupon_ll:{
                startActivity(new Intent(getActivity(), CouponManageActivity.class));
                break;
            }

            case R.id.fragment_me_code:{
                if (userId==0)
                    startActivity(CodeActivity.class);
                else {
                    // Scanning needs both camera and storage read permission; the granted callback
                    // starts the scanner for a result, which comes back in onActivityResult.
                    AndPermission.with(getActivity())
                            .permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    Intent intent=new Intent(getActivity(), CaptureActivity.class);
                                    startActivityForResult(intent,REQUEST_CODE_SCAN);
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // Denied permissions send the user to this app's system
                                    // settings page, built from its package name, and a long toast
                                    // says scanning needs the permission.
                                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                    Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                                }
                            })
                            .start();

                }
                break;
            }



            //申请发布商品
            case R.id.fragment_me_release_good_rl:{
                startActivity(new Intent(getActivity(), ReleaseGoodActivity.class));
                break;
            }
            //申请发布卡券
            case R.id.fragment_me_release_coupon_rl:{
                startActivity(new Intent(getActivity(), ReleaseCouponActivity.class));
                break;
            }
            case R.id.fragment_me_release_aty_rl:{
                startActivity(new Intent(getActivity(), ReleaseAtyActivity.class));
                break;
            }
            case R.id.fragment_me_sybz_rl:{
                startActivity(SybzActivity.class);
                break;
            }
            //在线客服
            case R.id.fragment_me_zxkf_rl:{
                // Online support only shows a dialog holding the phone string set on the next
                // line.
                ToastDialog dialog=new ToastDialog(getActivity());
                dialog.setPhoneStr("000-00000000 ");
                dialog.show();
                break;
            }
            case R.id.fragment_me_bind_card_ll:{
                // Card binding only shows a toast saying the feature is not yet available.
                Toast.makeText(getActivity(), "暂未开放", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result the fragment receives; only a successful return from the scanner
        // with data is processed.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK){
            if (data!=null) {
                // The scanner returns its decoded text under "codedContent", and that text is
                // expected to be a JSON object.
                String content = data.getStringExtra("codedContent");
                Log.d("扫描二维码获取","content:"+content);
                try {
                    // Missing fields read as "" or 0 through the opt getters, so a code without
                    // "uid" matches only when userId is also 0.
                    JSONObject jsonObject = new JSONObject(content);
                    zqCodeTag = jsonObject.optString("qrcode");
                    uid = jsonObject.optInt("uid");
                    orderId = jsonObject.optString("orderid");
                    // Three checks in order: the code's uid must equal the current userId, its
                    // "qrcode" must equal codeTag, and "orderid" must not be empty. For example
                    // {"qrcode":"kuaiyoumerchantOrder","uid":12,"orderid":"A1"} scanned by user 12
                    // opens SjZqDetailsActivity with orderId "A1".
                    if (userId==uid) {
                        if (codeTag.equals(zqCodeTag)) {
                            // With a matching user and tag but an empty order id, the user sees
                            // the expired-order toast instead.
                            if (!StringUtils.isEmpty(orderId)) {
                                Intent intent = new Intent(getActivity(), SjZqDetailsActivity.class);
                                intent.putExtra("orderId",orderId);
                                startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(), "订单失效", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请扫描快友自取二维码", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "您没有权限", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Scanned text that is not JSON is only logged; the user gets no toast in that
                    // case.
                    e.printStackTrace();
                }
            }
        }
    }


}
