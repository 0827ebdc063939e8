/*
 * Drives the home recommendation screen: a fixed four-entry service row, a banner over three fixed
 * image URLs, two scrolling text strips, and three server-backed sections (a shop list, a deals
 * strip with one activity block, and a two-column goods grid). The server-backed sections are
 * fetched with OkGo posts whose JSON must carry status 1. The shop list and goods grid each have
 * their own SmartRefreshLayout and page counter: refresh replaces adapter data, load-more appends
 * it, and each falls back to its full build method while its adapter is null. The user id comes
 * from SPUtils in initView and onResume and from two EventBus events, and an id of 0 sends taps
 * that need a user to CodeActivity. Location permission, when granted, starts an AMap location
 * whose city fills the location label, and onDestroy stops that client, unregisters from EventBus
 * and cancels the fragment's requests.
 */
package com.example.jack.kuaiyou.recommend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.goods.activity.GoodsDetailsActivity;
import com.example.jack.kuaiyou.goods.activity.ShoppingCartActivity;
import com.example.jack.kuaiyou.kdr.activity.KDRActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.activity.JzfwActivity;
import com.example.jack.kuaiyou.recommend.activity.KyptActivity;
import com.example.jack.kuaiyou.recommend.activity.ShopHomeActivity;
import com.example.jack.kuaiyou.recommend.activity.SqzbActivity;
import com.example.jack.kuaiyou.recommend.adapter.MainShopAdapter;
import com.example.jack.kuaiyou.recommend.adapter.PushTwoAdapter;
import com.example.jack.kuaiyou.recommend.adapter.RecommendGoodAdapter;
import com.example.jack.kuaiyou.recommend.adapter.RecommendTitleAdapter;
import com.example.jack.kuaiyou.recommend.bean.JrthBean;
import com.example.jack.kuaiyou.recommend.bean.ShopListBean;
import com.example.jack.kuaiyou.recommend.bean.SqzbTypeGoodBean;
import com.example.jack.kuaiyou.recommend.bean.TitleBean;
import com.example.jack.kuaiyou.search.SearchActivity;
import com.example.jack.kuaiyou.ui.banner.GlideImageLoader;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentPoi;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment {

    public static final int REQUEST_LEVEL_POI = 4;

    @BindView(R.id.fragment_recommend_banner)
    Banner banner;
    @BindView(R.id.fragment_recommend_horizontal_rv)
    RecyclerView titleRv;
    private RecommendTitleAdapter titleAdapter;
    /**
     * Backs the horizontal service row. Its order, index 0 to 3, must match the position checks in
     * the row's click handler in initData, because that handler picks the target screen by
     * position alone.
     */
    private List<TitleBean> titleBeen;
    private TitleBean communityBean, errandsBean, houseKeepingBean, lookingRoomBean,
            repairBean, sechandBean;
    private TitleBean oneImgBean, twoImgBean, threeImgBean, fourImgBean, fiveImgBean, sixImgBean;
    private List<TitleBean> imgBeen;
    @BindView(R.id.fragment_recommend_shop_rv)
    RecyclerView shopRv;
    private MainShopAdapter shopAdapter;
    /**
     * Holds only the most recently fetched page of shops. Refresh hands it to shopAdapter.refresh
     * and load-more hands it to shopAdapter.add, so the adapter, not this list, keeps the
     * accumulated rows.
     */
    private List<ShopListBean> shopBeen;
    private ShopListBean shopBean;
    @BindView(R.id.fragment_recommend_srl)
    SmartRefreshLayout smartRefreshLayout;
    private List<String> titleDatas;
    private List<String> bannars;
    /**
     * city is set by the location listener when a fix succeeds, and the location label shows the
     * same value.
     */
    private String code, city, qu;
    /**
     * Built in initData and passed to the city picker in cityChange, so cityChange depends on
     * initData having run.
     */
    private List<HotCity> hotCities;
    private List<TencentPoi> datas;

    @BindView(R.id.fragment_recommend_location)
    TextView locationTv;
    /**
     * Current user id, where 0 means no user. Guarded taps read this field at click time, so an
     * update from onResume or an EventBus handler takes effect without rebinding any listener.
     */
    private int userId;
    @BindView(R.id.fragment_recommend_shopping_cart_rl)
    RelativeLayout shopCartRl;
    private List<String> twoTitleDatas;
    @BindView(R.id.fragment_recommend_tv_title_content_one)
    SimpleMarqueeView oneTitleSMview;
    @BindView(R.id.fragment_recommend_tv_content_two)
    SimpleMarqueeView twoTitleSMview;
    /**
     * Last shop-list page requested. Load-more raises it before sending and lowers it again on
     * failure, while refresh and a successful getShopList set it back to 1.
     */
    private int page = 1;
    /**
     * Goods-grid counterpart of page. It is changed by goodRefresh's listeners and reset to 1 by
     * getTypeGoods before that method's request is sent.
     */
    private int goodPage = 1;
    @BindView(R.id.fragment_recommend_good_rv)
    RecyclerView goodRv;
    @BindView(R.id.fragment_good_recommend_srl)
    SmartRefreshLayout goodSmartRefreshLayout;
    /**
     * Created only in getTypeGoods on a status-1 response and null until then. The goods refresh
     * and load-more handlers test it to choose between updating the grid and rebuilding it.
     */
    private RecommendGoodAdapter adapter;
    @BindView(R.id.jrth_rl)
    RelativeLayout jrthRl;
    private JrthBean jrthBean;
    /**
     * Rebuilt from goodslist on each successful getJrth call and handed to a new PushTwoAdapter.
     */
    private List<JrthBean> jrthBeen;
    @BindView(R.id.fragment_recommend_push_two_rv)
    RecyclerView pushTwoRv;
    private PushTwoAdapter pushTwoAdapter;
    @BindView(R.id.fragment_recommend_push_three_one_img)
    ImageView oneImg;
    @BindView(R.id.fragment_recommend_push_three_title)
    TextView spActivityTitle;
    @BindView(R.id.fragment_recommend_push_three_two_img)
    ImageView twoImg;
    @BindView(R.id.fragment_recommend_push_three_three_img)
    ImageView threeImg;
    /**
     * Rebuilt on each getJrth call from the goods of the first activity only.
     */
    private List<JrthBean> sjhdBeen;
    private JrthBean sjhdBean;
    /**
     * Goods ids for the three activity images, copied from the first three activity goods in
     * getJrth. They stay 0 until then, and the image click listeners in initData read them at
     * click time.
     */
    private int oneImgId, twoImgId, threeImgId;
    @BindView(R.id.sp_activity_rl)
    RelativeLayout spRl;
    private SqzbTypeGoodBean bean;
    private List<SqzbTypeGoodBean> been;
    @BindView(R.id.fragment_recommend_search_rl)
    RelativeLayout searchRl;
    /**
     * Created only in startLocaion, after location permission is granted, and stays null
     * otherwise, which onDestroy checks.
     */
    private AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Builds a fragment whose arguments Bundle carries the given string under the key "qu".
     */
    public static RecommendFragment newInstance(String qu) {

        Bundle args = new Bundle();

        RecommendFragment fragment = new RecommendFragment();
        args.putString("qu", qu);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG = "高德定位 ";

    /**
     * Receives AMap results and ignores a null one. Error code 0 means success: the city is stored
     * and shown in the location label. Any other code logs the code, info and detail and shows the
     * detail in a short toast. startLocaion asks for a single fix, so this normally runs once per
     * start.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    Log.i(TAG, "当前定位结果来源-----" + amapLocation.getLocationType());
                    Log.i(TAG, "纬度 ----------------" + amapLocation.getLatitude());
                    Log.i(TAG, "经度-----------------" + amapLocation.getLongitude());
                    Log.i(TAG, "精度信息-------------" + amapLocation.getAccuracy());
                    Log.i(TAG, "地址-----------------" + amapLocation.getAddress());
                    Log.i(TAG, "国家信息-------------" + amapLocation.getCountry());
                    Log.i(TAG, "省信息---------------" + amapLocation.getProvince());
                    Log.i(TAG, "城市信息-------------" + amapLocation.getCity());
                    Log.i(TAG, "城区信息-------------" + amapLocation.getDistrict());
                    amapLocation.getDistrict();
                    // Only the city is kept; the other values above are logged and then dropped.
                    city = amapLocation.getCity();
                    locationTv.setText(city);
                    Log.v("TXLocation", "lat==" + amapLocation.getLatitude() + "lon==" + amapLocation.getLongitude());
                    Log.v("TXLocation", "city==" + amapLocation.getDistrict());

                    Log.i(TAG, "街道信息-------------" + amapLocation.getStreet());
                    Log.i(TAG, "街道门牌号信息-------" + amapLocation.getStreetNum());
                    Log.i(TAG, "城市编码-------------" + amapLocation.getCityCode());
                    Log.i(TAG, "地区编码-------------" + amapLocation.getAdCode());
                    Log.i(TAG, "当前定位点的信息-----" + amapLocation.getAoiName());
                    Log.i(TAG, "当前POI的信息-----" + amapLocation.getPoiName());
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    Log.e("AmapError", "location Error, ErrLocationDetail():" + amapLocation.getLocationDetail());
                    Toast.makeText(getActivity(), amapLocation.getLocationDetail(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Sets up the static parts of the screen and sends the first shop-list request. The permission
     * request goes out first, and its grant or denial callback updates the location label later.
     * EventBus registration here pairs with the unregister in onDestroy, and EventBus refuses a
     * second registration of the same object, so this must run once per instance.
     */
    @Override
    protected void initView() {
        getLocationPermission();
        titleBeen = new ArrayList<>();
        imgBeen = new ArrayList<>();

        communityBean = new TitleBean("优享生鲜", R.mipmap.icon_shengxian);
        errandsBean = new TitleBean("快友跑腿", R.mipmap.ic_errands);
        houseKeepingBean = new TitleBean("便民家政", R.mipmap.ic_housekeeping);
        lookingRoomBean = new TitleBean("垃圾代扔", R.mipmap.icon_kdr);
        // 0 is the default when no id is stored, and the click handlers treat 0 as no user.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        EventBus.getDefault().register(this);
        // Fixed indices, because the row's click handler routes by position. 0 and 3 need a user;
        // 1 and 2 open their screens directly.
        titleBeen.add(0, communityBean);
        titleBeen.add(1, errandsBean);
        titleBeen.add(2, houseKeepingBean);
        titleBeen.add(3, lookingRoomBean);
        bannars = new ArrayList<>();
        // The banner images are fixed URLs, not fetched; initData hands this list to the banner.
        bannars.add("https://www.shop.example/uploads/images/20190615192428.png");
        bannars.add("https://www.shop.example/uploads/images/20190615192440.png");
        bannars.add("https://www.shop.example/uploads/images/20190615192445.png");
        // Arrays.asList gives a fixed-size list, so entries cannot be added to or removed from
        // these strip texts later.
        titleDatas = Arrays.asList("关心世界，更关心你", "关心世界，更关心你", "关心世界，更关心你", "关心世界，更关心你");
        // Each strip gets its own factory, which supplies the item views; startFlipping begins the
        // rotation.
        SimpleMF<String> oneMf = new SimpleMF<>(getActivity());
        oneMf.setData(titleDatas);
        oneTitleSMview.setMarqueeFactory(oneMf);
        oneTitleSMview.startFlipping();

        twoTitleDatas = Arrays.asList("火种计划——商家扶持", "火种计划——商家扶持", "火种计划——商家扶持");
        SimpleMF<String> twoMf = new SimpleMF<>(getActivity());
        twoMf.setData(twoTitleDatas);
        twoTitleSMview.setMarqueeFactory(twoMf);
        twoTitleSMview.startFlipping();
        // Both strips only show a toast with the tapped position, data and view.
        oneTitleSMview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                Toast.makeText(getActivity(), String.format("mPosition:%s,mData:%s,mView:%s,.", mPosition, mData, mView), Toast.LENGTH_SHORT).show();
            }
        });
        twoTitleSMview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                Toast.makeText(getActivity(), String.format("mPosition:%s,mData:%s,mView:%s,.", mPosition, mData, mView), Toast.LENGTH_SHORT).show();
            }
        });
        // Both sections start hidden; getJrth shows each one that has goods.
        jrthRl.setVisibility(View.GONE);
        spRl.setVisibility(View.GONE);
        // Only the shop list is requested here. The deals, the goods grid and both refresh
        // handlers are started from initData.
        getShopList();
    }

    /**
     * Fetches the first page of the shop list and replaces the adapter with a new one each time.
     * The list and page only change when status is 1. A body that is not JSON is logged and
     * ignored.
     */
    private void getShopList() {
        // The uid sent is the userId current at call time, so when an event handler calls this
        // again, the updated id is sent.
        OkGo.<String>post(URLConstance.MAIN_SHOP_LIST).tag(this).params("uid", userId).params("page", 1).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("店铺列表", "response:" + response.body());
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body());
                    // optInt yields 0 when status is missing or not a number, so such a body is
                    // handled like a failure and nothing on screen changes.
                    int status = json.optInt("status");
                    if (status == 1) {
                        JSONArray array = json.optJSONArray("list");
                        // A new list and adapter are made each time, so any pages load-more
                        // appended earlier are dropped and the list restarts from page 1.
                        shopBeen = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            shopBean = new ShopListBean();
                            shopBean.pareJSON(object);
                            shopBeen.add(shopBean);
                        }
                        // This is the only place shopAdapter is created. Refresh and load-more in
                        // sxjz call this again while shopAdapter is missing.
                        page = 1;
                        shopAdapter = new MainShopAdapter(getActivity(), shopBeen);
                        shopRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        shopRv.setAdapter(shopAdapter);
                        // The adapter reports the shop id, which is passed to ShopHomeActivity as
                        // the "shopId" extra; this tap has no user check.
                        shopAdapter.setListener(new MainShopAdapter.OnItemClickListener() {
                            @Override
                            public void click(int position, int id) {
                                Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                                intent.putExtra("shopId", id);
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

    /**
     * Fetches page 1 of the deals response and fills two sections from it: goodslist feeds the
     * horizontal deals strip, and the first entry of activitylist feeds the three-image activity
     * block. Each section is shown only when its data is present and is hidden otherwise. On a
     * status other than 1 or a non-JSON body, both sections keep their current visibility, which
     * is hidden after initView.
     */
    private void getJrth() {
        OkGo.<String>post(URLConstance.MAIN_JRTH).tag(this).params("uid", userId).params("page", 1).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("今日特惠", "response:" + response.body());
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    if (status == 1) {
                        JSONArray goodsArray = object.optJSONArray("goodslist");

                        // An empty goods list hides the strip, so a later call can hide a strip
                        // that an earlier call showed.
                        if (goodsArray.length() > 0) {
                            jrthRl.setVisibility(View.VISIBLE);
                            jrthBeen = new ArrayList<>();
                            for (int i = 0; i < goodsArray.length(); i++) {
                                JSONObject object1 = goodsArray.optJSONObject(i);
                                jrthBean = new JrthBean();
                                jrthBean.pareJSON(object1);
                                jrthBeen.add(jrthBean);
                            }
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            pushTwoRv.setLayoutManager(manager);
                            pushTwoAdapter = new PushTwoAdapter(jrthBeen, getActivity());
                            pushTwoRv.setAdapter(pushTwoAdapter);
                            // The click reads the userId field at tap time. An id of 0 starts
                            // CodeActivity; otherwise the tapped id goes to GoodsDetailsActivity
                            // as "goodId".
                            pushTwoAdapter.setListener(new PushTwoAdapter.OnItemClicListener() {
                                @Override
                                public void click(int position, int id) {
                                    if (userId == 0) {
                                        startActivity(CodeActivity.class);
                                    } else {
                                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                                        intent.putExtra("goodId", id);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            jrthRl.setVisibility(View.GONE);
                        }

                        // Only the first activity is used, even when several are returned, and its
                        // name becomes the block title.
                        JSONArray activityArray = object.optJSONArray("activitylist");
                        if (activityArray.length() > 0) {
                            spRl.setVisibility(View.VISIBLE);
                            JSONObject activityObject = activityArray.optJSONObject(0);
                            spActivityTitle.setText(activityObject.optString("activity_name"));
                            JSONArray activityGoodsArray = activityObject.optJSONArray("goods");
                            sjhdBeen = new ArrayList<>();
                            for (int j = 0; j < activityGoodsArray.length(); j++) {
                                JSONObject goodsObject = activityGoodsArray.optJSONObject(j);
                                sjhdBean = new JrthBean();
                                sjhdBean.pareJSON(goodsObject);
                                sjhdBeen.add(sjhdBean);
                            }
                            // Reads indices 0 to 2 only when the activity's goods array holds at
                            // least three entries; otherwise the section is hidden. The three ids
                            // are kept for the image click listeners in initData.
                            if (sjhdBeen.size() >= 3) {
                                Glide.with(getActivity()).load(sjhdBeen.get(0).getGoods_img()).into(oneImg);
                                Glide.with(getActivity()).load(sjhdBeen.get(1).getGoods_img()).into(twoImg);
                                Glide.with(getActivity()).load(sjhdBeen.get(2).getGoods_img()).into(threeImg);
                                oneImgId = sjhdBeen.get(0).getId();
                                twoImgId = sjhdBeen.get(1).getId();
                                threeImgId = sjhdBeen.get(2).getId();
                            } else {
                                // For example, an activity with 5 goods fills the block from goods
                                // 0, 1 and 2. One with 2 goods hides the block, and the three ids
                                // keep whatever an earlier call set, or 0.
                                spRl.setVisibility(View.GONE);
                            }
                        } else {
                            spRl.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wires the image, row, cart, location and search clicks and starts the banner. It then sends
     * the deals and goods requests and installs both refresh layouts. It reads titleBeen and
     * bannars, so initView must have run first.
     */
    @Override
    protected void initData() {
        // The three images follow one pattern. Without a user they start CodeActivity; otherwise
        // they open GoodsDetailsActivity with the id getJrth stored for that slot, read when
        // tapped.
        oneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goodId", oneImgId);
                    startActivity(intent);
                }
            }
        });
        twoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goodId", twoImgId);
                    startActivity(intent);
                }
            }
        });
        threeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goodId", threeImgId);
                    startActivity(intent);
                }
            }
        });
        // The service row scrolls horizontally over the titleBeen list built in initView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRv.setLayoutManager(manager);
        titleAdapter = new RecommendTitleAdapter(titleBeen, getActivity());
        titleRv.setAdapter(titleAdapter);
        // Routing is by position only, so reordering titleBeen in initView changes which screen
        // each entry opens.
        titleAdapter.setListener(new RecommendTitleAdapter.RecommendItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (position == 0) {
                    if (userId == 0) {
                        startActivity(CodeActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), SqzbActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), KyptActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), JzfwActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    if (userId == 0) {
                        startActivity(CodeActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), KDRActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 4) {
                    Toast.makeText(getActivity(), "此服务暂未开通", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannars);
        //设置轮播时间
        banner.setDelayTime(2000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // The cart needs a user; without one, CodeActivity starts instead.
        shopCartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    startActivity(ShoppingCartActivity.class);
                }
            }
        });

        // Five hot cities for the picker in cityChange, each given as name, province and code.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationTv.getText().toString();
            }
        });
        // Search opens whether or not a user is set.
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        // sxjz and goodRefresh only install listeners. getJrth and getTypeGoods send requests
        // whose callbacks build their sections when the responses return.
        sxjz();
        getJrth();
        getTypeGoods();
        goodRefresh();
    }

    /**
     * Same paging pattern as sxjz, but for the goods grid. It always sends uid 0 and type 0, and
     * it keeps its own page field, goodPage, apart from the shop list.
     */
    private void goodRefresh() {
        // Both a header and a footer are set because this layout handles pull-to-refresh as well
        // as load-more.
        goodSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        goodSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //下拉刷新
        goodSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and replaces the adapter's data. When adapter does
                // not exist yet, getTypeGoods builds the grid instead.
                goodPage = 1;
                // Sends the same uid 0 and type 0 as getTypeGoods, so the refreshed rows come from
                // the same query that built the grid.
                OkGo.<String>post(URLConstance.SQZB_TYPE_GOODS_LIST).tag(RecommendFragment.this).params("uid", 0).params("page", goodPage).params("type", 0).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.d("首页商品列表", "response.body():" + response.body());
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean = new SqzbTypeGoodBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                // While adapter is null, the rows just parsed are discarded, and
                                // getTypeGoods fetches page 1 again to create the grid.
                                if (adapter == null) {
                                    getTypeGoods();
                                } else {
                                    adapter.refresh(been);
                                }
                                // finishRefresh runs on both status branches, on a JSON parse
                                // error and on a network error, so the header closes after 2000 ms
                                // even when the server reports failure.
                                goodSmartRefreshLayout.finishRefresh(2000);
                            } else {
                                goodSmartRefreshLayout.finishRefresh(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            goodSmartRefreshLayout.finishRefresh(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        goodSmartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
        //加载更多
        goodSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // goodPage is advanced before the request and stepped back if the request fails or
                // is refused, so the next load-more asks for the same page again.
                goodPage++;
                // For example, with goodPage at 2, a load-more asks for page 3. A status other
                // than 1, a non-JSON body or a network error puts goodPage back to 2.
                OkGo.<String>post(URLConstance.SQZB_TYPE_GOODS_LIST).tag(RecommendFragment.this).params("uid", 0).params("page", goodPage).params("type", 0).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.d("首页商品列表", "response.body():" + response.body());
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean = new SqzbTypeGoodBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                // If adapter is still null, getTypeGoods resets goodPage to 1 and
                                // rebuilds from page 1, so the page just fetched is dropped.
                                if (adapter == null) {
                                    getTypeGoods();
                                } else {
                                    adapter.add(been);
                                }
                                goodSmartRefreshLayout.finishLoadmore(2000);
                            } else {
                                goodPage--;
                                goodSmartRefreshLayout.finishLoadmore(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            goodPage--;
                            goodSmartRefreshLayout.finishLoadmore(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        goodPage--;
                        goodSmartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    /**
     * Installs refresh and load-more on the shop-list layout and sends no request itself. Both
     * handlers post to the shop-list endpoint with the current userId and the page field. Both
     * close their animation with a 2000 ms delay whatever the outcome.
     */
    private void sxjz() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page goes back to 1 before the request and stays 1 even if the request fails, so
                // a later load-more continues from page 2.
                page = 1;
                OkGo.<String>post(URLConstance.MAIN_SHOP_LIST).tag(RecommendFragment.this).params("uid", userId).params("page", page).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺列表", "response:" + response.body());
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response.body());
                            int status = json.optInt("status");
                            if (status == 1) {
                                JSONArray array = json.optJSONArray("list");
                                shopBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    shopBean = new ShopListBean();
                                    shopBean.pareJSON(object);
                                    shopBeen.add(shopBean);
                                }
                                // With no adapter yet, the rows just parsed are discarded, and
                                // getShopList fetches page 1 again and creates the adapter.
                                if (shopAdapter == null) {
                                    getShopList();
                                } else {
                                    shopAdapter.refresh(shopBeen);
                                }
                                smartRefreshLayout.finishRefresh(2000);
                            } else {
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            smartRefreshLayout.finishRefresh(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        smartRefreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 are shown, page is 2. This asks for page 3, and
                // a failure or a status other than 1 returns page to 2, so the next pull asks for
                // page 3 again.
                page++;
                OkGo.<String>post(URLConstance.MAIN_SHOP_LIST).tag(RecommendFragment.this).params("uid", userId).params("page", page).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺列表", "response:" + response.body());
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response.body());
                            int status = json.optInt("status");
                            if (status == 1) {
                                JSONArray array = json.optJSONArray("list");
                                shopBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    shopBean = new ShopListBean();
                                    shopBean.pareJSON(object);
                                    shopBeen.add(shopBean);
                                }
                                // With no adapter, getShopList sets page to 1 on success and
                                // rebuilds from page 1, so the page just fetched is dropped.
                                if (shopAdapter == null) {
                                    getShopList();
                                } else {
                                    shopAdapter.add(shopBeen);
                                }
                                smartRefreshLayout.finishLoadmore(2000);
                            } else {
                                page--;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page--;
                            smartRefreshLayout.finishLoadmore(2000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        page--;
                        smartRefreshLayout.finishLoadmore(2000);
                    }
                });
            }
        });
    }

    /**
     * Delivered on the main thread, so updating userId and starting the request are both done
     * there. The reload starts again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(UserIdEventBus event) {
        // The field changes first, so getShopList, which reads it when building its request, sends
        // the new id.
        userId = event.getUserId();
        // the goods grid's cart icon reads the user from its adapter
        if (adapter != null) {
            adapter.setUserId(userId);
        }
        getShopList();
    }

    /**
     * Does the same as userIdEventBus for the other event type: it stores the id, passes it to the
     * goods adapter if that exists, and reloads the shop list from page 1 with the new id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus event) {
        userId = event.getUserId();
        if (adapter != null) {
            adapter.setUserId(userId);
        }
        getShopList();
    }

    /**
     * Opens the city picker with the hot cities from initData and a located-city entry built from
     * the arguments, which hide the fields of the same names. Picking a city shows its name in the
     * location label and a toast with its name and code, but the city field is not updated. Cancel
     * and relocate do nothing.
     */
    private void cityChange(String city, String code, String qu) {

        CityPicker.from(getActivity())
                .enableAnimation(true)
                .setHotCities(hotCities)
                .setLocatedCity(new LocatedCity(qu, city, code))
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        locationTv.setText(data.getName());
                        Toast.makeText(getActivity(), String.format("点击的数据：%s，%s", data.getName(), data.getCode()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Re-reads the stored id on every resume, so a value written to SPUtils elsewhere is picked
     * up. Only the field changes here; the goods adapter keeps the id it was last given.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
    }

    /**
     * Every request in this class is tagged with this fragment, so cancelTag(this) cancels all of
     * them that are still pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 未获得权限时定位客户端不会被创建
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Builds the goods grid from page 1: a new adapter over the parsed rows, in a two-column grid,
     * given the current userId. goodPage is reset to 1 before the request whatever the result. On
     * a status other than 1 or a non-JSON body nothing changes, so adapter stays null and the
     * refresh handlers keep calling this.
     */
    private void getTypeGoods() {
        goodPage = 1;
        OkGo.<String>post(URLConstance.SQZB_TYPE_GOODS_LIST).tag(this).params("uid", 0).params("page", goodPage).params("type", 0).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d("首页商品列表", "response.body():" + response.body());
                    JSONObject object = new JSONObject(response.body());
                    int status = object.optInt("status");
                    if (status == 1) {
                        JSONArray array = object.optJSONArray("list");
                        been = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.optJSONObject(i);
                            bean = new SqzbTypeGoodBean();
                            bean.pareJSON(object1);
                            been.add(bean);
                        }
                        adapter = new RecommendGoodAdapter(getActivity(), been);
                        // StaggeredGridLayoutManager takes the span count first, so this gives 2
                        // columns that scroll vertically.
                        goodRv.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
                        goodRv.setAdapter(adapter);
                        adapter.setUserId(userId);
                        adapter.setListener(new RecommendGoodAdapter.GoodItemClickListener() {
                            @Override
                            public void click(int position, int id, int userId) {
                                if (userId == 0) {
                                    startActivity(CodeActivity.class);
                                } else {
                                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                                    intent.putExtra("goodId", id);
                                    startActivity(intent);
                                }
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
     * Asks for fine and coarse location. On grant, the AMap client is created and started. On
     * denial, the label shows "未知" and a long toast is shown, and mLocationClient stays null.
     */
    private void getLocationPermission() {
        AndPermission.with(getActivity())
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startLocaion();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        locationTv.setText("未知");
                        Toast.makeText(getActivity(), "没有权限无法定位", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * 开始定位
     */
    public void startLocaion() {
        // A new client is created on each call. The listener and options are set before
        // startLocation so that the first result reaches mLocationListener with these settings.
        mLocationClient = new AMapLocationClient(getActivity());
//设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
//获取一次定位结果
        mLocationOption.setOnceLocation(true);
//设置发送定位请求的时间间隔
        mLocationOption.setInterval(2000);
//设置是否使用模拟定位（模拟GPS 位置供应器）
        mLocationOption.setMockEnable(false);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }

}
