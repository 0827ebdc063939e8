/*
 * Builds the checkout list with one row per shop cart. Each row shows the shop, its goods, a
 * delivery or pickup choice, a coupon and a remark, and keeps a subtotal equal to goods price plus
 * delivery fee minus coupon. Each choice is written back into the row's ShopCartBean, which
 * outlives the recycled view holders, so a rebind restores it. Picking delivery fetches the fee
 * using addressId. Tapping the coupon area opens a popup whose list is fetched with userId and
 * filled by a ShopCouponAdapter, and that adapter's pick callback updates the row. setAddressId
 * and setUserId need to be called before those taps, because each request reads its field when it
 * is sent.
 */
package com.example.jack.kuaiyou.goods.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.goods.bean.GoodPayOrderBean;
import com.example.jack.kuaiyou.goods.bean.ShopCartBean;
import com.example.jack.kuaiyou.goods.bean.ShopCartCouponBean;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieSuanAdapter extends RecyclerView.Adapter<JieSuanAdapter.JieSuanViewHolder> {
    /**
     * The caller's list, held by reference. Every choice made in a row is stored on that row's
     * bean here, and getItemCount is the list's size.
     */
    private List<ShopCartBean> shopCartBeen;
    private Context context;
    private List<GoodPayOrderBean> goodPayOrderBeen;
    private GoodPayOrderBean goodPayOrderBean;
    private String reMarks;
    /**
     * Sent as addressid with each delivery fee request. It stays 0 until setAddressId is called.
     */
    private int addressId;
    private int id;
    /**
     * Sent as uid in the coupon list request and handed to each ShopCouponAdapter for its price
     * request. It stays 0 until setUserId is called.
     */
    private int userId;
    /**
     * Scratch reference to one row's goods. It is reassigned on every bind and on every
     * coupon-area tap, so it is not tied to any one row.
     */
    private List<ShopCartBean.GoodsBean> goodsBeen;

    public JieSuanAdapter(Context context, List<ShopCartBean> shopCartBeen) {
        this.context = context;
        this.shopCartBeen = shopCartBeen;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Shared scratch for the last computed subtotal. Each handler recomputes it just before
     * showing it, so an earlier value is never read.
     */
    private double totalMoney;
    private ShopCartBean.GoodsBean goodsBean;
    private ShopCartCouponBean couponBean;
    private List<ShopCartCouponBean> couponBeen;
    private ShopCouponAdapter couponAdapter;
    /**
     * The most recently opened coupon popup and its list. The coupon pick callback dismisses
     * whichever popup this field holds.
     */
    PopupWindow popWindow;
    RecyclerView couponPopRv;
    /**
     * Last delivery choice written by any row: 1 for delivery, 2 for pickup. It is only ever
     * copied straight into a bean, and the bean is where each row's own value lives.
     */
    private int psType;
    private String shopCartId;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public List<GoodPayOrderBean> getGoodPayOrderBeen() {
        return goodPayOrderBeen;
    }

    @Override
    public JieSuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the view the right layout params, and
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jiesuan_rv, parent, false);

        return new JieSuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JieSuanAdapter.JieSuanViewHolder holder, final int position) {
        // Sum_price is shown as it is here and parsed as a double below, so it must be a numeric
        // string.
        holder.shopName.setText(shopCartBeen.get(position).getMerchant());
        holder.totalMoneyTv.setText(shopCartBeen.get(position).getSum_price());
        // A holder is reused for other rows, so it takes this row's own delivery choice, fee and
        // coupon, which the row's bean keeps.
        holder.psBtn.setChecked(shopCartBeen.get(position).getPsType() == 1);
        holder.zqBtn.setChecked(shopCartBeen.get(position).getPsType() == 2);
        // The click handlers compute from these holder copies, not from the bean, so they have to
        // be refreshed on each bind.
        holder.ptPrice = shopCartBeen.get(position).getPtPrice();
        holder.couponPrice = shopCartBeen.get(position).getCouponPrice();
        holder.ptMoney.setText(holder.ptPrice);
        // A yhId of 0 means no coupon has been picked, so the label is blanked. Otherwise it reads
        // the stored amount, e.g. a couponPrice of "5" shows 优惠5元.
        holder.youhuiTv.setText(shopCartBeen.get(position).getYhId() == 0 ? "" : "优惠" + holder.couponPrice + "元");

        //商品信息填充
        goodsBeen = shopCartBeen.get(position).getGoods();
        // Fills goodsLl with this shop's goods through CommonViewsUtils.
        CommonViewsUtils.addJieSuanGoodsInfo(context, goodsBeen, holder.goodsLl);
        // For a pickup row the fee shows 0.00 and the subtotal starts from the plain goods sum,
        // before any coupon is applied below.
        if (holder.zqBtn.isChecked()) {
            holder.ptMoney.setText("0.00");
            holder.totalMoneyTv.setText(shopCartBeen.get(position).getSum_price());
            psType = 2;
            shopCartBeen.get(position).setPsType(psType);
        }
        // A fee or coupon chosen before counts in the subtotal again, as the clicks below work it out.
        if (shopCartBeen.get(position).getPsType() == 1 || shopCartBeen.get(position).getYhId() != 0) {
            // Example: fee "5.00", sum "50.00" and coupon "10.00" give 5 + 50 − 10 = 45.0, which
            // is passed as "45.0" to format2DotsNum. All three strings must parse as numbers,
            // otherwise parseDouble throws.
            totalMoney = Double.parseDouble(holder.ptPrice) + Double.parseDouble(shopCartBeen.get(position)
                    .getSum_price()) - Double.parseDouble(holder.couponPrice);
            holder.totalMoneyTv.setText(Kits.StringTools.format2DotsNum("" + totalMoney));
        }
        // Pickup sets the fee to 0.00 in both the holder and the bean. The subtotal becomes the
        // sum minus any stored coupon, e.g. 50.00 − 10.00 = 40.0.
        holder.zqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ptMoney.setText("0.00");
                holder.ptPrice = "0.00";
                shopCartBeen.get(position).setPtPrice(holder.ptPrice);
                totalMoney = Double.parseDouble(shopCartBeen.get(position).getSum_price()) - Double.parseDouble(holder.couponPrice);
                holder.totalMoneyTv.setText(Kits.StringTools.format2DotsNum("" + totalMoney));
                psType = 2;
                shopCartBeen.get(position).setPsType(psType);
            }
        });
        holder.psBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delivery depends on both the address and the shop, so the fee is fetched.
                // Nothing in the row changes until the reply arrives. A reply whose status isn't
                // 1, or whose body isn't JSON, leaves the fee, subtotal and psType as they were.
                OkGo.<String>post(URLConstance.GET_PS_PRICE)
                        .params("addressid", addressId)
                        .params("merchantid", shopCartBeen.get(position).getMerchant_id())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // With status 1, "message" carries the fee. It must be a
                                    // numeric string because it is parsed for the subtotal.
                                    if (jsonObject.optInt("status") == 1) {
                                        holder.ptMoney.setText(jsonObject.optString("message"));
                                        holder.ptPrice = jsonObject.optString("message");
                                        shopCartBeen.get(position).setPtPrice(holder.ptPrice);
                                        totalMoney = Double.parseDouble(holder.ptPrice) + Double.parseDouble(shopCartBeen.get(position)
                                                .getSum_price()) - Double.parseDouble(holder.couponPrice);
                                        holder.totalMoneyTv.setText(Kits.StringTools.format2DotsNum("" + totalMoney));
                                        Log.d("结算小计（跑腿费）", "ptPrice:" + holder.ptPrice + "couponPrice:" + holder.couponPrice + "goodPrice" +
                                                shopCartBeen.get(position).getSum_price());
                                        // psType is set only after the fee arrives, so a failed
                                        // request keeps the bean's earlier choice.
                                        psType = 1;
                                        shopCartBeen.get(position).setPsType(psType);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        // Shows this row's own remark (none before it is typed) and copies it back as it stands,
        // and again as it is typed.
        if (holder.remarkWatcher != null) {
            // Without this removal, the setText below would fire the previous watcher and write
            // this row's remark into the bean of the row the holder showed before.
            holder.beizhuEdt.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.beizhuEdt.setText(shopCartBeen.get(position).getRemark());
        shopCartBeen.get(position).setRemark(holder.beizhuEdt.getText().toString());
        // A fresh watcher on each bind captures this row's position. It is kept in the holder so
        // the next bind can detach it.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke replaces the bean's remark with the whole current text.
                shopCartBeen.get(position).setRemark(s.toString());
            }
        };
        holder.beizhuEdt.addTextChangedListener(holder.remarkWatcher);
        holder.youhuiRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // use the goods of the clicked shop, not of the last bound one
                goodsBeen = shopCartBeen.get(position).getGoods();
                String goodsId = "";
                // Joins each item's goods_id with commas, e.g. ids 3 and 7 give "3" and then
                // "3,7". An empty goods list leaves "".
                for (int i = 0; i < goodsBeen.size(); i++) {
                    int id = goodsBeen.get(i).getGoods_id();
                    if (StringUtils.isEmpty(goodsId)) {
                        goodsId = goodsId + id;
                    } else {
                        goodsId = goodsId + "," + id;
                    }
                }
                showPop(goodsId, holder, position);
            }
        });
    }

    /**
     * Opens a full-width popup at the bottom of the screen and starts loading the coupon list into
     * it. The list stays empty until the reply arrives.
     */
    private void showPop(String goodsId, final JieSuanViewHolder holder, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_coupon, null);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus and outside-touch settings go in before showAtLocation, since a PopupWindow
        // applies them when it is shown.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Stored in the field before getCoupon runs, so the async reply fills this popup's list.
        couponPopRv = (RecyclerView) view.findViewById(R.id.coupon_rv);
        ImageView delImg = (ImageView) view.findViewById(R.id.coupon_del);
        getCoupon(goodsId, holder, position);
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Reads this row's goods from shopCartBeen when the coupon list arrives.
     */
    private void getCoupon(String goodsId, final JieSuanViewHolder holder, final int position) {
        Log.d("获取优惠券列表", "goodsId:" + goodsId);
        // Posts uid and the goods ids. Each successful reply builds a new ShopCouponAdapter for
        // the list, replacing any earlier one.
        OkGo.<String>post(URLConstance.GET_COUPON).params("uid", userId).params("goodsid", goodsId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("获取可用优惠券列表", "response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optInt("status") == 1) {
                        // With status 1 the code expects a "list" array, and pareJSON turns each
                        // entry into a ShopCartCouponBean. An empty array gives an empty popup
                        // list.
                        JSONArray couponArray = jsonObject.optJSONArray("list");
                        couponBeen = new ArrayList<>();
                        for (int i = 0; i < couponArray.length(); i++) {
                            JSONObject couponObj = couponArray.optJSONObject(i);
                            couponBean = new ShopCartCouponBean();
                            couponBean.pareJSON(couponObj);
                            couponBeen.add(couponBean);
                        }
                        couponPopRv.setLayoutManager(new LinearLayoutManager(context));
                        couponAdapter = new ShopCouponAdapter(context, couponBeen);
                        couponPopRv.setAdapter(couponAdapter);
                        // ShopCouponAdapter reads userId only when a coupon is tapped, so setting
                        // it after setAdapter still reaches the request.
                        couponAdapter.setUserId(userId);
                        // Unlike the tap handler, this joins each item's getId rather than
                        // getGoods_id. E.g. ids 12 and 15 give "12,15", which the coupon adapter
                        // later sends as shoppingid.
                        String goods_id = "";
                        List<ShopCartBean.GoodsBean> rowGoods = shopCartBeen.get(position).getGoods();
                        for (int i = 0; i < rowGoods.size(); i++) {
                            int id = rowGoods.get(i).getId();
                            if (StringUtils.isEmpty(goods_id)) {
                                goods_id = goods_id + id;
                            } else {
                                goods_id = goods_id + "," + id;
                            }
                        }
                        couponAdapter.setDiscountId(goods_id);
                        couponAdapter.setListener(new ShopCouponAdapter.OnCouponItemClickListener() {
                            @Override
                            public void click(int type, String content, int couponId) {
                                // Only type 1 is handled. content is the coupon amount, and it is
                                // kept in this row's couponPrice for later fee recalculations; the
                                // coupon id goes to the row's yhId.
                                if (type == 1) {
                                    // Closes the popup held in the field, the most recently opened
                                    // one.
                                    popWindow.dismiss();
                                    holder.couponPrice = content;
                                    shopCartBeen.get(position).setCouponPrice(content);
                                    shopCartBeen.get(position).setYhId(couponId);
                                    // Example: ptPrice "0.00", sum "50.00" and content "8.5" give
                                    // 0 + 50 − 8.5 = 41.5. content must parse as a number.
                                    totalMoney = Double.parseDouble(holder.ptPrice) + Double.parseDouble(shopCartBeen.get(position)
                                            .getSum_price()) - Double.parseDouble(holder.couponPrice);
                                    holder.totalMoneyTv.setText(Kits.StringTools.format2DotsNum("" + totalMoney));
                                    Log.d("结算小计(优惠券)", "ptPrice:" + holder.ptPrice + "couponPrice:" + holder.couponPrice + "totalMoney" + totalMoney);
                                    // Sets the same label that onBindViewHolder rebuilds from the
                                    // bean's yhId and couponPrice.
                                    holder.youhuiTv.setText("优惠" + content + "元");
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

    @Override
    public int getItemCount() {
        // One row per shop cart in the list.
        return shopCartBeen.size();
    }


    /**
     * Views of one shop row, looked up once per holder, plus the fee and coupon strings that the
     * row's click handlers compute from.
     */
    public class JieSuanViewHolder extends RecyclerView.ViewHolder {
        RadioButton psBtn;
        RadioButton zqBtn;
        LinearLayout goodsLl;
        TextView shopName;
        TextView ptMoney;
        TextView youhuiTv;
        RelativeLayout youhuiRl;
        EditText beizhuEdt;
        RelativeLayout beizhuRl;
        TextView totalGood;
        TextView totalMoneyTv;
        /**
         * This row's delivery fee and coupon amount. Both start as "0.00" so the subtotal formula
         * can parse them before a delivery fee or a coupon has been chosen.
         */
        String couponPrice = "0.00";
        String ptPrice = "0.00";
        /**
         * The watcher the last bind attached to beizhuEdt, kept so the next bind can remove it. It
         * is null on a new holder.
         */
        TextWatcher remarkWatcher;

        public JieSuanViewHolder(View itemView) {
            super(itemView);
            psBtn = (RadioButton) itemView.findViewById(R.id.item_jiesuan_ps);
            zqBtn = (RadioButton) itemView.findViewById(R.id.item_jiesuan_zq);
            goodsLl = (LinearLayout) itemView.findViewById(R.id.item_jiesuan_goods_container);
            shopName = (TextView) itemView.findViewById(R.id.item_jiesuan_shop_name);
            ptMoney = (TextView) itemView.findViewById(R.id.item_jiesuan_pt_money);
            youhuiTv = (TextView) itemView.findViewById(R.id.item_jiesuan_youhui);
            youhuiRl = (RelativeLayout) itemView.findViewById(R.id.item_jiesuan_youhui_rl);
            beizhuEdt = (EditText) itemView.findViewById(R.id.item_jiesuan_beizhu);
            beizhuRl = (RelativeLayout) itemView.findViewById(R.id.item_jiesuan_beizhu_rl);
            totalGood = (TextView) itemView.findViewById(R.id.item_jiesuan_total_goods_num);
            totalMoneyTv = (TextView) itemView.findViewById(R.id.item_jiesuan_total_money);
        }
    }
}
