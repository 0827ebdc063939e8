/*
 * Builds a product showcase screen from two POST requests: one returns a category list, the other
 * returns four product sections under the keys "discountlist", "hotlist", "highlist" and
 * "fruitslist". onCreate binds the views with ButterKnife, reads the stored user id, registers
 * with EventBus and then sends both requests. Each response callback parses JSON objects into bean
 * lists and picks a layout for each section by its item count. One or two items get a vertical
 * list, three get a three-column grid, and four items (in the first two sections only) fill fixed
 * image slots directly. Tapping a product opens GoodsDetailsActivity with its "goodId", and
 * tapping a category opens ZbTypeActivity with the full category lists.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.goods.activity.GoodsDetailsActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.adapter.SqzbSpjxAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbSpjxThreeAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbThzqAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbThzqThreeAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbTypeAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbXghAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbXghThreeAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbYxAdapter;
import com.example.jack.kuaiyou.recommend.adapter.SqzbYxThreeAdapter;
import com.example.jack.kuaiyou.recommend.bean.SpecialAreaBean;
import com.example.jack.kuaiyou.recommend.bean.SpjxBean;
import com.example.jack.kuaiyou.recommend.bean.SqzbTypeBean;
import com.example.jack.kuaiyou.recommend.bean.XghBean;
import com.example.jack.kuaiyou.recommend.bean.YouHuiBean;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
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

/**
 * Holds each section's parsed beans and adapters in fields, so the click listeners created inside
 * the response callbacks can read the same lists later by index.
 */
public class SqzbActivity extends AppCompatActivity {

    @BindView(R.id.activity_sqzb_back)
    ImageView backImg;
    @BindView(R.id.activity_sqzb_shopping_cart_rl)
    RelativeLayout shopCartRl;
    @BindView(R.id.back_rl)
    RelativeLayout backRl;

    /**
     * Grid of categories, filled by getTypeList once the type-list response arrives.
     */
    @BindView(R.id.activity_sqzb_type_rv)
    RecyclerView typeRv;
    /**
     * Rebuilt on every type-list response; its order matches the order of the "list" array in the
     * JSON.
     */
    private List<SqzbTypeBean> been;
    /**
     * Scratch reference for the bean being parsed; each loop pass assigns a new instance, so the
     * list entries are distinct objects.
     */
    private SqzbTypeBean bean;
    private SqzbTypeAdapter adapter;
    /**
     * Parallel to typeIds: entry i of both lists describes the same category, and both lists are
     * sent together to ZbTypeActivity.
     */
    private ArrayList<String> types;
    private ArrayList<Integer> typeIds;

    /**
     * Outer container of the "discountlist" section; it is hidden when that array is empty.
     */
    @BindView(R.id.thzq_rl)
    RelativeLayout thTotalRl;
    @BindView(R.id.activity_thzq_rv)
    RecyclerView thzqRv;
    private SqzbThzqAdapter thzqAdapter;
    /**
     * Filled from "discountlist" by getArea; the four-slot click listeners read it by fixed index
     * at click time.
     */
    private List<YouHuiBean> youHuiBeen;
    private YouHuiBean youHuiBean;
    /**
     * Used instead of thzqAdapter when exactly three discount items arrive, with a three-column
     * grid.
     */
    private SqzbThzqThreeAdapter sqzbThzqThreeAdapter;

    @BindView(R.id.xgh_rl)
    RelativeLayout xghTotalRl;
    @BindView(R.id.activity_sqzb_xgh_rv)
    RecyclerView xghRv;
    /**
     * Filled from "fruitslist"; shown with xghAdapter for one or two items, or with
     * sqzbXghThreeAdapter for three.
     */
    private List<XghBean> xghBeen;
    private XghBean xghBean;
    private SqzbXghAdapter xghAdapter;
    private SqzbXghThreeAdapter sqzbXghThreeAdapter;

