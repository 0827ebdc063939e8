/*
 * Shows a list of order rows in a RecyclerView and lets the merchant act on them over the network.
 * onBindViewHolder fills each row with its goods, errand fee, discount, paid price, delivery mode
 * and a status label, then wires three click targets. A click on the whole row reports the
 * position and order id to the registered ItemClickListener. A click on a status area first stores
 * the order id in the shared orderId field, then calls one of four request methods that post uid
 * and orderid. Each request method posts an EventBus event when the reply has status 1 and shows a
 * toast with the reply's message otherwise. setUserid must be called before any status click so
 * that uid is not left at 0.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.me.bean.SjGetOrderBean;
import com.example.jack.kuaiyou.me.bean.SjGetOrderCompleteEventBus;
import com.example.jack.kuaiyou.me.bean.SjGetOrderPsEventBus;
import com.example.jack.kuaiyou.me.bean.SjGetOrderZsEventBus;
import com.example.jack.kuaiyou.me.bean.YhZqGetOrderEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds SjGetOrderBean items to the item_shangjia_type layout and sends the merchant's accept and
 * complete actions for the row that was clicked.
 */
public class ShangJiaGetAdapter extends RecyclerView.Adapter<ShangJiaGetAdapter.ShangJiaGetAllViewHolder> {
    private Context context;
    private List<SjGetOrderBean> been;
    private ItemClickListener listener;
    /**
     * Overwritten on every bind, so it only ever refers to the container of the row bound most
     * recently.
     */
    private LinearLayout goods_container;
    private int userId;
    /**
     * Shared by all rows: each click handler writes the clicked order's id here, and the request
     * methods read it when they build their parameters.
     */
    private int orderId;

    /**
     * Keeps a reference to the caller's list rather than a copy, so add and refresh change the
     * caller's list too.
     */
    public ShangJiaGetAdapter(Context context, List<SjGetOrderBean> been) {
        this.been = been;
        this.context = context;
    }
    /**
     * Optional; while it is null, clicks on a whole row do nothing.
     */
    public void setListener (ItemClickListener listener){
        this.listener=listener;
    }

    /**
     * Receives the adapter position captured at bind time together with that row's order id.
     */
    public static interface ItemClickListener {
        void click(int pos,int orderId);
    }
    /**
     * Sent as the "uid" parameter of every order request; if this is never called, the int field
     * stays 0.
     */
    public void setUserid(int userid){
        userId=userid;
    }

