/*
 * Shows cleaning orders waiting to be accepted and sends an accept request when a row's button is
 * pressed. Binding fills each row from its JzjdBean. A click stores that bean's id in orderId and
 * calls getJzOrder, which posts uid and orderid. On status 1 it toasts the server message and
 * posts JzjdEventBus(1). add and refresh change the caller's list in place. setUserId has to run
 * before any click, since userId is read when the request is built.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.JzjdBean;
import com.example.jack.kuaiyou.news.bean.JzjdEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JzjdWaitAdapter extends RecyclerView.Adapter<JzjdWaitAdapter.JzjdWaitViewHolder> {

    private Context context;
    private List<JzjdBean> been;
    /**
     * Set by each click just before getJzOrder reads it, so it holds only the last clicked order.
     */
    private int orderId;
    /**
     * Sent as uid; it stays 0 until setUserId is called.
     */
    private int userId;

    public JzjdWaitAdapter(Context context, List<JzjdBean> been) {
        this.context = context;
        this.been = been;
    }

    public  void setUserId(int userId){
        this.userId = userId;
    }

    @Override
    public JzjdWaitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout the completion adapter uses.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jzjd_wait_rv, parent, false);
        return new JzjdWaitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JzjdWaitViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.orderNum.setText("订单号: " + been.get(position).getOrdersn());
        // Type 1 gives the daily-cleaning caption and type 2 the deep-cleaning one; other values
        // leave the view's earlier text.
        if (been.get(position).getHyusbandry_type() == 1) {
            holder.topicName.setText("日常清洁 " + been.get(position).getWeight());
        } else if (been.get(position).getHyusbandry_type() == 2) {
            holder.topicName.setText("深层清洁 " + been.get(position).getWeight());
        }
        holder.timeTv.setText(been.get(position).getFetchtime() + "上门清洁");
        holder.money.setText("¥ " + been.get(position).getActual_price());
        holder.name.setText("用  户  名： " + been.get(position).getFinish_realname());
        holder.phoneNum.setText("手  机  号： " + been.get(position).getFinish_phone());
        holder.address.setText("服务地址： " + been.get(position).getFinish_address());
        // There is no status test here: every click sends an accept request for that row's order.
        holder.receiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = been.get(position).getId();
                getJzOrder();
            }
        });
    }

    /**
     * 家政接单
     */
    private void getJzOrder() {
        // Posts uid and orderid. Both branches toast the server message, and only status 1 also
        // raises JzjdEventBus(1). A missing status reads as 0 and takes the plain toast branch. A
        // non-JSON body is only printed.
        OkGo.<String>post(URLConstance.GET_JZ_ORDER).params("uid",userId).params("orderid",orderId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("家政接单", "response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if(jsonObject.optInt("status") == 1){
                        Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new JzjdEventBus(1));
                    }else {
                        Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public void add(List<JzjdBean> addMessageList) {
        // New items go after the existing ones; for example, 3 items plus 2 new ones gives inserts
        // at positions 3 and 4.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("家政待接单列表加载》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<JzjdBean> jzjdBeen) {
        // Empties the shared list in place by removing it from itself, then copies the new items
        // in and redraws every row.
        been.removeAll(been);
        been.addAll(jzjdBeen);
        Log.d("家政待接单列表刷新》》》", "adapter JzjdBean:" + been);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views found by id in the constructor, so binding needs no lookups.
     */
    public class JzjdWaitViewHolder extends RecyclerView.ViewHolder {

        ImageView topicImg;
        TextView typeTv;
        TextView timeTv;
        TextView topicName;
        TextView topiceMoney;
        RoundImageView headImg;
        TextView orderNum;
        TextView money;
        TextView address;
        TextView name;
        TextView phoneNum;
        Button receiptBtn;
        Button zsBtn;

        public JzjdWaitViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_jzjd_wait_topic_time);
            topicName = itemView.findViewById(R.id.item_jzjd_rv_topic_name_tv);
            topiceMoney = itemView.findViewById(R.id.item_jzjd_rv_topic_money_tv);
            headImg = itemView.findViewById(R.id.item_jzjd_wait_head_img);
            orderNum = itemView.findViewById(R.id.item_jzjd_wait_num);
            money = itemView.findViewById(R.id.item_jzjd_wait_money);
            address = itemView.findViewById(R.id.item_jzjd_wait_address);
            name = itemView.findViewById(R.id.item_jzjd_wait_name);
            phoneNum = itemView.findViewById(R.id.item_jzjd_wait_phone_num);
            receiptBtn = itemView.findViewById(R.id.item_jzjd_wait_receipt_btn);
        }
    }

}
