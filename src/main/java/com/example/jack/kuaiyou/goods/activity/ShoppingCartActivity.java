/*
 * Shows the signed-in user's shopping cart: fetches cart shops and goods from the server, lists
 * them, and keeps the bottom total and select-all box in step with each good's select flag. The
 * cart request fills shopCartBeen and builds a new adapter whose selection hook recomputes the
 * total and select-all state. A top-bar toggle switches the bottom button between checkout and
 * delete. Either action joins the selected goods' ids into one comma-separated string. The total
 * is also recomputed when a ShopPriceEventBus with status 1 arrives, which needs the EventBus
 * register in initView and the unregister in onDestroy.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.adapter.ShoppingCartAdapter;
import com.example.jack.kuaiyou.goods.bean.ShopCartBean;
import com.example.jack.kuaiyou.goods.bean.ShopPriceEventBus;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.net.URLConstance;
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

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.activity_shopping_cart_lv)
    ListView shoppingCartLv;
    @BindView(R.id.activity_shopping_cart_back)
    TextView backTv;
    @BindView(R.id.activity_shopping_cart_all_goods_num)
    TextView goodsAllNum;
    @BindView(R.id.activity_shopping_cart_del_manage)
    TextView delMangeTv;
    @BindView(R.id.activity_shopping_cart_all_check)
    CheckBox  allCheck;
    @BindView(R.id.total_ll)
    LinearLayout  totalLl;
    @BindView(R.id.activity_shopping_cart_total_money)
    TextView totalMoney;
    @BindView(R.id.activity_shopping_jiesuan_num)
    TextView jieSuanTv;
    @BindView(R.id.jiesuan_rl)
    RelativeLayout jiesuanRl;
    /**
     * Holds the cart as parsed from the last successful fetch; each fetch replaces it with a new
     * list, which is handed to that fetch's adapter.
     */
    private List<ShopCartBean> shopCartBeen = new ArrayList<>();
    private int userId;
    private TextView headerView;
    private ShopCartBean shopCartBean;
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Reused as a scratch reference to the current shop's goods by several loops, so its value
     * after any call is just the last shop visited.
     */
    private List<ShopCartBean.GoodsBean> goodsBeen ;
    private ShopCartBean.GoodsBean goodsBean;
    private int status;
    /**
     * Rebuilt from scratch on every press of the bottom button.
     */
    private String shopCartId ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        // Stored user id, 0 if none is saved; it is sent as "uid" with every cart request.
        userId = (int)SPUtils.get(this,"userId",0);
        Log.d("userId","userId:"+userId);

        goodsBeen = new ArrayList<>();

        // Asynchronous: shoppingCartAdapter stays null and the list empty until the response
        // arrives.
        getShopInfo(); //商品信息

        //该界面注册EventBus
        EventBus.getDefault().register(this);

        //点击事件
        delMangeTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        jiesuanRl.setOnClickListener(this);

        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {


            }
        });
        //全选checkBox的点击事件
        allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shopCartBeen starts empty; it and shoppingCartAdapter are filled only after the
                // cart request returns status 1.
                if(shoppingCartAdapter == null){
                    allCheck.setChecked(false);
                    return;
                }
                // By the time the click listener runs, the box has already toggled, so isChecked
                // is the new state the user chose.
                if(allCheck.isChecked()){
                    // Sets both the shop-level and every good's flag so the adapter's rows and
                    // getTotalMoney agree.
                    for(int i=0;i<shopCartBeen.size();i++){
                        shopCartBeen.get(i).setSelect(true);
                        for(int j=0;j<shopCartBeen.get(i).getGoods().size();j++){
                            shopCartBeen.get(i).getGoods().get(j).setSelect(true);
                        }
                    }
                    shoppingCartAdapter.notifyDataSetChanged();

                    totalMoney.setText("¥"+getTotalMoney());
                }else{

                    for(int i=0;i<shopCartBeen.size();i++){
                        shopCartBeen.get(i).setSelect(false);
                        for(int j=0;j<shopCartBeen.get(i).getGoods().size();j++){
                            shopCartBeen.get(i).getGoods().get(j).setSelect(false);
                        }
                    }
                    shoppingCartAdapter.notifyDataSetChanged();

                    totalMoney.setText("¥"+getTotalMoney());
                }

            }
        });
    }

    /**
     * 获取购物车商品列表和数量
     */
    private void getShopInfo() {
        // Any status other than 1 leaves the current list, count and adapter untouched; a body
        // that is not JSON only prints the stack trace.
        OkGo.<String>post(URLConstance.SHOPPING_CART_LIST)
                .params("uid",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            int status = jsonObject.optInt("status");

                            if(status == 1){

                                //获取到的购物车商品数量
                                int shopGoodNum = jsonObject.optInt("count");
                                // The server's "count" drives this label and is also the number of
                                // selected goods at which the select-all box turns on.
                                goodsAllNum.setText("共"+shopGoodNum+"件商品");

                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                shopCartBeen = new ArrayList<>();
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    shopCartBean = new ShopCartBean();
                                    shopCartBean.pareJSON(jsonObject1);
                                    shopCartBeen.add(shopCartBean);
                                }

                                // A fresh adapter is made per fetch, so its hook closes over this
                                // response's jsonObject and its "count".
                                shoppingCartAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, shopCartBeen) {
                                    @Override
                                    protected void onItemSelectChanged() {
                                        totalMoney.setText("¥"+getTotalMoney());

                                        //判断当item中checkBox被点击时，多个item中的checkBox都被选中，则全选checkBox被选中
                                        int selectNum = 0;
                                        for(int i=0;i<shopCartBeen.size();i++){
                                            goodsBeen = shopCartBeen.get(i).getGoods();
                                            for(int j=0;j<goodsBeen.size();j++){
                                                if(goodsBeen.get(j).isSelect()){
                                                    selectNum = selectNum + 1;
                                                    Log.d("选中多少个商品","selectNum:"+selectNum);
                                                    Log.d("购物车的商品数量","shopGoodNum:"+jsonObject.optInt("count"));
                                                    if(selectNum<jsonObject.optInt("count")){

                                                        allCheck.setChecked(false);
                                                    }else if(selectNum == jsonObject.optInt("count")){
                                                        allCheck.setChecked(true);
                                                    }
                                                }else{
                                                    allCheck.setChecked(false);
                                                }

                                            }

                                        }

                                    }
                                };

                                shoppingCartLv.setAdapter(shoppingCartAdapter);
                                // Set after the adapter is attached; the adapter receives the same
                                // uid used by the cart requests.
                                shoppingCartAdapter.setUserId(userId);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_shopping_cart_back://返回键的点击事件
                finish();
                break;
            case R.id.activity_shopping_cart_del_manage://管理
                // "管理" mode hides the total row and relabels the bottom button to delete; pressing
                // again restores checkout. The label text is the only record of the mode.
                if(delMangeTv.getText().equals("管理")){
                    delMangeTv.setText("结算");
                    totalLl.setVisibility(View.GONE);
                    jieSuanTv.setText("删除");
                }else if(delMangeTv.getText().equals("结算")){
                    delMangeTv.setText("管理");
                    totalLl.setVisibility(View.VISIBLE);
                    jieSuanTv.setText("结算");
                }
                break;
            case R.id.jiesuan_rl:
                // Joins ids of all selected goods in list order, e.g. selected ids 5 and 9 give
                // "5,9"; with no list loaded yet it stays empty.
                shopCartId = "";

                for(int i=0;i<shopCartBeen.size();i++){
                    goodsBeen = shopCartBeen.get(i).getGoods();
                    for(int j=0;j<goodsBeen.size();j++){
                        if(goodsBeen.get(j).isSelect()){
                            int id = goodsBeen.get(j).getId();

                            // The first id goes in without a leading comma.
                            if(StringUtils.isEmpty(shopCartId)){
                                shopCartId = shopCartId+id;
                            }else{
                                shopCartId = shopCartId+","+id;
                            }
                        }
                    }
                }
                Log.d("选中商品的购物车id","shopCartId:"+shopCartId);
                //结算
                if(jieSuanTv.getText().equals("结算")){
                    if(StringUtils.isEmpty(shopCartId)){
                        Toast.makeText(this,"没有选中的商品",Toast.LENGTH_SHORT).show();
                    }else {
                        JieSuan(shopCartId);
                    }
                }else if(jieSuanTv.getText().equals("删除")){
                    //删除商品
                    if(StringUtils.isEmpty(shopCartId)){
                        Toast.makeText(this,"没有选中的商品",Toast.LENGTH_SHORT).show();
                    }else {
                        DelGoods(shopCartId);
                    }
                }
                break;
        }
    }


    /**
     * 删除购物车商品
     */
    private void DelGoods(String shoppingIds) {
        Log.d("选中商品拼接的id","shopCartId:"+shoppingIds);
        OkGo.<String>post(URLConstance.SHOPPING_CART_DEL)
                .params("uid",userId)
                .params("shoppingid",shoppingIds)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("选中商品拼接的id","response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");

                            if(status == 1){
                                Log.d("选中商品拼接的id","response:"+response.body());

                                // The refetch is asynchronous, so the reset below shows right
                                // away, before the new list arrives.
                                getShopInfo();//重新刷新界面

                                totalMoney.setText("¥0.0");
                                allCheck.setChecked(false);

                            }else{
                                String message = jsonObject.optString("message");
                                Toast.makeText(ShoppingCartActivity.this,message,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 结算
     */
    private void JieSuan(String shoppingIds) {
        Intent intent = new Intent(this,JieSuanActivity.class);
        intent.putExtra("shoppingid",shoppingIds);
        startActivity(intent);
    }

    /**
     * 获得总共的钱数
     */
    private  String getTotalMoney() {
        double totalM = 0;
        for(int i=0;i<shopCartBeen.size();i++){
            goodsBeen = shopCartBeen.get(i).getGoods();
            for(int j=0;j<goodsBeen.size();j++){
                if(goodsBeen.get(j).isSelect()){
                    int num = goodsBeen.get(j).getGoods_sum();
                    Log.d("选中商品数量","num:"+num);
                    Log.d("选中商品数量","price:"+goodsBeen.get(j).getPrice());
                    totalM = totalM + num*(Double.parseDouble(goodsBeen.get(j).getPrice()));
                }
            }
        }
        return Kits.StringTools.format2DotsNum(totalM+"");
    }

    /**
     * 接收eventbus
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePriceEventBus(ShopPriceEventBus shopPriceEventBus){
        if(shopPriceEventBus.getStatus() == 1){

            totalMoney.setText("¥"+getTotalMoney());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);

    }



}
