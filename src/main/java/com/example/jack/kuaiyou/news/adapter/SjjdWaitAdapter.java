/*
 * Shows a merchant's orders that are waiting for acceptance in a RecyclerView, binding each
 * SjjdBean into a row of item_sjjd_wait_rv. The accept buttons shown depend on the order's
 * merchant_errand value. A value of 1 shows two buttons: accept for delivery (sjjdPsOrder) and
 * accept for the merchant's own delivery (sjjdZsOrder). A value of 2 shows one button, which
 * accepts a customer pickup order (yhZqOrder). Each click first copies the row's order id into the
 * shared orderId field, and the chosen method POSTs it with the userId set earlier through
 * setUserId. A success reply posts a separate event class on the default EventBus for each action;
 * any other reply shows the server's message.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.SjPsjdEventBus;
import com.example.jack.kuaiyou.news.bean.SjZsOrderEventBus;
import com.example.jack.kuaiyou.news.bean.SjjdBean;
import com.example.jack.kuaiyou.news.bean.YhZqOrderEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家接单 待接单
 */
public class SjjdWaitAdapter extends RecyclerView.Adapter<SjjdWaitAdapter.SjjdWaitViewHolder>{

    private Context context;
    /**
     * Backing list held by reference, not copied, so add and refresh change the caller's own list
     * object.
     */
    private List<SjjdBean> been;
    //用户id
    private int userId;
    //订单id
    private int orderId;