    @BindView(R.id.activity_yxzq_rv)
    RecyclerView yxRv;
    @BindView(R.id.yxzq_rl)
    RelativeLayout yxTotalRl;
    /**
     * Filled from "hotlist"; the four-slot branch reads entries 0 to 3 for images, names, the
     * price and click targets.
     */
    private List<SpecialAreaBean> specialAreaBeen;
    private SpecialAreaBean specialAreaBean;
    private SqzbYxAdapter yxAdapter;
    private SqzbYxThreeAdapter sqzbYhThreeAdapter;

    @BindView(R.id.activity_sqzb_spjx_rv)
    RecyclerView spjxRv;
    @BindView(R.id.spjx_rl)
    RelativeLayout spTotalRl;
    /**
     * Filled from "highlist"; shown with spjxAdapter for one or two items, or with threeAdapter
     * for three.
     */
    private List<SpjxBean> spjxBeen;
    private SpjxBean spjxBean;
    private SqzbSpjxAdapter spjxAdapter;
    private SqzbSpjxThreeAdapter threeAdapter;

    // 特惠专区
    @BindView(R.id.thzq_four_goods_rl)
    RelativeLayout thfourRl;
    /**
     * Image and name views for the four fixed discount slots; slot n shows youHuiBeen entry n-1
     * when exactly four discount items arrive.
     */
    @BindView(R.id.thzq_four_goods_one_good_img)
    ImageView thFourGoodsOneImg;
    @BindView(R.id.thzq_four_goods_two_good_img)
    ImageView thFourGoodsTwoImg;
    @BindView(R.id.thzq_four_goods_three_good_img)
    ImageView thFourGoodsThreeImg;
    @BindView(R.id.thzq_four_goods_four_good_img)
    ImageView thFourGoodsFourImg;
    @BindView(R.id.thzq_four_goods_one_good_name)
    TextView thFourGoodsOneName;
    @BindView(R.id.thzq_four_goods_two_good_name)
    TextView thFourGoodsTwoName;
    @BindView(R.id.thzq_four_goods_three_good_name)
    TextView thFourGoodsThreeName;
    @BindView(R.id.thzq_four_goods_four_good_name)
    TextView thFourGoodsFourName;

    // 优享专区
    @BindView(R.id.yxzq_four_goods_ll)
    LinearLayout yxfourRl;
    /**
     * Image and name views for the four fixed hotlist slots; slot n shows specialAreaBeen entry
     * n-1 when exactly four hotlist items arrive.
     */
    @BindView(R.id.yxzq_four_goods_one_good_img)
    ImageView yxFourGoodsOneImg;
    @BindView(R.id.yxzq_four_goods_two_good_img)
    ImageView yxFourGoodsTwoImg;
    @BindView(R.id.yxzq_four_goods_three_good_img)
    ImageView yxFourGoodsThreeImg;
    @BindView(R.id.yxzq_four_goods_four_good_img)
    ImageView yxFourGoodsFourImg;
    @BindView(R.id.yxzq_four_goods_one_good_name)
    TextView yxFourGoodsOneName;
    @BindView(R.id.yxzq_four_goods_two_good_name)
    TextView yxFourGoodsTwoName;
    @BindView(R.id.yxzq_four_goods_three_good_name)
    TextView yxFourGoodsThreeName;
    @BindView(R.id.yxzq_four_goods_four_good_name)
    TextView yxFourGoodsFourName;
    /**
     * Only the fourth hotlist slot has a price view, so only specialAreaBeen entry 3 has its price
     * shown.
     */
    @BindView(R.id.yxzq_four_goods_four_good_price)
    TextView yxFourGoodsFourPrice;

