/*
 * Lists the coupons a shop cart can use and reports the discount of a tapped one. Each row's text
 * is chosen by discount_status (1 shows minusprice with a fullprice threshold, 2 a
 * percentage-style discount, 3 a direct reduction), then by cate, type and status. Tapping a row
 * stores the coupon's id and, if a listener is set, posts uid, discountId and that id to the
 * coupon price endpoint. A status 1 reply reaches the listener with the amount. setUserId and
 * setDiscountId need to be called before a tap, since the request reads them when it is sent.
 */
package com.example.jack.kuaiyou.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.goods.bean.ShopCartCouponBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCouponAdapter extends RecyclerView.Adapter<ShopCouponAdapter.ViewHolder> {
    private Context context;
    private List<ShopCartCouponBean> been;
    /**
     * Id of the last tapped coupon. userCoupon copies it when the request is sent.
     */
    private int couponId;
    private OnCouponItemClickListener listener;
    private int userId;
    /**
     * Comma-joined item ids of the shop's goods, sent as shoppingid. It is null until
     * setDiscountId is called.
     */
    private String discountId;

    public ShopCouponAdapter(Context context, List<ShopCartCouponBean> been) {
        this.context = context;
        this.been = been;

    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setListener(OnCouponItemClickListener listener) {
        this.listener = listener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopcart_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only one of the three discount views is made visible. A status outside 1 to 3 leaves the
        // visibility and text the reused holder already had.
        if (been.get(position).getDiscount_status() == 1) {
            holder.zkTv.setVisibility(View.GONE);
            holder.mjRl.setVisibility(View.VISIBLE);
            holder.djTv.setVisibility(View.GONE);
            // Concatenating with "" makes a String, so setText never takes the value as a resource
            // id.
            holder.jianTv.setText(been.get(position).getMinusprice() + "");
            holder.manTv.setText("满" + been.get(position).getFullprice() + "元使用");
        } else if (been.get(position).getDiscount_status() == 2) {
            holder.zkTv.setVisibility(View.VISIBLE);
            holder.mjRl.setVisibility(View.GONE);
            holder.djTv.setVisibility(View.GONE);
            // getDiscount must be an integer string. It is shown divided by 10: "85" shows
            // as 8.5, and "90" as 9.
            int discount = Integer.valueOf(been.get(position).getDiscount());
            holder.zkTv.setText((discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount / 10.0)) + "折优惠使用");
        } else if (been.get(position).getDiscount_status() == 3) {
            holder.zkTv.setVisibility(View.GONE);
            holder.mjRl.setVisibility(View.GONE);
            holder.djTv.setVisibility(View.VISIBLE);
            // Here getDiscount is shown as it is, as a yuan amount, while status 2 reads the same
            // field as an integer divided by 10.
            holder.djTv.setText("购买立减" + been.get(position).getDiscount() + "元");
        }
        // A cate other than 1 or 2 leaves the text from the holder's previous row. The same holds
        // for type and status below.
        if (been.get(position).getCate() == 1) {
            holder.cateTv.setText("进店");
        } else if (been.get(position).getCate() == 2) {
            holder.cateTv.setText("线上");
        }

        if (been.get(position).getType() == 1) {
            holder.shopNameTv.setText("全店可用");
        } else if (been.get(position).getType() == 2) {
            holder.shopNameTv.setText("指定商品可用");
        }

        // Shows begintime and endtime exactly as given, joined by "--".
        holder.timeTv.setText("有效时间：" + been.get(position).getBegintime() + "--" + been.get(position).getEndtime());
        if (been.get(position).getStatus() == 1) {//正常发放
            holder.statusTv.setText("（正常发放）");

        } else if (been.get(position).getStatus() == 2) {//领取完
            holder.statusTv.setText("（领取完）");
        } else if (been.get(position).getStatus() == 3) {//已结束
            holder.statusTv.setText("（已结束）");
        }

        holder.useTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The whole row is the tap target, and the position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponId = been.get(position).getId();
                // Without a listener, no request is sent and the tap only updates couponId.
                if (listener != null) {
                    userCoupon();
                }
            }
        });
    }

    /**
     * Asks the server how much the tapped coupon takes off this shop's goods, using the ids set
     * through the setters.
     */
    private void userCoupon() {
        // Copied to a final local so the reply reports the coupon tapped for this request, even if
        // another tap changes couponId before the reply arrives.
        final int requestCouponId = couponId;
        OkGo.<String>post(URLConstance.GET_COUPON_PRICE)
                .params("uid", userId)
                .params("shoppingid", discountId)
                .params("discountid", requestCouponId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The listener fires only when status is 1, with type 1, the
                            // discount amount taken from "message" and the tapped coupon id. Other
                            // responses are ignored.
                            if (jsonObject.optInt("status") == 1) {
                                listener.click(1,jsonObject.optString("message"), requestCouponId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One row per coupon bean passed to the constructor.
        return been.size();
    }

    /**
     * Looks up all of the row's views once per holder, so binds only set text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mjRl;
        TextView jianTv;
        TextView manTv;
        RelativeLayout cateRl;
        TextView cateTv;
        TextView useTv;
        TextView shopNameTv;
        TextView timeTv;
        TextView statusTv;
        TextView zkTv;
        TextView djTv;
        TextView numTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mjRl = (RelativeLayout) itemView.findViewById(R.id.item_coupon_mj_rl);
            jianTv = (TextView) itemView.findViewById(R.id.item_mj_jian_price);
            manTv = (TextView) itemView.findViewById(R.id.item_mj_man_price);
            cateRl = (RelativeLayout) itemView.findViewById(R.id.item_coupon_cate_rl);
            cateTv = (TextView) itemView.findViewById(R.id.item_coupon_cate);
            useTv = (TextView) itemView.findViewById(R.id.item_shopcart_coupon_use);
            shopNameTv = (TextView) itemView.findViewById(R.id.item_coupon_shop_name);
            timeTv = (TextView) itemView.findViewById(R.id.item_release_coupon_time);
            statusTv = (TextView) itemView.findViewById(R.id.item_release_coupon_status);
            zkTv = (TextView) itemView.findViewById(R.id.item_coupon_zc);
            djTv = (TextView) itemView.findViewById(R.id.item_coupon_dj);
            numTv = (TextView) itemView.findViewById(R.id.item_release_coupon_num);
        }
    }

    /**
     * type 1 means a coupon was applied, price is its amount as a string and couponId its id.
     */
    public interface OnCouponItemClickListener {
        void click(int type, String price, int couponId);
    }
}