    /**
     * Call before any button can be clicked; until then userId keeps the int default 0, and all
     * three request methods send that 0 as uid.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SjjdWaitAdapter(Context context, List<SjjdBean> been) {
        this.context = context;
        this.been = been;

    }


    @Override
    public SjjdWaitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the completed-orders adapter; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sjjd_wait_rv,
                parent, false);

        SjjdWaitViewHolder sjjdWaitViewHolder = new SjjdWaitViewHolder(view);

        return sjjdWaitViewHolder;
    }

    /**
     * Sets every text from the bean at position, each with a fixed label prefix, then sets button
     * visibility and all three click listeners; rows are recycled, so whatever a bind sets can
     * carry over to the next bean shown in that row.
     */
    @Override
    public void onBindViewHolder(SjjdWaitViewHolder holder,final int position) {

        //头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        //订单号
        holder.orderNum.setText("订单号: "+been.get(position).getOrdersn());
        //创建时间
        holder.creatTime.setText("创建时间： "+been.get(position).getCreatetime());
        //用户名
        holder.name.setText("用  户  名： " + been.get(position).getFinish_realname());
        //手机号
        holder.phoneNum.setText("手  机  号： " + been.get(position).getFinish_phone());
        //服务地址
        holder.address.setText("服务地址： " + been.get(position).getFinish_address());
        // Clears goods views from an earlier bind of this recycled row; without it
        // addJieDanGoodsInfo would stack a second goods list under the old one.
        holder.goodsInfo.removeAllViews();
        //商品信息
        CommonViewsUtils.addJieDanGoodsInfo(context, been.get(position).getGoods(),
                holder.goodsInfo);
        //实际付款
        holder.money.setText("¥ " + been.get(position).getActual_price());
        //receiptBtn 配送，zsBtn 商家自送，jiedanBtn 用户自取
        if (been.get(position).getMerchant_errand() ==1){
            holder.receiptBtn.setVisibility(View.VISIBLE);
            holder.zsBtn.setVisibility(View.VISIBLE);
            holder.jiedanBtn.setVisibility(View.GONE);
        }else if (been.get(position).getMerchant_errand() ==2){
            holder.receiptBtn.setVisibility(View.GONE);
            holder.zsBtn.setVisibility(View.GONE);
            holder.jiedanBtn.setVisibility(View.VISIBLE);
        }
        // All three listeners are replaced on every bind, so a recycled row acts on its current
        // bean; each looks up the bean at the position captured when the row was bound.
        holder.receiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderId is one field for the whole adapter, so the request sends the id from the
                // latest click; the request methods take no argument and read it from here.
                orderId = been.get(position).getId();
                //配送
                sjjdPsOrder();
            }
        });
        holder.zsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderId = been.get(position).getId();
                //自送
                sjjdZsOrder();
            }
        });
        holder.jiedanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderId = been.get(position).getId();
                //用户自取
                yhZqOrder();
            }
        });

    }

    /**
     * 用户选择自取  商家接单
     */
    private void yhZqOrder() {
        // POSTs uid and orderid to the pickup-accept URL; the three request methods differ only in
        // URL, log tag and the event class posted on success.
        OkGo.<String>post(URLConstance.GET_SJ_ORDER_USER_ZQ)
                .params("uid", userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("用户自取商家接单","response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt yields 0 when status is missing, so such a reply shows the
                            // Toast, with an empty text if message is also missing; a body that is
                            // not JSON throws JSONException, which is only printed.
                            if (jsonObject.optInt("status") ==1){

                                // The list is not changed here; success is only announced, with
                                // value 1, to EventBus subscribers.
                                EventBus.getDefault().post(new YhZqOrderEventBus(1));

                            } else {
                                Toast.makeText(context, jsonObject.optString("message"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 商家接单  自送
     */
    private void sjjdZsOrder() {
        OkGo.<String>post(URLConstance.GET_SJ_ORDER_ZS)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家接单自送","response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") ==1){
                                // Each action posts its own event class (YhZqOrderEventBus,
                                // SjZsOrderEventBus, SjPsjdEventBus), so subscribers tell which
                                // accept succeeded by the event type, not by its value.
                                EventBus.getDefault().post(new SjZsOrderEventBus(1));

                            }else {
                                Toast.makeText(context,jsonObject.optString("message"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 商家接单  配送
     */
    private void sjjdPsOrder() {
        OkGo.<String>post(URLConstance.GET_SJ_ORDER_PS)
                .params("uid", userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家接单配送","response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Same reply rule as the other two requests: only status 1 counts as
                            // success, and a missing or other status shows the message.
                            if (jsonObject.optInt("status") ==1){
                                EventBus.getDefault().post(new SjPsjdEventBus(1));
                            } else {
                                Toast.makeText(context, jsonObject.optString("message"),
                                        Toast.LENGTH_SHORT).show();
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

    /**
     * 加载更多
     */
    public void add(List<SjjdBean> dataList){
        // Appends after the last existing item: with 20 rows and 10 new beans, the new items take
        // positions 20 to 29, and notifyItemRangeInserted(20, 10) redraws only those.
        int position = been.size();
        been.addAll(position, dataList);
        Log.d("商家待接单列表加载》》》","adapter 加载addMessageList:"+dataList);
        notifyItemRangeInserted(position, dataList.size());
    }

    /**
     * 刷新列表
     */
    public void refresh(List<SjjdBean> dataList) {
        // Empties and refills the list in place, keeping the object shared with the caller;
        // notifyDataSetChanged then rebinds every row, button visibility included.
        been.removeAll(been);
        been.addAll(dataList);
        Log.d("商家待接单列表刷新》》》","adapter JzjdBean:"+been);
        notifyDataSetChanged();
    }

    /**
     * Holds each row's views, looked up once when the row is inflated, so binds skip repeated
     * findViewById calls; its view ids match those of the completed-orders holder.
     */
    public class SjjdWaitViewHolder extends RecyclerView.ViewHolder{
        //用户头像
        RoundImageView headImg;
        //订单号
        TextView orderNum;
        //创建时间
        TextView creatTime;
        //用户名
        TextView name;
        //手机号
        TextView phoneNum;
        //服务地址
        TextView address;
        //实际支付
        TextView money;
        //接单或收货按钮
        Button jiedanBtn,zsBtn,receiptBtn;
        //购物清单
        LinearLayout goodsInfo;
        //类型
        TextView typeTv;
        //数量
        TextView topiceMoney;
        public SjjdWaitViewHolder(View itemView) {
            super(itemView);

            money = (TextView) itemView.findViewById(R.id.item_sjjd_wait_money);
            goodsInfo = (LinearLayout) itemView.findViewById(R.id.goods_container);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_sjjd_wait_head_img);
            orderNum = (TextView) itemView.findViewById(R.id.item_sjjd_wait_num);
            creatTime = (TextView) itemView.findViewById(R.id.item_sjjd_wait_creattime);
            address = (TextView) itemView.findViewById(R.id.item_sjjd_wait_address);
            name = (TextView) itemView.findViewById(R.id.item_sjjd_wait_name);
            phoneNum = (TextView) itemView.findViewById(R.id.item_sjjd_wait_phone_num);
            receiptBtn = (Button) itemView.findViewById(R.id.item_sjjd_wait_receipt_btn);
            zsBtn = (Button) itemView.findViewById(R.id.item_sjjd_wait_zs_btn);
            jiedanBtn = (Button) itemView.findViewById(R.id.item_sjjd_jiedan_btn);
        }
    }
}
