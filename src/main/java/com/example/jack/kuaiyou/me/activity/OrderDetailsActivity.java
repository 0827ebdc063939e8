/*
 * Displays one order fetched from the server: initView reads the order id from the launching
 * intent and the user id from SPUtils, then getOrderDetails posts both and, in the response
 * callback, parses the reply into an OrderDetailsBean. The bean's type picks one of three panels
 * to show, merchant (3), errand (1) or housekeeping (2), and hides the other two. The callback
 * stores type, status, delivery mode and goods in fields, and the branches below read those
 * fields. Every view is filled from that one callback, so nothing shows order data until the
 * request returns.
 */
package com.example.jack.kuaiyou.me.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.OrderDetailsBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.activity_order_details_back)
    TextView backTv;
    @BindView(R.id.activity_order_details_order_id)
    TextView orderNumTv;
    @BindView(R.id.activity_order_details_create_time)
    TextView orderTimeTv;
    @BindView(R.id.activity_order_details_status)
    TextView orderDetilsStatusTv;
    //商家
    @BindView(R.id.activity_order_details_shangjia_ll)
    LinearLayout shangjiaLl;
    @BindView(R.id.activity_order_details_shop_name)
    TextView shopNameTv;
    @BindView(R.id.activity_order_details_sj_pstype)
    TextView sjPsTypeTv;
    @BindView(R.id.activity_order_details_sj_address_type)
    TextView sjAddressTypeTv;
    @BindView(R.id.activity_order_details_sj_address)
    TextView sjAddressTv;
    @BindView(R.id.activity_order_details_ps_person_name)
    TextView psPersonNameTv;
    @BindView(R.id.activity_order_details_ps_person_info)
    LinearLayout psPersonInfoLl;
    /**
     * yhPriceTv is bound to the "youhui" id and youhuiPriceTv to the "yh_price" id. The merchant
     * branch writes the same discount price into both, so swapping them changes nothing on screen.
     */
    @BindView(R.id.activity_order_details_youhui)
    TextView yhPriceTv;
    @BindView(R.id.activity_order_details_yh_price)
    TextView youhuiPriceTv;
    @BindView(R.id.activity_order_details_remark)
    TextView sjRemarkTv;
    @BindView(R.id.activity_order_details_goods_num)
    TextView goodNumTv;
    @BindView(R.id.activity_order_details_xiaoji)
    TextView xjMoneyTv;
    @BindView(R.id.activity_order_details_shiji)
    TextView sjMoneyTv;

    /**
     * Empty container that CommonViewsUtils.addDetailsGoodsInfo fills with one row per goods
     * entry, in the merchant branch only.
     */
    @BindView(R.id.activity_order_details_goods_container)
    LinearLayout addGoodsLl;
    //跑腿
    @BindView(R.id.activity_order_details_paotui_ll)
    LinearLayout paotuiLl;

    @BindView(R.id.activity_order_details_paotui_price)
    TextView ptPriceTv;
    @BindView(R.id.activity_order_details_paotui_price_type)
    TextView ptPriceType;
    @BindView(R.id.activity_order_details_paotui_qhcode)
    TextView ptQhCode;
    /**
     * These ids come from the errand item layout, not the activity layout. They still resolve here
     * because the errand panel includes them.
     */
    @BindView(R.id.item_paotui_type_qu_address)
    TextView beginAddressTv;
    @BindView(R.id.item_paotui_type_qu_name)
    TextView beginNameTv;
    @BindView(R.id.item_paotui_type_qu_phone_num)
    TextView beginPhoneTv;
    @BindView(R.id.item_paotui_type_shou_address)
    TextView finishAddressTv;
    @BindView(R.id.item_paotui_type_shou_name)
    TextView finishNameTv;
    @BindView(R.id.item_paotui_type_shou_phone_num)
    TextView finishPhoneTv;
    @BindView(R.id.activity_order_details_paotui_weight)
    TextView weightTv;
    @BindView(R.id.activity_order_details_paotui_remark)
    TextView ptRemarkTv;

    //家政
    @BindView(R.id.activity_order_details_jiazheng_ll)
    LinearLayout jiazhengLl;
    /**
     * Avatar for the housekeeping panel, loaded with Glide from the service avatar URL.
     */
    @BindView(R.id.activity_order_details_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_order_details_jiazheng_name)
    TextView jzNameTv;
    @BindView(R.id.item_jiazheng_type_tv)
    TextView jzContentTv;
    @BindView(R.id.item_jiazheng_type_topic_money_tv)
    TextView jzMoneyTv;
    @BindView(R.id.item_jiazheng_fw_address)
    TextView fwAddressTv;
    @BindView(R.id.item_jiazheng_fw_time)
    TextView jzFwTimeTv;
    @BindView(R.id.item_jiazheng_fw_price)
    TextView jzPriceTv;
    @BindView(R.id.item_jiazheng_fw_remark)
    TextView jzRemarkTv;

    /**
     * Holds the last parsed order. It stays null until a response with status 1 arrives, and the
     * callback uses that null to tell that there is nothing to show.
     */
    private OrderDetailsBean bean;
    private List<OrderDetailsBean> been;
    /**
     * Starts as an empty list in getOrderDetails and is replaced by the bean's goods list once a
     * successful response is parsed.
     */
    private List<OrderDetailsBean.GoodslistBean> goodsBeen;
    //订单类型
    private int orderType;
    //订单id、用户id
    private int orderId, userId;
    //配送类型
    private int psType;
    private int status;
    private String psPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {


    }

    /**
     * Reads the ids, starts the request, then wires the back button. The request is asynchronous,
     * so this method returns before any order data arrives.
     */
    @Override
    protected void initView() {
        //获取传递进来的订单id
        orderId = getIntent().getIntExtra("orderId", 0);
        // Falls back to 0 when no user id has been stored.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        Log.d("订单id", "orderId:" + orderId);
        //获取订单详情
        getOrderDetails();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whichever activity opened it.
                finish();
            }
        });


    }

    /**
     * Posts uid and orderid as form parameters, then fills the screen from the JSON reply. A non-1
     * status or a JSON parse error leaves every view as the layout defined it.
     */
    private void getOrderDetails() {
        // Resets the goods list before each request, so a failed reply never leaves stale goods
        // from an earlier order.
        goodsBeen = new ArrayList<>();
        //请求订单详情
        OkGo.<String>post(URLConstance.ORDER_DETAILS_LIST)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Throws JSONException if the body is not a JSON object. The catch
                            // below only prints the trace, so the screen stays unfilled.
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt returns 0 when "status" is missing, so a reply without that
                            // key counts as a failure.
                            if (jsonObject.optInt("status") == 1){
                                JSONObject object = jsonObject.optJSONObject("info");
                                //获取数据
                                bean = new OrderDetailsBean();
                                // The bean is built and assigned only on success. On the first
                                // request a failure leaves bean null, and the null check right
                                // after stops the callback there.
                                bean.pareJSON(object);
                            }
                            //请求失败时没有数据可显示
                            if (bean == null) {
                                return;
                            }

                            //获取订单类型
                            orderType = bean.getType();
                            //获取配送费
                            psPrice = bean.getErrand_price();
                            //获取商品
                            goodsBeen = bean.getGoodslist();
                            //获取配送类型
                            psType = bean.getMerchant_errand();
                            //订单状态
                            status = bean.getStatus();
                            //下单时间
                            orderTimeTv.setText(bean.getCreatetime());
                            //订单编号
                            orderNumTv.setText(bean.getOrdersn());
                            // Merchant orders. Status 0–6 each map to a fixed label and any other
                            // value leaves the status text unchanged. Delivery mode 1 or 2 picks
                            // the address label. The goods count shown is the number of entries in
                            // the goods list, so a list of three entries shows "共3件".
                            if (orderType == 3) {
                                //商家订单
                                shangjiaLl.setVisibility(View.VISIBLE);
                                paotuiLl.setVisibility(View.GONE);
                                jiazhengLl.setVisibility(View.GONE);
                                // Status runs from 0 (awaiting payment) through 6 (awaiting
                                // review). This branch checks the values in order and stops at the
                                // first match.
                                if (status == 0) {
                                    orderDetilsStatusTv.setText("等待付款");
                                } else if (status == 1) {
                                    orderDetilsStatusTv.setText("等待接单");
                                } else if (status == 2) {
                                    orderDetilsStatusTv.setText("等待跑腿接单");
                                } else if (status == 3) {
                                    orderDetilsStatusTv.setText("等待跑腿取货");
                                } else if (status == 4) {
                                    orderDetilsStatusTv.setText("等待送货");
                                } else if (status == 5) {
                                    orderDetilsStatusTv.setText("等待确认收货");
                                } else if (status == 6) {
                                    orderDetilsStatusTv.setText("待评价");
                                }
                                //商家名称
                                shopNameTv.setText(bean.getService_name());
                                //配送类型
                                if (psType ==1){
                                    // Mode 1 is delivery: the finish address is labelled as the
                                    // receiving address and the courier row is shown with the
                                    // courier's name.
                                    sjPsTypeTv.setText("配送");
                                    sjAddressTypeTv.setText("收货地址");
                                    sjAddressTv.setText(bean.getFinish_address());
                                    psPersonInfoLl.setVisibility(View.VISIBLE);
                                    //配送人员
                                    psPersonNameTv.setText(bean.getErrand_name());
                                }else if (psType == 2){
                                    // Mode 2 is self-pickup. It uses the same finish_address
                                    // field, labelled as the pickup address, and hides the courier
                                    // row. Any other mode leaves these three views untouched.
                                    sjPsTypeTv.setText("自取");
                                    sjAddressTypeTv.setText("取货地址");
                                    sjAddressTv.setText(bean.getFinish_address());
                                    psPersonInfoLl.setVisibility(View.GONE);
                                }
                                //优惠价
                                youhuiPriceTv.setText("¥ "+bean.getDiscount_price());
                                //订单备注
                                sjRemarkTv.setText(bean.getRemark());
                                //商品
                                goodNumTv.setText("共" + bean.getGoodslist().size() + "件");
                                //小计
                                xjMoneyTv.setText("小计：¥" + bean.getSum_price());
                                //实际价
                                sjMoneyTv.setText("¥ "+bean.getActual_price());
                                //优惠价
                                yhPriceTv.setText("¥ "+bean.getDiscount_price());
                                //向布局中添加商品
                                CommonViewsUtils.addDetailsGoodsInfo(OrderDetailsActivity.this, goodsBeen, addGoodsLl);

                            } else if (orderType == 1) {
                                //跑腿订单
                                shangjiaLl.setVisibility(View.GONE);
                                // Errand orders. The price shown depends on status: 0–2 show the
                                // press price and keep the layout's own price label, while 3–6
                                // relabel it as "跑腿费用" and show the actual price. Status 4, for
                                // example, shows the label "跑腿费用" and actual price + "元".
                                paotuiLl.setVisibility(View.VISIBLE);
                                jiazhengLl.setVisibility(View.GONE);
                                //订单状态
                                if (status == 0) {
                                    orderDetilsStatusTv.setText("等待付款");
                                    // Each price string is the raw bean value with "元" appended.
                                    // No number formatting is done here.
                                    ptPriceTv.setText(bean.getPress_price()+"元");
                                } else if (status == 1) {
                                    orderDetilsStatusTv.setText("等待接单");
                                    ptPriceTv.setText(bean.getPress_price()+"元");
                                } else if (status == 2) {
                                    orderDetilsStatusTv.setText("等待取货");
                                    ptPriceTv.setText(bean.getPress_price()+"元");
                                } else if (status == 3) {
                                    orderDetilsStatusTv.setText("等待二次付款");
                                    // Status 3 waits for a second payment, which is why this and
                                    // later statuses switch from the press price to the actual
                                    // price.
                                    ptPriceType.setText("跑腿费用");
                                    ptPriceTv.setText(bean.getActual_price()+"元");
                                } else if (status == 4) {
                                    orderDetilsStatusTv.setText("等待送货");
                                    ptPriceType.setText("跑腿费用");
                                    ptPriceTv.setText(bean.getActual_price()+"元");
                                } else if (status == 5) {
                                    orderDetilsStatusTv.setText("等待确认收货");
                                    ptPriceType.setText("跑腿费用");
                                    ptPriceTv.setText(bean.getActual_price()+"元");
                                } else if (status == 6) {
                                    orderDetilsStatusTv.setText("待评价");
                                    ptPriceType.setText("跑腿费用");
                                    ptPriceTv.setText(bean.getActual_price()+"元");
                                }
                                //取货码
                                ptQhCode.setText(bean.getParcel_pw());
                                //揽件地址
                                beginAddressTv.setText(bean.getBegin_address());
                                //寄件人
                                beginNameTv.setText("寄件人： " + bean.getBegin_realname());
                                //寄件人手机号
                                beginPhoneTv.setText("手机号： " + bean.getBegin_phone());
                                //收货地址
                                finishAddressTv.setText(bean.getFinish_address());
                                //收件人
                                finishNameTv.setText("收件人： " + bean.getFinish_realname());
                                //收件人电话
                                finishPhoneTv.setText("手机号： " + bean.getFinish_phone());
                                //物品重量
                                weightTv.setText(bean.getWeight());
                                //备注
                                ptRemarkTv.setText(bean.getRemark());
                            } else if (orderType == 2) {
                                //家政订单
                                shangjiaLl.setVisibility(View.GONE);
                                // Housekeeping orders. The status checks skip 2, so status 2, like
                                // any value outside 0–6, leaves the status text as the layout set
                                // it. Both the total and the price views show the actual price,
                                // followed by the time, address, remark and the service avatar.
                                paotuiLl.setVisibility(View.GONE);
                                jiazhengLl.setVisibility(View.VISIBLE);
                                //订单状态
                                if (status == 0) {
                                    // Labels here differ from the other two order types for the
                                    // same status number. For example, 5 reads "确认完成" here but
                                    // "等待确认收货" for merchant and errand orders.
                                    orderDetilsStatusTv.setText("等待付款");
                                } else if (status == 1) {
                                    orderDetilsStatusTv.setText("等待接单...");
                                } else if (status == 3) {
                                    orderDetilsStatusTv.setText("等待服务");
                                } else if (status == 4) {
                                    orderDetilsStatusTv.setText("服务中...");
                                } else if (status == 5) {
                                    orderDetilsStatusTv.setText("确认完成");
                                } else if (status == 6) {
                                    orderDetilsStatusTv.setText("评价");
                                }
                                //商户名称
                                jzNameTv.setText(bean.getService_name());
                                //服务内容
                                if (bean.getHyusbandry_type() == 1) {
                                    // Service type 1 is daily cleaning and 2 is deep cleaning. The
                                    // weight field's text is appended after two spaces. Any other
                                    // service type leaves the content view unchanged.
                                    jzContentTv.setText("日常清洁  " + bean.getWeight());
                                } else if (bean.getHyusbandry_type() == 2) {
                                    jzContentTv.setText("深度清洁  " + bean.getWeight());
                                }
                                //共计
                                jzMoneyTv.setText("共计" + bean.getActual_price() + "元");
                                //价格
                                jzPriceTv.setText(bean.getActual_price() + "元");
                                //服务时间
                                jzFwTimeTv.setText(bean.getFetchtime());
                                //服务地址
                                fwAddressTv.setText(bean.getFinish_address());
                                //备注
                                jzRemarkTv.setText(bean.getRemark());
                                //头像
                                Glide.with(OrderDetailsActivity.this).load(bean.getService_avatar()).into(headImg);
                            }

                        }catch (JSONException e){
                            // Parse failures are only printed. No message is shown and no view is
                            // changed, so the screen keeps its layout defaults.
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void getInfo() {


    }


}
