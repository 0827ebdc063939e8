/*
 * Binds each JzGetOrderBean in the held list to one row layout: the user avatar via Glide, order
 * number, cleaning kind with weight, time, prices, customer contact details and a status-dependent
 * label on the green button. A row click reports its position and the bean's id to an optional
 * ItemclickListener. refresh replaces every entry and redraws the whole list, while add appends
 * entries after the current last row and notifies only that inserted range. The constructor keeps
 * the caller's list object itself, so both methods also change the caller's list.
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

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.JzGetOrderBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

/**
 * 家政接单列表
 */
public class JiaZhengGetAdapter extends RecyclerView.Adapter<JiaZhengGetAdapter.JiaZhengGetViewHolder> {

    private Context context;
    private List<JzGetOrderBean> been;
    /**
     * Overwritten with the clicked bean's id on every row click, then handed straight to the
     * listener, so it holds the id of the latest click.
     */
    private int orderId;

    public JiaZhengGetAdapter(Context context, List<JzGetOrderBean> been) {

        this.context = context;
        this.been = been;

    }

    /**
     * Optional: while it is null, row clicks do nothing.
     */
    private ItemclickListener listener;

    public void setListener(ItemclickListener listener) {
        this.listener = listener;
    }

    public interface ItemclickListener {
        /**
         * position is the index captured when the row was bound, and id is that bean's getId
         * value.
         */
        void click(int posiion, int id);
    }

    @Override
    public JiaZhengGetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // A single layout serves every row, so the view type argument is not used.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.item_jiazheng_type, viewGroup, false);
        return new JiaZhengGetViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(JiaZhengGetViewHolder holder, final int position) {

        // Glide loads the user image asynchronously into the avatar, tied to the adapter's
        // context.
        Glide.with(context).load(been.get(position).getUserimg()).into(holder.headImg);
        holder.orderNumTv.setText("订单号： " + been.get(position).getOrdersn());

        //家政类型 日常 深度
        if (been.get(position).getHyusbandry_type() == 1) {
            // Types 1 and 2 append the weight to a cleaning label, so type 2 with weight 3 shows
            // the deep-cleaning label followed by 3. Other type values leave this text as it was.
            holder.orderNameTv.setText("日常清洁 " + been.get(position).getWeight());
        } else if (been.get(position).getHyusbandry_type() == 2) {
            holder.orderNameTv.setText("深度清洁 " + been.get(position).getWeight());
        }

        holder.orderTimeTv.setText(been.get(position).getCreatetime());
        // The row shows two amounts: getPrice in priceTv and getActual_price in totalMoneyTv. Each
        // is concatenated after a yuan sign.
        holder.priceTv.setText("¥" + been.get(position).getPrice());

        // The customer name, phone and address come from the finish_* fields of the bean.
        holder.jzNameTv.setText("客户姓名：" + been.get(position).getFinish_realname());
        holder.jzPhoneTv.setText("联系方式： " + been.get(position).getFinish_phone());
        holder.fwAddressTv.setText("服务地址： " + been.get(position).getFinish_address());
        holder.totalMoneyTv.setText("¥" + been.get(position).getActual_price());

        //按订单状态设置按钮文字
        if (been.get(position).getStatus() == 0) {
            // Statuses 0, 1, 3, 4, 5 and 6 each set the green button text and hide the gray
            // button. Any other status value clears the green button text and leaves the gray
            // button as it is.
            holder.rightGreenStatuTv.setText("等待付款");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        } else if (been.get(position).getStatus() == 1) {
            holder.rightGreenStatuTv.setText("立即接单");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        } else if (been.get(position).getStatus() == 3) {
            holder.rightGreenStatuTv.setText("开始服务");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        } else if (been.get(position).getStatus() == 4) {
            holder.rightGreenStatuTv.setText("完成服务");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        } else if (been.get(position).getStatus() == 5) {
            holder.rightGreenStatuTv.setText("等待用户确认");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        } else if (been.get(position).getStatus() == 6) {
            holder.rightGreenStatuTv.setText("等待评价");
            holder.leftGrayStatusRl.setVisibility(View.GONE);
        } else {
            holder.rightGreenStatuTv.setText("");
        }

        // Each bind sets a new listener, replacing the one left on a recycled row. The position is
        // captured, but the bean is read at click time, so a click reports whatever entry holds
        // that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                orderId = been.get(position).getId();
                if (listener != null) {
                    listener.click(position, orderId);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count tracks the held list directly, so refresh and add notify right after changing
        // it to keep RecyclerView's view of the rows consistent.
        return been.size();
    }

    public class JiaZhengGetViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;
        TextView orderNumTv, orderNameTv, orderTimeTv, priceTv;
        TextView jzNameTv, jzPhoneTv, fwAddressTv, jintuikuanTv, moreTv;
        TextView totalMoneyTv, rightGreenStatuTv, leftGrayStatusTv;
        ImageView tuikuanImg, tuikuanSuccessImg;
        RelativeLayout rightGreenStatusRl, leftGrayStatusRl;

        public JiaZhengGetViewHolder(View itemView) {
            super(itemView);

            // All child views are looked up once here, so onBindViewHolder only sets their
            // contents.
            headImg = (RoundImageView) itemView.findViewById(R.id.item_jiazheng_type_head_img);
            orderNumTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_num);
            orderNameTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_topic_name_tv);
            orderTimeTv = (TextView) itemView.findViewById(R.id.item_out_topic_time);
            priceTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_topic_money_tv);

            jzNameTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_name);
            jzPhoneTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_phone_num);
            fwAddressTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_address);
            jintuikuanTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_tuiqian_tv);
            moreTv = (TextView) itemView.findViewById(R.id.item_paotui_type_more_tv);
            totalMoneyTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_total_num);
            rightGreenStatuTv = (TextView) itemView.findViewById(R.id.item_jiazheng_order_right_status_tv);
            leftGrayStatusTv = (TextView) itemView.findViewById(R.id.item_jiazheng_order_left_status_tv);

            tuikuanImg = (ImageView) itemView.findViewById(R.id.jiazheng_tuiqian_img);
            tuikuanSuccessImg = (ImageView) itemView.findViewById(R.id.item_jiazheng_type_tkcg_img);

            rightGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_jiazheng_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_jiazheng_order_left_status_rl);


        }
    }

    //刷新
    public void refresh(List<JzGetOrderBean> JzJdBean) {

        // Empties the held list in place and then fills it from the argument, so the adapter keeps
        // the same list object.
        been.removeAll(been);
        been.addAll(JzJdBean);
        Log.d("我发出的订单列表刷新》》》", "adapter JzjdBean:" + been);

        // All rows may have changed, so the whole list is rebound.
        notifyDataSetChanged();
    }

    //加载更多
    public void add(List<JzGetOrderBean> addMessageList) {

        // New entries go after the current last row, e.g. with 10 rows and 5 new beans they take
        // indexes 10 to 14.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("我发出的订单列表加载》》》", "adapter 加载addMessage" + "List:" + addMessageList);

        // Notifying only the inserted range, here start 10 and count 5, leaves the existing rows
        // in place. An empty page notifies a range of zero.
        notifyItemRangeInserted(position, addMessageList.size());
    }

}
