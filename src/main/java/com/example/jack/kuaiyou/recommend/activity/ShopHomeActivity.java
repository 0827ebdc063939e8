/*
 * Shows one shop's page: its details, a category list, the goods of the chosen category, and a bar
 * with the cart's total price and item count. initView reads the stored user id and the shopId
 * extra, registers for EventBus, and then sends four separate OkGo POSTs. Each reply fills its own
 * fields and views when it returns, and initData wires the click handlers. The cart bar is loaded
 * from the server at start and on each onResume. In between, add and delete events change it
 * locally, so both paths write the same two views. A user id of 0 means no user is logged in, and
 * actions that need a user open CodeActivity instead.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.activity.GoodsDetailsActivity;
import com.example.jack.kuaiyou.goods.activity.JieSuanActivity;
import com.example.jack.kuaiyou.goods.activity.ShoppingCartActivity;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.adapter.ShopGoodTypeAdapter;
import com.example.jack.kuaiyou.recommend.adapter.ShopGoodsAdapter;
import com.example.jack.kuaiyou.recommend.bean.AddShopCartEventBus;
import com.example.jack.kuaiyou.recommend.bean.DelShopCartEventBus;
import com.example.jack.kuaiyou.recommend.bean.ShopGoodTypeBean;
import com.example.jack.kuaiyou.recommend.bean.ShopGoodsBean;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopHomeActivity extends BaseActivity {

    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    @BindView(R.id.activity_shop_type_rv)
    RecyclerView typeRv;
    @BindView(R.id.activity_shop_good_rv)
    RecyclerView goodRv;
    @BindView(R.id.activity_shop_img)
    ImageView shopImg;
    @BindView(R.id.activity_shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.activity_shop_begin_time)
    TextView beginTimeTv;
    @BindView(R.id.activity_shop_end_time)
    TextView endTimeTv;
    @BindView(R.id.activity_shop_grade)
    TextView gradeTv;
    @BindView(R.id.activity_shop_location)
    TextView locationTv;
    @BindView(R.id.activity_shop_gz_cb)
    CheckBox gzCb;
    @BindView(R.id.activity_shop_total_price_tv)
    TextView totalMoneyTv;
    @BindView(R.id.activity_shop_shopcart_num)
    TextView shopShopCartTv;
    @BindView(R.id.activity_shop_shopcart_rl)
    RelativeLayout shopShopCartRl;
    @BindView(R.id.activity_shop_jiesuan_rl)
    RelativeLayout jieSuanRl;
    @BindView(R.id.activity_shop_shopcart)
    ImageView shopCartImg;


    /**
     * Is 0 when nothing is stored. The two user events replace it, so later requests, clicks and
     * the goods adapter use the new id.
     */
    private int userId;
    /**
     * Comes from the shopId extra and defaults to 0. It is sent as merchantid in every request
     * below.
     */
    private int shopId;
    /**
     * Each category reply builds this list anew. The category click handler indexes into it by
     * adapter position and flips its select flags.
     */
    private List<ShopGoodTypeBean> shopGoodTypeBeen;
    private int page = 1;
    /**
     * Is the category sent with the first goods load. Later loads pass the clicked category's id
     * directly and leave this field at 0.
     */
    private int goodType = 0;
    private String shopName;
    private String shopHeadUrl;
    private String beginTime;
    private String endTime;
    private String grade;
    private int status;
    private String location;
    private int sum;
    private String totalMoney;
    /**
     * Holds the shoppingid from the last checkout fetch. Only shopJieSuan sets and reads it.
     */
    private String shoppingId;
    private ShopGoodTypeBean shopGoodTypeBean;
    private ShopGoodTypeAdapter typeAdapter;
    private List<ShopGoodsBean> shopGoodsBeen;
    private ShopGoodsBean shopGoodsBean;
    private ShopGoodsAdapter shopGoodsAdapter;
    /**
     * Is set to the index of the last clicked category.
     */
    private int selectPos=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void initView() {
        // The stored value is cast to int, and the default 0 stands for "not logged in" in every
        // check below.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        Intent intent = getIntent();
        shopId = intent.getIntExtra("shopId", 0);
        // Registers the @Subscribe handlers below. They write to bound views, so registration
        // lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The four requests run in parallel and their replies can arrive in any order. None of
        // them waits for another.
        getShopInfo();
        getGoodType();
        getGoodInfo(goodType);
        getShopShopCartInfo();

    }

    //获取购物车信息
    private void getShopShopCartInfo() {
        // Only a status of 1 updates the views. Any other status, or a JSON parse error, leaves
        // the bar as it was. The info object is read without a null check, so a status-1 reply
        // must carry it.
        OkGo.<String>post(URLConstance.SHOP_SHOPPINGCART_IFNO)
                .tag(this)
                .params("uid", userId)
                .params("merchantid", shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺获取购物车信息", "店铺获取购物车信息:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONObject info = object.optJSONObject("info");
                                totalMoney = info.optString("price");
                                totalMoneyTv.setText(totalMoney);

                                sum = info.optInt("sum");
                                // A zero count hides the bar but still writes "0" into the badge.
                                // The add and delete handlers parse that text as an integer.
                                if (sum == 0) {
                                    shopShopCartRl.setVisibility(View.GONE);
                                    shopShopCartTv.setText("0");
                                } else {
                                    shopShopCartRl.setVisibility(View.VISIBLE);
                                    shopShopCartTv.setText(sum + "");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取店铺商品信息
    private void getGoodInfo(int type) {
        // Each successful reply replaces the goods list, the adapter and its listener. Nothing is
        // appended, so after a category switch only that category's goods are shown.
        OkGo.<String>post(URLConstance.SHOP_GOOD_IFNO)
                .tag(this)
                .params("uid", userId)
                .params("merchantid", shopId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺商品信息", "店铺商品信息:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                shopGoodsBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    shopGoodsBean = new ShopGoodsBean();
                                    shopGoodsBean.pareJSON(object1);
                                    shopGoodsBeen.add(shopGoodsBean);
                                }

                                shopGoodsAdapter = new ShopGoodsAdapter(ShopHomeActivity.this, shopGoodsBeen);
                                goodRv.setLayoutManager(new LinearLayoutManager(ShopHomeActivity.this));
                                goodRv.setAdapter(shopGoodsAdapter);
                                // The adapter gets the id that is current now. The user events
                                // push later changes through setUserId.
                                shopGoodsAdapter.setUserId(userId);
                                //商品点击事件
                                shopGoodsAdapter.setListener(new ShopGoodsAdapter.OnItemClickListener() {
                                    @Override
                                    public void click(int position, int goodId){
                                        // Logged-out users are sent to CodeActivity. Otherwise the
                                        // clicked good's id is passed to GoodsDetailsActivity
                                        // under the "goodId" key.
                                        if(userId==0){
                                            startActivity(CodeActivity.class);
                                        }else {
                                            Intent intent = new Intent(ShopHomeActivity.this, GoodsDetailsActivity.class);
                                            intent.putExtra("goodId", goodId);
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

    //获取商品分类
    private void getGoodType() {
        // Sends only merchantid, because categories do not depend on the user.
        OkGo.<String>post(URLConstance.SHOP_GOOD_TYPE)
                .tag(this)
                .params("merchantid", shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺商品分类", "店铺商品分类:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONArray array = object.optJSONArray("list");
                                shopGoodTypeBeen = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    shopGoodTypeBean = new ShopGoodTypeBean();
                                    shopGoodTypeBean.pareJSON(object1);
                                    shopGoodTypeBeen.add(shopGoodTypeBean);
                                }

                                typeAdapter = new ShopGoodTypeAdapter(ShopHomeActivity.this, shopGoodTypeBeen);
                                typeRv.setLayoutManager(new LinearLayoutManager(ShopHomeActivity.this));
                                typeRv.setAdapter(typeAdapter);
                                //分类点击事件
                                typeAdapter.setListener(new ShopGoodTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void click(int position, int typeId){
                                        // Clears every flag before setting the clicked one, so
                                        // exactly one category is marked. The whole list is then
                                        // redrawn and goods are reloaded for typeId. Example:
                                        // clicking position 2 with typeId 7 leaves the flags
                                        // false, false, true, … and posts type=7.
                                        for (ShopGoodTypeBean bean : shopGoodTypeBeen) {
                                            bean.setSelect(false);
                                        }
                                        selectPos = position;
                                        shopGoodTypeBeen.get(position).setSelect(true);
                                        typeAdapter.notifyDataSetChanged();
                                        getGoodInfo(typeId);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取店铺信息
    private void getShopInfo() {

        // Fills the header from the shop's info object and sets the follow box.
        OkGo.<String>post(URLConstance.SHOP_INFO)
                .tag(this)
                .params("uid", userId)
                .params("merchantid", shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺信息", "店铺信息:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                JSONObject info = object.optJSONObject("info");
                                shopName = info.optString("merchant");
                                shopHeadUrl = info.optString("avatar");
                                status = info.optInt("status");
                                beginTime = info.optString("beginbusiness");
                                endTime = info.optString("endbusiness");
                                // getString, unlike the optString calls around it, throws
                                // JSONException when "grade" is missing. The catch then skips
                                // every view update below.
                                grade = info.getString("grade");
                                status = info.optInt("status");

                                // The address object is read from the top level of the reply, not
                                // from info.
                                JSONObject address = object.optJSONObject("address");
                                location = address.optString("distance");

                                shopNameTv.setText(shopName);
                                beginTimeTv.setText(beginTime);
                                endTimeTv.setText(endTime);
                                gradeTv.setText(grade + "分");
                                // The info status decides the follow box: 1 checks it and any
                                // other value unchecks it.
                                if (status == 1) {
                                    gzCb.setChecked(true);
                                } else {
                                    gzCb.setChecked(false);
                                }
                                locationTv.setText(location);
                                Glide.with(ShopHomeActivity.this)
                                        .load(shopHeadUrl)
                                        .into(shopImg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        //返回键
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //去结算
        jieSuanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userId==0){
                    startActivity(CodeActivity.class);
                }else {
                    shopJieSuan();
                }
            }
        });

        // The cart icon opens ShoppingCartActivity for a logged-in user. onResume refreshes the
        // bar when the user comes back.
        shopCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userId==0){
                    startActivity(CodeActivity.class);
                }else {
                    startActivity(ShoppingCartActivity.class);
                }

            }
        });

        // A CheckBox flips its checked state before this listener runs, so the box already shows
        // the new state when the request goes out.
        gzCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userId==0){
                    startActivity(CodeActivity.class);
                }else {
                    getGuanZhuInfo();
                }
            }
        });

    }

    //关注店铺
    private void getGuanZhuInfo() {
        // The request carries only uid and merchantid, with no desired state. On status 1 the new
        // state is kept and only logged.
        OkGo.<String>post(URLConstance.SHOP_ATTENTION)
                .tag(this)
                .params("uid",userId)
                .params("merchantid",shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺关注》》》", "关注response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if(status==1){
                                Log.d("店铺关注》》》", "关注msg:" + object.optString("message"));
                            }else {
                                Toast.makeText(ShopHomeActivity.this,"关注"+object.optString("message"),Toast.LENGTH_SHORT).show();
                                // On failure the server message is shown and the box flips back to
                                // its state before the click.
                                gzCb.setChecked(!gzCb.isChecked());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    //商品去结算
    private void shopJieSuan() {
        // Refreshes the bar exactly as getShopShopCartInfo does, then also reads shoppingid.
        OkGo.<String>post(URLConstance.SHOP_SHOPPINGCART_IFNO)
                .tag(this)
                .params("uid", userId)
                .params("merchantid", shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺获取购物车信息", "店铺获取购物车信息:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                JSONObject info = object.optJSONObject("info");
                                totalMoney = info.optString("price");
                                totalMoneyTv.setText(totalMoney);
                                sum = info.optInt("sum");
                                if (sum == 0) {
                                    shopShopCartRl.setVisibility(View.GONE);
                                    shopShopCartTv.setText("0");
                                } else {
                                    shopShopCartRl.setVisibility(View.VISIBLE);
                                    shopShopCartTv.setText(sum + "");
                                }
                                shoppingId = info.optString("shoppingid");
                                // An empty shoppingid shows a "nothing selected" toast. Otherwise
                                // JieSuanActivity opens with the id under the "shoppingid" key.
                                if(StringUtils.isEmpty(shoppingId)){
                                    Toast.makeText(ShopHomeActivity.this,"没有选中的商品",Toast.LENGTH_SHORT).show();
                                }else {
                                    Intent intent=new Intent(ShopHomeActivity.this, JieSuanActivity.class);
                                    intent.putExtra("shoppingid",shoppingId);
                                    startActivity(intent);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加购物车事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addShopCartEventBus(AddShopCartEventBus bean) {
        // Changes the bar locally instead of fetching the cart again. The event's price is added
        // to the shown total and the badge grows by one. Example: a total of "12.5" and a price of
        // "3" give 15.5, which Kits.StringTools.format2DotsNum formats; a badge of "2" becomes
        // "3". Both view texts are parsed as numbers, so they must hold numeric strings.
        int status = bean.getStatus();
        if (status == 1) {
            String money = totalMoneyTv.getText().toString();
            String price = bean.getPrice();
            double sumNum0 = Double.valueOf(money) + Double.valueOf(price);
            String str0 = Kits.StringTools.format2DotsNum(sumNum0 + "");
            totalMoneyTv.setText(str0);
            // After an add the count is at least one, so the bar is shown even if a zero count had
            // hidden it.
            shopShopCartRl.setVisibility(View.VISIBLE);

            String num = shopShopCartTv.getText().toString();
            String addNum = "1";
            int sumNum = Integer.valueOf(num) + Integer.valueOf(addNum);
            shopShopCartTv.setText(sumNum + "");


        }
    }

    /**
     * 删除购物车事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delShopCartEventBus(DelShopCartEventBus bean) {
        // Mirrors the add handler: it subtracts the price and one item. Example: 15.5 minus 3
        // gives 12.5, and a badge of "1" drops to 0.
        int status = bean.getStatus();
        if (status == 1) {
            String money = totalMoneyTv.getText().toString();
            String price = bean.getPrice();
            double sumNum0 = Double.valueOf(money) - Double.valueOf(price);
            String str0 = Kits.StringTools.format2DotsNum(sumNum0 + "");
            totalMoneyTv.setText(str0);


            String num = shopShopCartTv.getText().toString();
            String addNum = "1";
            int sumNum = Integer.valueOf(num) - Integer.valueOf(addNum);
            // Reaching 0 hides the bar and writes "0", matching what the cart fetch does for an
            // empty cart.
            if(sumNum==0){
                shopShopCartRl.setVisibility(View.GONE);
                shopShopCartTv.setText("0");
            }else {
                shopShopCartTv.setText(sumNum + "");
            }
        }
    }

    /**
     * 设置userid事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(UserIdEventBus bean) {
        // Adopts the new id and passes it to the goods adapter, which is null until the first
        // goods reply. It then fetches the cart for that user.
        userId = bean.getUserId();
        if (shopGoodsAdapter != null) {
            shopGoodsAdapter.setUserId(userId);
        }
        getShopShopCartInfo();
    }

    /**
     * 获取用户
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus bean) {
        // Handles a UserEventBus exactly as userIdEventBus handles its event: it adopts the id,
        // updates the adapter and refreshes the cart.
        userId = bean.getUserId();
        if (shopGoodsAdapter != null) {
            shopGoodsAdapter.setUserId(userId);
        }
        getShopShopCartInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView.
        EventBus.getDefault().unregister(this);
        // Cancels the requests above that are still pending, since each one was tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bar each time the screen returns, for example after the cart or checkout
        // screen. On first start this runs as well as the fetch in initView.
        getShopShopCartInfo();
    }
}
