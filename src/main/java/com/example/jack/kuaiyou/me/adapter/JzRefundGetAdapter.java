/*
 * Shows refund requests received for cleaning orders and lets the user agree to or refuse a
 * pending one. onBindViewHolder fills each row from an OutRefundBean and sets the status area from
 * refundstatus. For a status-0 row, a click on the green area stores the row id in refundId and
 * opens a RefundDialog whose buttons call refund(1) or refund(2). refund posts uid, id and type to
 * REFUND_HAND; on status 1 it closes the dialog and posts RefundEventBus(1) on the default
 * EventBus. setUserId must run before any refund, because an unset userId is sent as 0.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.RefundDialog;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JzRefundGetAdapter extends RecyclerView.Adapter<JzRefundGetAdapter.JiaZhengGetViewHolder>{

    private Context context;
    /**
     * The list given to the constructor, not a copy, so add and refresh also change the caller's
     * list.
     */
    private List<OutRefundBean> been;
    /**
     * Holds only the most recently opened dialog; refund's callback dismisses whatever this holds
     * when the response arrives.
     */
    private RefundDialog dialog;
    /**
     * Set by the last click on any row's green area and read by refund when the request is built;
     * every row shares it.
     */
    private int refundId;
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public JzRefundGetAdapter(Context context, List<OutRefundBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public JiaZhengGetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jiazheng_type,parent,false);
        return new JiaZhengGetViewHolder(view);

    }

    @Override
    public void onBindViewHolder(JiaZhengGetViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.orderNumTv.setText("订单号： "+been.get(position).getOrdersn());
        // Type 1 gives the daily-cleaning label and type 2 the deep-cleaning label, each followed
        // by the weight. Any other value leaves the text as it was before this bind.
        if(been.get(position).getHyusbandry_type()==1){
            holder.orderNameTv.setText("日常清洁 "+been.get(position).getWeight());
        }else if(been.get(position).getHyusbandry_type()==2){
            holder.orderNameTv.setText("深度清洁 "+been.get(position).getWeight());
        }

        holder.orderTimeTv.setText(been.get(position).getCreatetime());
        holder.priceTv.setText("¥"+been.get(position).getPrice());
        holder.jzNameTv.setText("客户姓名："+been.get(position).getFinish_realname());
        holder.jzPhoneTv.setText("联系方式： "+been.get(position).getFinish_phone());
        holder.fwAddressTv.setText("服务地址： "+been.get(position).getFinish_address());
        holder.totalMoneyTv.setText("¥"+been.get(position).getActual_price());


        // Status 0 shows the green area as "view refund reason", 2 hides both areas and shows the
        // refund-success image, and 3 shows the green area as "refused". Other values leave
        // visibility as set by an earlier bind of this holder.
        if(been.get(position).getRefundstatus()==0){
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("查看退款原因");
        }else if(been.get(position).getRefundstatus()==2){
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.GONE);
            holder.tkcgImg.setVisibility(View.VISIBLE);
        }else if(been.get(position).getRefundstatus()==3){
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("已拒绝");
        }


        // A listener is attached on every bind, but it only opens the dialog while the row's
        // status is 0. For a status-3 row the click only updates refundId. position is the value
        // captured at bind time.
        holder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the status check, so even a click that opens no dialog changes
                // which id refund would send.
                refundId = been.get(position).getId();
                if(been.get(position).getRefundstatus()==0){
                    // A new dialog is built on each click and replaces the field, so refund's
                    // callback dismisses this latest one.
                    dialog = new RefundDialog(context,R.style.RefundDialog);
                    dialog.setYesOnclickListener("同意", new RefundDialog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            refund(1);
                        }
                    });
                    dialog.setNoOnclickListener("拒绝", new RefundDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            refund(2);
                        }
                    });
                    // The message is the cause and the remark joined by one space. A null value
                    // shows up as the text "null".
                    dialog.setMessage(been.get(position).getCause()+" "+been.get(position).getRemark());
                    dialog.show();
                }
            }
        });
    }
    /**
     * Fires an asynchronous POST; the result only arrives in onSuccess, so the row list itself is
     * not changed here.
     */
    private void refund(int type) {
        OkGo.<String>post(URLConstance.REFUND_HAND)
                .params("uid",userId)
                .params("id",refundId)
                .params("type",type)  //1同意，2拒绝
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Status 1 closes the dialog and broadcasts RefundEventBus(1). Any
                            // other status shows the server's message as a toast and also closes
                            // the dialog.
                            if(object.optInt("status") == 1){
                                dialog.dismiss();
                                EventBus.getDefault().post(new RefundEventBus(1));
                            }else{
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // If the body is not valid JSON, the stack trace is printed and the
                            // dialog stays open.
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    public int getItemCount() {
        return been.size();
    }
    /**
     * Both tuikuanSuccessImg and tkcgImg are found by item_jiazheng_type_tkcg_img, so they refer
     * to the same view. Only tkcgImg is used when binding.
     */
    public class JiaZhengGetViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        TextView orderNumTv;  //订单号
        TextView orderNameTv; //日常清洁
        TextView orderTimeTv;
        TextView priceTv;  //￥种类个数金额
        TextView jzNameTv;   //客户姓名
        TextView jzPhoneTv;  //联系方式
        TextView fwAddressTv; //服务地址
        TextView jintuikuanTv; //尽快退款
        TextView moreTv; //更多
        TextView totalMoneyTv; //合计
        TextView rightGreenStatuTv;
        TextView leftGrayStatusTv;
        ImageView tuikuanImg;
        ImageView tuikuanSuccessImg;
        RelativeLayout rightGreenStatusRl;
        RelativeLayout leftGrayStatusRl;
        ImageView tkcgImg;
        public JiaZhengGetViewHolder(View view) {
            super(view);
            headImg = (RoundImageView)view.findViewById(R.id.item_jiazheng_type_head_img);
            orderNumTv = (TextView)view.findViewById(R.id.item_jiazheng_type_num);
            orderNameTv = (TextView)view.findViewById(R.id.item_jiazheng_type_topic_name_tv);
            orderTimeTv = (TextView)view.findViewById(R.id.item_out_topic_time);
            priceTv = (TextView)view.findViewById(R.id.item_jiazheng_type_topic_money_tv);
            jzNameTv = (TextView)view.findViewById(R.id.item_jiazheng_type_name);
            jzPhoneTv = (TextView)view.findViewById(R.id.item_jiazheng_type_phone_num);
            fwAddressTv = (TextView)view.findViewById(R.id.item_jiazheng_type_address);
            jintuikuanTv = (TextView)view.findViewById(R.id.item_jiazheng_type_tuiqian_tv);
            moreTv = (TextView)view.findViewById(R.id.item_paotui_type_more_tv);
            totalMoneyTv = (TextView)view.findViewById(R.id.item_jiazheng_type_total_num);
            rightGreenStatuTv = (TextView)view.findViewById(R.id.item_jiazheng_order_right_status_tv);
            leftGrayStatusTv = (TextView)view.findViewById(R.id.item_jiazheng_order_left_status_tv);
            tuikuanImg = (ImageView)view.findViewById(R.id.jiazheng_tuiqian_img);
            tuikuanSuccessImg = (ImageView)view.findViewById(R.id.item_jiazheng_type_tkcg_img);
            rightGreenStatusRl = (RelativeLayout)view.findViewById(R.id.item_jiazheng_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout)view.findViewById(R.id.item_jiazheng_order_left_status_rl);
            tkcgImg = (ImageView)view.findViewById(R.id.item_jiazheng_type_tkcg_img);

        }
    }
    private ItemclickListener listener;
    public void setListener(ItemclickListener listener){
        this.listener = listener;
    }
    public interface ItemclickListener{
        public void click(int s , int e);
    }

    /**
     * Appends after the current last row and announces only the new range. For example, 10 rows
     * plus 5 new ones gives start 10 and notifyItemRangeInserted(10, 5).
     */
    public void add(List<OutRefundBean> list) {
        int start = been.size();
        been.addAll(start,list);
        Log.d("我接到的家政退款售后列表加载》》》", "adapter 加载addMessageList:"+list);
        notifyItemRangeInserted(start, list.size());
    }
    /**
     * Passing the list to its own removeAll empties it before the new entries are copied in. Every
     * row is then redrawn.
     */
    public void refresh(List<OutRefundBean> list){
        been.removeAll(been);
        been.addAll(list);
        Log.d("我接到的家政退款售后列表刷新》》》","adapter JzjdBean:" + been);
        notifyDataSetChanged();
    }
}