    @Override
    public ShangJiaGetAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the item the parent's layout params without
        // attaching it, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shangjia_type, parent, false);
        ShangJiaGetAllViewHolder holder = new ShangJiaGetAllViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShangJiaGetAllViewHolder holder, final int position) {
        // Looked up on every bind instead of being cached in the holder.
        goods_container = (LinearLayout) holder.itemView.findViewById(R.id.goods_container);
        // Discount is the total minus the amount paid: for example "30.00" and "25.50" give 4.5.
        // parseDouble throws on a null or non-numeric price string.
        Double discount= Double.parseDouble(been.get(position).getSum_price()) -Double.parseDouble(been.get(position).getActual_price());
        // A recycled holder still carries the goods views of its previous order, so they are
        // removed before the new ones are added.
        goods_container.removeAllViews();
        // The formatted discount and the errand fee go to the shared helper along with the goods
        // list, and the helper builds the goods views inside the container.
        CommonViewsUtils.addSjGetGoodsInfo(Kits.StringTools.format2DotsNum(""+discount),been.get(position).getErrand_price(),context, been.get(position).getGoodslist(), goods_container);
        holder.ptPriceTv.setText("跑腿费用：¥"+been.get(position).getErrand_price());
        holder.discount.setText("优惠：¥"+Kits.StringTools.format2DotsNum(""+discount));
        // Type 3 orders show the user's avatar loaded with Glide; every other type shows the shop
        // image and loads nothing into it.
        if(been.get(position).getType()==3){
            holder.shopImg.setVisibility(View.GONE);
            holder.userImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(been.get(position).getUserimg()).into(holder.userImg);
        }else {
            holder.shopImg.setVisibility(View.VISIBLE);
            holder.userImg.setVisibility(View.GONE);
        }
        holder.shopNameTv.setText(been.get(position).getUsername());
       if (been.get(position).getGoodslist().size()==0){
           holder.countTv.setText("共0件商品");
       }else {
           holder.countTv.setText("共" + been.get(position).getGoodslist().size() + "件商品");

       }
        holder.priceTv.setText("¥" + been.get(position).getActual_price());
        // Hidden on every bind and shown again only for delivery orders with status 1, so a
        // recycled row cannot keep the self-delivery button.
        holder.leftGreenStatusRl.setVisibility(View.GONE);
        // Mode 1 is delivery and mode 2 is pickup; any other value leaves the mode text, the icons
        // and the status text as the recycled row had them.
        if (been.get(position).getMerchant_errand()==1){
            holder.psfsTv.setText("配送");
            holder.psImg.setVisibility(View.VISIBLE);
            holder.zqImg.setVisibility(View.GONE);
            // 等待用户付款 = 0, 等待商家接单 = 1, 等待跑腿接单 = 2, 等待跑腿取货 = 3,  配送完成 = 4,  等待用户确认 = 5,  等待用户评价 = 6
            if (been.get(position).getStatus()==0){
                holder.rightGreenStatuTv.setText("等待用户付款");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==1){
                // Status 1 on a delivery order shows the right-hand area labelled "配送" and the
                // left green area, giving the merchant two ways to accept the order.
                holder.rightGreenStatuTv.setText("配送");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.leftGreenStatusRl.setVisibility(View.VISIBLE);
            }else if (been.get(position).getStatus()==2){
                holder.rightGreenStatuTv.setText("等待跑腿接单");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==3){
                holder.rightGreenStatuTv.setText("等待跑腿取货");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==4){
                holder.rightGreenStatuTv.setText("配送完成");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==5){
                holder.rightGreenStatuTv.setText("等待用户确认");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==6){
                holder.rightGreenStatuTv.setText("等待评价");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }

        }else if (been.get(position).getMerchant_errand()==2){
            holder.psfsTv.setText("自取");
            holder.zqImg.setVisibility(View.VISIBLE);
            holder.psImg.setVisibility(View.GONE);
            // 等待用户付款 = 0, 等待商家接单 = 1, 等待用户确认 = 5,  等待用户评价 = 6
            if (been.get(position).getStatus()==0){
                holder.rightGreenStatuTv.setText("等待用户付款");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==1){
                holder.rightGreenStatuTv.setText("立即接单");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }
            else if (been.get(position).getStatus()==5){
                holder.rightGreenStatuTv.setText("等待用户确认");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }else if (been.get(position).getStatus()==6){
                holder.rightGreenStatuTv.setText("等待评价");
                holder.leftGrayStatusRl.setVisibility(View.GONE);
            }
        }

        //点击每条订单信息
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is written to the shared field first, then passed to the listener
                // together with the position captured when the row was bound.
                orderId=been.get(position).getId();
                if (listener != null) {
                    listener.click(position,orderId);
                }
            }
        });
        //右侧绿色状态栏点击处理订单
        holder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request methods take no arguments and read orderId, so it has to be set
                // before the dispatch below.
                orderId=been.get(position).getId();
                // Delivery with status 1 sends the delivery accept, delivery with status 4 sends
                // the delivery-complete confirmation, and pickup with status 1 sends the pickup
                // accept; any other combination sends nothing.
                if (been.get(position).getMerchant_errand()==1){//1配送
                    if (been.get(position).getStatus()==1){// 等待商家接单 = 1
                        sjjdPsOrder();
                    }else if (been.get(position).getStatus()==4){// 配送完成 = 4
                        sjZsCompleteOrder();
                    }
                    }else if (been.get(position).getMerchant_errand()==2){//2自取
                    if (been.get(position).getStatus()==1){// 等待商家接单 = 1
                        yhZqOrder();
                    }
                }
            }
        });
        //商家自配接单
        holder.leftGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This area is only visible for delivery orders with status 1, and clicking it
                // accepts the order for the merchant to deliver.
                orderId=been.get(position).getId();
                sjjdZsOrder();
            }
        });
    }

    //用户自取商家接单接口
    private void yhZqOrder() {
        // Sends the pickup accept for the current userId and orderId; only the success callback is
        // handled here. Listeners of YhZqGetOrderEventBus react to the event, since this adapter
        // neither changes the row nor reloads the list itself.
        OkGo.<String>post(URLConstance.GET_SJ_ORDER_USER_ZQ)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户自取商家接单", "response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt returns 0 when "status" is missing, so a reply without that
                            // key takes the toast branch.
                            int status = jsonObject.optInt("status");
                            if (status==1){
                                EventBus.getDefault().post(new YhZqGetOrderEventBus(1));
                            }else {
                                Toast.makeText(context,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only printed to the log, and the user
                            // sees nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //商家自送确认送达接口
    private void sjZsCompleteOrder() {
        // Confirms a delivery order as finished, using the same uid and orderid parameters and the
        // same status-1 check; success posts SjGetOrderCompleteEventBus.
        OkGo.<String>post(URLConstance.SJ_COMPLETE_ORDER_ZS)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家自送确认送达", "response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status==1){
                                EventBus.getDefault().post(new SjGetOrderCompleteEventBus(1));
                            }else {
                                Toast.makeText(context,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //商家接单自送接口
    private void sjjdZsOrder() {
        // Accepts a delivery order for the merchant's own delivery, reached from the left green
        // area; success posts SjGetOrderZsEventBus.
        OkGo.<String>post(URLConstance.GET_SJ_ORDER_ZS)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家接单自送", "response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status==1){
                                EventBus.getDefault().post(new SjGetOrderZsEventBus(1));
                            }else {
                                Toast.makeText(context,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //商家接单配送接口
    private void sjjdPsOrder() {
        // Accepts a delivery order from the right-hand area; success posts SjGetOrderPsEventBus,
        // which is a separate event type from the one used for self-delivery.
        OkGo.<String>post(URLConstance.GET_SJ_ORDER_PS)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家接单配送", "response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status==1){
                                EventBus.getDefault().post(new SjGetOrderPsEventBus(1));
                            }else {
                                Toast.makeText(context,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One row per order in the backing list.
        return been.size();
    }
    /**
     * 加载更多
     */
    public void add(List<SjGetOrderBean> list) {
        // New items go after the current last item: with 10 rows and 5 new orders they land at
        // positions 10 to 14, and notifyItemRangeInserted(10, 5) binds only those rows.
        int pos = been.size();
        been.addAll(pos, list);
        Log.d("商家接到订单列表加载》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(pos, list.size());//加载更多用这个
    }
    /**
     * 刷新
     */
    public void refresh(List<SjGetOrderBean> list) {
        // Clears the backing list before copying; if the list passed in is that same backing list,
        // it is empty by the time addAll runs.
        been.removeAll(been);
        been.addAll(list);
        Log.d("商家接到订单列表刷新》》》", "adapter JzjdBean:" + been);
        // Every row is rebound, because the whole content may have changed.
        notifyDataSetChanged();
    }
    /**
     * Caches the row's text, image and status views once per holder so that binding does not look
     * them up again; goods_container is not cached here.
     */
    public class ShangJiaGetAllViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameTv, psfsTv, priceTv, countTv,rightGreenStatuTv, leftGrayStatusTv,ptPriceTv, discount ;
        RelativeLayout rightGreenStatusRl, leftGrayStatusRl, leftGreenStatusRl;
        ImageView psImg, zqImg,  shopImg, userImg;

        /**
         * The leftGrayStatusTv view is looked up here but is not written anywhere in this adapter.
         */
        public ShangJiaGetAllViewHolder(View itemView) {
            super(itemView);
            shopNameTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_shop_name);
            psfsTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_psfs);
            priceTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_total_num);
            countTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_goods_num);
            zqImg = (ImageView) itemView.findViewById(R.id.item_shangjia_type_ps_zq);
            psImg = (ImageView) itemView.findViewById(R.id.item_shangjia_type_ps_ps);

            rightGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_shangjia_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_shangjia_order_left_status_rl);
            leftGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_shangjia_order_left_green_status_rl);


            rightGreenStatuTv = (TextView) itemView.findViewById(R.id.item_shangjia_order_right_status_tv);
            leftGrayStatusTv = (TextView) itemView.findViewById(R.id.item_shangjia_order_left_status_tv);
            shopImg = (ImageView) itemView.findViewById(R.id.shop_img);
            userImg = (ImageView) itemView.findViewById(R.id.user_img);
            ptPriceTv = (TextView) itemView.findViewById(R.id.deliver_num);
            discount = (TextView) itemView.findViewById(R.id.discount_num);

        }
    }
}
