/*
 * Binds a list of refund requests into rows showing the requester's avatar and nickname, the
 * goods, the prices, the delivery mode and the refund status, and lets the merchant accept or
 * reject a pending refund. Tapping the status area of a row with refund status 0 opens a
 * RefundDialog whose two buttons call refund with type 1 or 2. refund posts the user id set
 * through setUserid, the refund id stored by the last tap, and the type; on server status 1 it
 * dismisses the dialog and posts a RefundEventBus so subscribers can reload. add and refresh
 * change the list passed to the constructor in place.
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
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.RefundDialog;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangJiaRefundGetAdapter extends RecyclerView.Adapter<ShangJiaRefundGetAdapter.ShangJiaGetAllViewHolder> {

    private Context context;
    private List<OutRefundBean> been;
    /**
     * Reassigned on every bind to the current row's container, so it only means something during
     * one onBindViewHolder call.
     */
    private LinearLayout goods_container;
    /**
     * Written by the status-area click and read by refund, so a refund always targets the row
     * tapped most recently.
     */
    private int refundId;
    /**
     * Stays 0, the int default, until setUserid is called, and that value is what refund sends as
     * uid.
     */
    private int userId;
    /**
     * Holds the dialog from the latest tap so the network callback in refund can dismiss it.
     */
    private RefundDialog dialog;
    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setUserid(int userid) {
        this.userId = userid;
    }

    public ShangJiaRefundGetAdapter(Context context, List<OutRefundBean> list) {
        this.context = context;
        this.been = list;
    }


    @Override
    public ShangJiaGetAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_shangjia_type, parent, false);
        return new ShangJiaGetAllViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShangJiaGetAllViewHolder holder,final int position) {
        goods_container = (LinearLayout) holder.itemView.findViewById(R.id.goods_container);
        // Discount is the list price minus the paid price, for example "25.5" minus "20" gives
        // 5.5. Both strings must parse as doubles, or parseDouble throws.
        Double discount = Double.parseDouble(been.get(position).getSum_price())
                - Double.parseDouble(been.get(position).getActual_price());

        // Recycled holders still hold the previous row's goods views, and without this they would
        // pile up under the new ones.
        goods_container.removeAllViews();
        CommonViewsUtils.addSjGetRefundGoodsInfo(context, been.get(position).getGoodslist(), goods_container);
        holder.ptPriceTv.setText("跑腿费用：¥" + been.get(position).getErrand_price());
        holder.discount.setText("优惠：¥" + Kits.StringTools.format2DotsNum(discount + ""));
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.userImg);
        holder.shopNameTv.setText(been.get(position).getNickname());
        if (been.get(position).getGoodslist().size() == 0){
            holder.countTv.setText("共0件商品");
        } else {
            holder.countTv.setText("共" + been.get(position).getGoodslist().size() + "件商品");
        }
        holder.priceTv.setText("¥" + been.get(position).getActual_price());
        // Value 1 selects delivery and value 2 selects self-pickup. Any other value leaves the
        // text and icons as the recycled holder last showed them.
        if (been.get(position).getMerchant_errand() == 1) {
            holder.psfsTv.setText("配送");
            holder.psImg.setVisibility(View.VISIBLE);
            holder.zqImg.setVisibility(View.GONE);
        } else if (been.get(position).getMerchant_errand() == 2){
            holder.psfsTv.setText("自取");
            holder.zqImg.setVisibility(View.VISIBLE);
            holder.psImg.setVisibility(View.GONE);
        }

        // Status 0 shows the green button for viewing the refund reason, 2 shows the success
        // image, and 3 reuses the green area with a rejected label. Other values leave visibility
        // as the recycled holder last had it.
        if (been.get(position).getRefundstatus() == 0) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("查看退款原因");
        } else if (been.get(position).getRefundstatus() == 2){
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.GONE);
            holder.tkcgImg.setVisibility(View.VISIBLE);
        } else if (been.get(position).getRefundstatus() == 3) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("已拒绝");
        }

        // The captured position is read again when the click happens. Only status 0 opens the
        // dialog, so on a status 3 row the tap only writes the log.
        holder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundId = been.get(position).getId();
                String msg1 = been.get(position).getCause();
                String msg2 = been.get(position).getRemark();
                Log.d("商家接到退款列表加载》》》", "adapter cause:"+msg1 + "remark:" + msg2 + "refundId" + refundId);
                if (been.get(position).getRefundstatus() == 0) {
                    // A new dialog is built on each tap and stored in the field, replacing any
                    // earlier one.
                    dialog = new RefundDialog(context, R.style.RefundDialog);
                    dialog.setYesOnclickListener("同意",new RefundDialog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            refund(1);
                        }
                    });

                    dialog.setNoOnclickListener("拒绝",new RefundDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            refund(2);
                        }
                    });


                    // Cause and remark are joined with one space, so a missing remark still leaves
                    // the trailing space.
                    dialog.setMessage(msg1 + " " + msg2);
                    dialog.show();
                }
            }
        });

    }


    //退款 1 同意 2拒绝
    private void refund(int type) {
        // Posts to REFUND_HAND. Status 1 dismisses the dialog and broadcasts RefundEventBus(1);
        // any other status shows the server message and dismisses. A body that isn't JSON is only
        // printed, and the dialog stays open.
        OkGo.<String>post(URLConstance.REFUND_HAND)
                .params("uid", userId)
                .params("id", refundId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                dialog.dismiss();
                                EventBus.getDefault().post(new RefundEventBus(1));
                            } else {
                                Toast.makeText(context,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        // The count follows the shared list, so changes made through add or refresh must be
        // followed by their notify calls.
        return been.size();
    }

    /**
     * Looks up each row view once per inflated layout, so binding does not search the view tree
     * again.
     */
    public class ShangJiaGetAllViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameTv;
        TextView psfsTv;
        TextView priceTv;
        TextView countTv;
        ImageView zqImg;
        ImageView psImg;
        RelativeLayout rightGreenStatusRl;
        RelativeLayout leftGrayStatusRl;
        RelativeLayout leftGreenStatusRl;
        TextView rightGreenStatuTv;
        TextView leftGrayStatusTv;
        ImageView shopImg;
        ImageView userImg;
        TextView ptPriceTv;
        TextView discount;
        ImageView tkcgImg;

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
            tkcgImg = (ImageView) itemView.findViewById(R.id.item_shangjia_type_tkcg_img);
        }
    }




    /**
     * Appends at the end and reports only the new range. For example, 10 rows plus 5 new ones
     * report an insert starting at 10 with count 5.
     */
    public void add(List<OutRefundBean> list) {
        int position = been .size();
        been.addAll(position, list);
        Log.d("商家接到退款列表加载》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Empties the adapter's own list and refills it from the parameter, which shadows the field,
     * and then redraws all rows.
     */
    public void refresh(List<OutRefundBean> been) {
        this.been.removeAll(this.been);
        this.been.addAll(been);
        Log.d("商家接到退款列表刷新》》》", "adapter JzjdBean:" + this.been);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        public void click(int position, int positionStatus);
    }
}
