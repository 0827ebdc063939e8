/*
 * Shows cleaning orders in a RecyclerView and lets the worker move each order on with a single
 * button. onBindViewHolder fills a row from the JzjdBean at that position and picks the button
 * label from the order status. A click copies that order's id into the shared orderId field and
 * calls beginOrder or endOrder. Each of these posts uid and orderid and, on success, announces it
 * on EventBus. add and refresh change the list the adapter was built with in place and then notify
 * the view. setUserId should run before any click, because the requests read userId at the moment
 * they are built.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.JzBeginOrderEventBus;
import com.example.jack.kuaiyou.news.bean.JzEndOrderEventBus;
import com.example.jack.kuaiyou.news.bean.JzjdBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JzjdCompleteAdapter extends RecyclerView.Adapter<JzjdCompleteAdapter.JzjdCompleteViewHolder> {

    private Context context;
    private List<JzjdBean> been;
    /**
     * Written by each button click just before the request is built, then read as the orderid
     * parameter, so it holds only the most recently clicked order.
     */
    private int orderId;
    /**
     * Sent as the uid parameter; it stays 0 until setUserId is called.
     */
    private int userId;

    /**
     * Keeps the caller's list object itself, so add and refresh change that same list.
     */
    public JzjdCompleteAdapter(Context context, List<JzjdBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public JzjdCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the waiting-list adapter; the holder finds its views by id
        // in it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jzjd_wait_rv, parent, false);
        return new JzjdCompleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JzjdCompleteViewHolder holder, final int position) {
       // Every value comes from the bean at position, and most lines put a fixed caption in front
       // of the bean value.
       Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.orderNum.setText("订单号: " + been.get(position).getOrdersn());
        // Type 1 picks the daily-cleaning caption and type 2 the deep-cleaning one, each followed
        // by the weight; any other type sets no text here, so the view keeps whatever it showed
        // before.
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
        // Status 3 labels the button as starting service and status 4 as ending it; the click
        // handler repeats the same test, so the label and the action match.
        if (been.get(position).getStatus() == 3) {
            holder.receiptBtn.setText("开始服务");
        } else if (been.get(position).getStatus() == 4) {
            holder.receiptBtn.setText("结束服务");
        }
        holder.receiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes into the adapter-wide field because beginOrder and endOrder take no
                // arguments and read orderId when they build their params.
                orderId = been.get(position).getId();
                if (been.get(position).getStatus() == 3) {
                    beginOrder();
                } else if (been.get(position).getStatus() == 4) {
                    endOrder();
                }
            }
        });
    }

    private void endOrder() {
        // Posts uid and orderid to the end URL. A reply with status 1 posts JzEndOrderEventBus(1)
        // for subscribers. Any other status, including a missing one that optInt reads as 0, shows
        // the server message as a toast. A body that is not JSON is only printed.
        OkGo.<String>post(URLConstance.JZ_END_ORDER).params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("家政结束服务》》》", "adapter response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new JzEndOrderEventBus(1));
                            } else {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void beginOrder() {
        // Works like endOrder but against the begin URL, and posts JzBeginOrderEventBus(1)
        // instead. Nothing in this adapter changes the row's status or label after the call.
        OkGo.<String>post(URLConstance.JZ_BEGIN_ORDER).params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("家政开始服务》》》", "adapter response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new JzBeginOrderEventBus(1));
                            } else {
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
        // Appends at the end: with 10 items and 5 new ones, the new items land at positions 10 to
        // 14, and the view is told of 5 inserts starting at 10.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("家政待完成列表加载》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<JzjdBean> jzjdBeen) {
        // Removing the list from itself empties it in place, so the caller's shared list object is
        // kept before the new items are copied in.
        been.removeAll(been);
        been.addAll(jzjdBeen);
        Log.d("家政待完成列表刷新》》》", "adapter JzjdBean:" + been);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views by id once per inflated row, so binding only sets values.
     */
    public class JzjdCompleteViewHolder extends RecyclerView.ViewHolder {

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
        Button leftBtn;
        Button rightBtn;
        RelativeLayout btnRl;

        public JzjdCompleteViewHolder(View itemView) {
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
            leftBtn = itemView.findViewById(R.id.item_jzjd_complete_zs_btn);
            rightBtn = itemView.findViewById(R.id.item_jzjd_complete_receipt_btn);
            btnRl = itemView.findViewById(R.id.btn_rl);
        }
    }

}