    /**
     * Kept from ButterKnife.bind; the binding is not released anywhere in this class.
     */
    private Unbinder unbinder;
    /**
     * Read from SPUtils with a default of 0 when nothing is stored, sent as "uid" by getArea, and
     * overwritten by userEventBus.
     */
    private int userId;
    /**
     * Sent as the "page" parameter of the section request; nothing in this class changes it from
     * 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the current content view.
        setContentView(R.layout.activity_sqzb);
        unbinder = ButterKnife.bind(this);
        // initView must run before initData: it reads userId, and getArea sends that value as
        // "uid" as soon as it is called.
        initView();
        initData();
    }

    public void initView(){
        // Makes the status and navigation bars transparent so the layout can draw behind them.
        ImmersionBar.with(this)
                .transparentBar()
                .init();
        // SPUtils.get returns an Object, and the cast expects the stored value to be an Integer;
        // the default 0 is autoboxed, so it also casts.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" +userId);
        // Registration lets userEventBus receive UserEventBus posts; onDestroy undoes it, so each
        // register call is paired with one unregister.
        EventBus.getDefault().register(this);
    }

    public void initData(){
        // Both requests are sent one after the other without waiting, so their callbacks can
        // arrive in either order; neither callback depends on the other.
        getTypeList();
        getArea();
        // The whole back area, not just the arrow image, closes the screen.
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /** 类型列表 */
    private void getTypeList(){
        // Created fresh before the request. The category click listener captures these fields, so
        // it sends whatever the lists hold at tap time.
        types = new ArrayList<>();
        typeIds = new ArrayList<>();
        // The category request carries no parameters.
        OkGo.<String>post(URLConstance.SQZB_TYPE_LIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("快友生鲜>>", "response：" +response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // optInt yields 0 when "status" is missing, so any value other than 1,
                            // including a missing one, skips rendering without an error.
                            int status = object.optInt("status");
                            if (status == 1){
                                // The "list" array is read only after status 1 is confirmed.
                                JSONArray array = object.optJSONArray("list");
                                // A new list for each response, so categories are not duplicated
                                // if this callback runs again.
                                been = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean = new SqzbTypeBean();
                                    // Each bean fills its own fields from one JSON object through
                                    // its pareJSON method.
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                    // been started empty in this response, so been.get(i) is the
                                    // bean just added and index i stays aligned across been, types
                                    // and typeIds.
                                    types.add(been.get(i).getTypename());
                                    typeIds.add(been.get(i).getId());
                                    // Logs the whole id list so far on every pass, so the last
                                    // line shows the complete list.
                                    Log.d("Types>>", "sqzbTypeId：" +typeIds);
                                }

                                adapter = new SqzbTypeAdapter(SqzbActivity.this, been);
                                // Four columns: for example, ten categories lay out as rows of 4,
                                // 4 and 2.
                                typeRv.setLayoutManager(new GridLayoutManager(SqzbActivity.this, 4));
                                typeRv.setAdapter(adapter);

                                // The adapter reports the tapped position and that category's id.
                                adapter.setListener(new SqzbTypeAdapter.typeClickListener() {
                                    @Override
                                    public void click(int position, int id) {
                                        Intent intent = new Intent(SqzbActivity.this, ZbTypeActivity.class);
                                        // Passing both full lists plus the tapped position lets
                                        // the next screen rebuild every category and know which
                                        // one was chosen; for a tap on the third category, pos is
                                        // 2 and id is typeIds.get(2).
                                        intent.putStringArrayListExtra("types", types);
                                        intent.putIntegerArrayListExtra("typeIds", typeIds);
                                        intent.putExtra("pos", position);
                                        intent.putExtra("id", id);
                                        // The chosen id is also stored under "sqzbTypeId" before
                                        // the new screen starts, so code that reads that key finds
                                        // the latest selection.
                                        SPUtils.put(SqzbActivity.this, "sqzbTypeId", id);
                                        Log.d("Types>>", "sqzbTypeId：" +id);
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
     * Requests the four product sections for the current userId and page, then renders each
     * section from its own JSON array in a fixed order: discount, hotlist, highlist, fruitslist.
     */
    private void getArea(){
        // All four lists start empty on each call, so list index i matches array index i for every
        // section, as the fixed-slot branches assume.
        youHuiBeen = new ArrayList<>();
        specialAreaBeen = new ArrayList<>();
        xghBeen = new ArrayList<>();
        spjxBeen = new ArrayList<>();
        // userId and page are read when the request is built, so a later change to userId does not
        // affect a request already sent.
        OkGo.<String>post(URLConstance.SQZB_TYPE_HOME)
                .params("uid", userId)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            // When status is not 1, no section is touched, and every section keeps
                            // the state set by the layout.
                            if (status == 1){
                                // 特惠专区
                                JSONArray array = object.optJSONArray("discountlist");
                                // An empty array hides the whole section container, including its
                                // title area, instead of leaving an empty list on screen.
                                if (array.length() == 0){
                                    thTotalRl.setVisibility(View.GONE);
                                } else {
                                    // Every item is parsed before any layout is chosen, because
                                    // the branch below depends on the total count.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object1 = array.optJSONObject(i);
                                        youHuiBean = new YouHuiBean();
                                        youHuiBean.pareJSON(object1);
                                        youHuiBeen.add(youHuiBean);
                                    }

                                    // One or two items: a vertical linear list, one row per item.
                                    if (array.length() > 0 && array.length() < 3){
                                        thzqRv.setVisibility(View.VISIBLE);
                                        Log.d("特惠专区>>", "1或2种商品：" +youHuiBeen.size());
                                        thzqAdapter = new SqzbThzqAdapter(SqzbActivity.this, youHuiBeen);
                                        thzqRv.setLayoutManager(new LinearLayoutManager(SqzbActivity.this));
                                        thzqRv.setAdapter(thzqAdapter);
                                        // The adapter passes the product id of the tapped row,
                                        // which becomes "goodId" for the detail screen.
                                        thzqAdapter.setListener(new SqzbThzqAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (array.length() == 3){
                                        thzqRv.setVisibility(View.VISIBLE);
                                        Log.d("特惠专区>>", "3种商品：" +youHuiBeen.size());
                                        sqzbThzqThreeAdapter = new SqzbThzqThreeAdapter(SqzbActivity.this, youHuiBeen);
                                        // The span count of 3 matches the item count, which gives
                                        // a single row.
                                        thzqRv.setLayoutManager(new GridLayoutManager(SqzbActivity.this, 3));
                                        thzqRv.setAdapter(sqzbThzqThreeAdapter);
                                        sqzbThzqThreeAdapter.setListener(new SqzbThzqThreeAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (array.length() == 4){
                                        thfourRl.setVisibility(View.VISIBLE);
                                        // Glide loads each image URL asynchronously into its slot;
                                        // slots 1 to 4 map to list indexes 0 to 3.
                                        Glide.with(SqzbActivity.this).load(youHuiBeen.get(0).getGoods_img()).into(thFourGoodsOneImg);
                                        thFourGoodsOneName.setText("¥" + youHuiBeen.get(0).getActivity_name());
                                        Glide.with(SqzbActivity.this).load(youHuiBeen.get(1).getGoods_img()).into(thFourGoodsTwoImg);
                                        thFourGoodsTwoName.setText("¥" +youHuiBeen.get(1).getActivity_name());
                                        Glide.with(SqzbActivity.this).load(youHuiBeen.get(2).getGoods_img()).into(thFourGoodsThreeImg);
                                        thFourGoodsThreeName.setText("¥" + youHuiBeen.get(2).getActivity_name());
                                        Glide.with(SqzbActivity.this).load(youHuiBeen.get(3).getGoods_img()).into(thFourGoodsFourImg);
                                        thFourGoodsFourName.setText("¥" + youHuiBeen.get(3).getActivity_name());
                                        // Each listener reads youHuiBeen at click time with a
                                        // fixed index. Nothing clears the list after parsing, so
                                        // indexes 0 to 3 stay valid while the screen is open.
                                        thFourGoodsOneImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", youHuiBeen.get(0).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        thFourGoodsTwoImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", youHuiBeen.get(1).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        thFourGoodsThreeImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", youHuiBeen.get(2).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        thFourGoodsFourImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", youHuiBeen.get(3).getId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }

                                // 优享专区
                                JSONArray array2 = object.optJSONArray("hotlist");
                                // The hotlist section follows the same count-based rules as the
                                // discount section, but it reads goods names rather than activity
                                // names.
                                if (array2.length() == 0){
                                    yxTotalRl.setVisibility(View.GONE);
                                } else {
                                    // Parsed fully first, as with the discount section, so the
                                    // count checks below see the final size.
                                    for (int i = 0; i < array2.length(); i++) {
                                        JSONObject object1 = array2.optJSONObject(i);
                                        specialAreaBean = new SpecialAreaBean();
                                        specialAreaBean.pareJSON(object1);
                                        specialAreaBeen.add(specialAreaBean);
                                    }

                                    // One or two hotlist items: a vertical linear list.
                                    if (array2.length() > 0 && array2.length() < 3) {
                                        yxRv.setVisibility(View.VISIBLE);
                                        yxAdapter = new SqzbYxAdapter(SqzbActivity.this, specialAreaBeen);
                                        yxRv.setLayoutManager(new LinearLayoutManager(SqzbActivity.this));
                                        yxRv.setAdapter(yxAdapter);
                                        yxAdapter.setListener(new SqzbYxAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (array2.length() == 3) {
                                        yxRv.setVisibility(View.VISIBLE);
                                        Log.d("优享专区>>", "3种商品：" + specialAreaBeen.size());
                                        sqzbYhThreeAdapter = new SqzbYxThreeAdapter(SqzbActivity.this, specialAreaBeen);
                                        yxRv.setLayoutManager(new GridLayoutManager(SqzbActivity.this, 3));
                                        yxRv.setAdapter(sqzbYhThreeAdapter);
                                        // The three-column hotlist adapter's setListener takes the
                                        // listener interface declared by SqzbYxAdapter, so both
                                        // hotlist adapters share one callback type.
                                        sqzbYhThreeAdapter.setListener(new SqzbYxAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (array2.length() == 4){
                                        yxfourRl.setVisibility(View.VISIBLE);
                                        Glide.with(SqzbActivity.this).load(specialAreaBeen.get(0).getGoods_img()).into(yxFourGoodsOneImg);
                                        yxFourGoodsOneName.setText("¥" + specialAreaBeen.get(0).getGoods_name());
                                        Glide.with(SqzbActivity.this).load(specialAreaBeen.get(1).getGoods_img()).into(yxFourGoodsTwoImg);
                                        yxFourGoodsTwoName.setText("¥" + specialAreaBeen.get(1).getGoods_name());
                                        Glide.with(SqzbActivity.this).load(specialAreaBeen.get(2).getGoods_img()).into(yxFourGoodsThreeImg);
                                        yxFourGoodsThreeName.setText("¥" + specialAreaBeen.get(2).getGoods_name());
                                        Glide.with(SqzbActivity.this).load(specialAreaBeen.get(3).getGoods_img()).into(yxFourGoodsFourImg);
                                        yxFourGoodsFourName.setText("¥" + specialAreaBeen.get(3).getGoods_name());
                                        // Only slot four has a price view. The text is "¥"
                                        // followed by getPrice(), so a price of 12.5 displays as
                                        // "¥12.5".
                                        yxFourGoodsFourPrice.setText("¥" + specialAreaBeen.get(3).getPrice());
                                        // As in the discount section, each listener reads its
                                        // entry by fixed index at click time.
                                        yxFourGoodsOneImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", specialAreaBeen.get(0).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        yxFourGoodsTwoImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", specialAreaBeen.get(1).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        yxFourGoodsThreeImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", specialAreaBeen.get(2).getId());
                                                startActivity(intent);
                                            }
                                        });
                                        yxFourGoodsFourImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", specialAreaBeen.get(3).getId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }

                                // 尚品精选
                                JSONArray array3 = object.optJSONArray("highlist");
                                // The highlist section hides its container when empty and, unlike
                                // the first two sections, has only the list and grid layouts.
                                if (array3.length() == 0){
                                    spTotalRl.setVisibility(View.GONE);
                                } else {
                                    for (int i = 0; i < array3.length(); i++) {
                                        JSONObject object1 = array3.optJSONObject(i);
                                        spjxBean = new SpjxBean();
                                        spjxBean.pareJSON(object1);
                                        spjxBeen.add(spjxBean);
                                    }
                                    // The count checks cover one to three items; with four or
                                    // more, the beans are parsed but no branch attaches an
                                    // adapter.
                                    if (array3.length() > 0 && array3.length() < 3){
                                        Log.d("尚品精选>>", "1或2种商品：" +spjxBeen.size());
                                        spjxAdapter = new SqzbSpjxAdapter(SqzbActivity.this, spjxBeen);
                                        spjxRv.setLayoutManager(new LinearLayoutManager(SqzbActivity.this));
                                        spjxRv.setAdapter(spjxAdapter);
                                        spjxAdapter.setListener(new SqzbSpjxAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (array3.length() == 3){
                                        Log.d("尚品精选>>", "3种商品：" +spjxBeen.size());
                                        threeAdapter = new SqzbSpjxThreeAdapter(SqzbActivity.this, spjxBeen);
                                        spjxRv.setLayoutManager(new GridLayoutManager(SqzbActivity.this, 3));
                                        spjxRv.setAdapter(threeAdapter);
                                        threeAdapter.setListener(new SqzbSpjxThreeAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }

                                // 鲜果汇
                                JSONArray array4 = object.optJSONArray("fruitslist");
                                // The fruitslist section follows the same rules as highlist:
                                // hidden when empty, linear for one or two items, a three-column
                                // grid for three.
                                if (array4.length() == 0){
                                    xghTotalRl.setVisibility(View.GONE);
                                } else {
                                    // Parsing adds to xghBeen, which getArea emptied before the
                                    // request, so the list size equals the array length.
                                    for (int i = 0; i < array4.length(); i++) {
                                        JSONObject object1 = array4.optJSONObject(i);
                                        xghBean = new XghBean();
                                        xghBean.pareJSON(object1);
                                        xghBeen.add(xghBean);
                                    }
                                    // One or two items: a vertical list; the tapped item's id is
                                    // passed on as "goodId".
                                    if (array4.length() > 0 && array4.length() < 3){
                                        Log.d("鲜果汇>>", "1或2种商品：" +xghBeen.size());
                                        xghAdapter = new SqzbXghAdapter(SqzbActivity.this, xghBeen);
                                        xghRv.setLayoutManager(new LinearLayoutManager(SqzbActivity.this));
                                        xghRv.setAdapter(xghAdapter);
                                        xghAdapter.setListener(new SqzbXghAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (array4.length() == 3){
                                        Log.d("鲜果汇>>", "3种商品：" +xghBeen.size());
                                        sqzbXghThreeAdapter = new SqzbXghThreeAdapter(SqzbActivity.this, xghBeen);
                                        xghRv.setLayoutManager(new GridLayoutManager(SqzbActivity.this, 3));
                                        xghRv.setAdapter(sqzbXghThreeAdapter);
                                        sqzbXghThreeAdapter.setListener(new SqzbXghThreeAdapter.onItemClickListener() {
                                            @Override
                                            public void click(int position, int id) {
                                                Intent intent = new Intent(SqzbActivity.this, GoodsDetailsActivity.class);
                                                intent.putExtra("goodId", id);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Sections are rendered one after another inside a single try, so a
                            // parse failure partway through leaves the earlier sections already
                            // shown and skips the later ones.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread. The handler only replaces userId; it
     * does not send getArea again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus eventBus){
        userId = eventBus.getUserId();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in initView, so EventBus stops delivering
        // events to this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
