/*
 * Shows a merchant's orders in a RecyclerView, binding each SjjdBean into a row of the
 * item_sjjd_wait_rv layout, and lets the merchant report a self-delivered order as delivered when
 * the row's status is 4. The owner passes in the backing list, sets the user id through setUserId
 * before any click, and then supplies later pages through add or a full reload through refresh. A
 * click on the row's button copies that row's order id into the orderId field. sjZsCompleteOrder
 * then POSTs that id together with userId. On success it posts an SjZsCompleteOrderEventBus on the
 * default EventBus; otherwise it shows the server's message.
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
import com.example.jack.kuaiyou.news.bean.SjZsCompleteOrderEventBus;
import com.example.jack.kuaiyou.news.bean.SjjdBean;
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
 * 商家接单 已完成
 */
public class SjjdCompleteAdapter extends RecyclerView.Adapter<SjjdCompleteAdapter.SjjdCompleteViewHolder>{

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
     * Call before any row button can be clicked; until then userId keeps the int default 0, and
     * sjZsCompleteOrder sends that 0 as uid.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SjjdCompleteAdapter(Context context, List<SjjdBean> been) {
        this.context = context;
        this.been = been;

    }


    @Override
    public SjjdCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the waiting-orders adapter; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sjjd_wait_rv,
                parent, false);

        SjjdCompleteViewHolder sjjdCompleteViewHolder = new SjjdCompleteViewHolder(view);

        return sjjdCompleteViewHolder;
    }

    /**
     * Sets every text from the bean at position, each with a fixed label prefix, then sets button
     * visibility and the click listener; since rows are recycled, each view set here must be reset
     * on every bind.
     */
    @Override
    public void onBindViewHolder(SjjdCompleteViewHolder holder,final int position) {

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
        // Clears the goods views left from an earlier bind of this recycled row; without it
        // addJieDanGoodsInfo would append a second goods list under the old one.
        holder.goodsInfo.removeAllViews();
        //商品信息
        CommonViewsUtils.addJieDanGoodsInfo(context, been.get(position).getGoods(),
                holder.goodsInfo);
        //实际付款
        holder.money.setText("¥ " + been.get(position).getActual_price());
        // Only statuses 2, 3 and 4 show a button. Any other status hides all buttons, so nothing is
        // left from the recycled row.
        if (been.get(position).getStatus() == 2){
            holder.receiptBtn.setVisibility(View.GONE);
            holder.zsBtn.setVisibility(View.GONE);
            holder.jiedanBtn.setVisibility(View.VISIBLE);
            holder.jiedanBtn.setText("待跑腿接单");
        } else if (been.get(position).getStatus() == 3){
            holder.receiptBtn.setVisibility(View.GONE);
            holder.zsBtn.setVisibility(View.GONE);
            holder.jiedanBtn.setVisibility(View.VISIBLE);
            holder.jiedanBtn.setText("待跑腿取货");
        } else if (been.get(position).getStatus() == 4){
            holder.receiptBtn.setVisibility(View.GONE);
            holder.zsBtn.setVisibility(View.GONE);
            holder.jiedanBtn.setVisibility(View.VISIBLE);
            holder.jiedanBtn.setText("配送完成");
        } else {
            holder.receiptBtn.setVisibility(View.GONE);
            holder.zsBtn.setVisibility(View.GONE);
            holder.jiedanBtn.setVisibility(View.GONE);
        }
        // The listener is attached for every status, but it only sends a request when the row's
        // status is 4 (the 配送完成 label); for other statuses a click only stores the order id. The
        // id goes into the shared orderId field because sjZsCompleteOrder takes no argument and
        // reads it from there.
        holder.jiedanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderId = been.get(position).getId();
                if (been.get(position).getStatus() == 4){
                    //商家完成自送   配送完成
                    sjZsCompleteOrder();
                }
            }
        });

    }

    /**
     * 商家自送确认送达
     */
    private void sjZsCompleteOrder() {
        // Sends uid and orderid as POST parameters; the reply is handled later in onSuccess, so
        // nothing in the list changes here.
        OkGo.<String>post(URLConstance.SJ_COMPLETE_ORDER_ZS)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家自送确认送达","response:"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt yields 0 when status is missing, so such a reply takes the
                            // Toast branch, and optString gives an empty message if message is
                            // missing; a body that is not JSON throws JSONException, which is only
                            // printed.
                            if (jsonObject.optInt("status") ==1){
                                // This adapter does not remove or update the finished row itself;
                                // it only announces success, with value 1, to EventBus
                                // subscribers.
                                EventBus.getDefault().post(new SjZsCompleteOrderEventBus(1));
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

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * 加载更多
     */
    public void add(List<SjjdBean> dataList){
        // Appends after the last existing item: with 10 rows and 5 new beans, the new items take
        // positions 10 to 14, and notifyItemRangeInserted(10, 5) redraws only those.
        int position = been.size();
        been.addAll(position, dataList);
        Log.d("商家待完成列表加载》》》","adapter 加载addMessageList:"+dataList);
        notifyItemRangeInserted(position, dataList.size());
    }

    /**
     * 刷新列表
     */
    public void refresh(List<SjjdBean> dataList) {
        // Empties and refills the list in place, so the caller's list object stays shared;
        // notifyDataSetChanged then rebinds every row.
        been.removeAll(been);
        been.addAll(dataList);
        Log.d("商家待完成列表刷新》》》","adapter JzjdBean:"+been);
        notifyDataSetChanged();
    }

    /**
     * Holds each row's views, looked up once when the row is inflated, so binds skip repeated
     * findViewById calls; its view ids match those of the waiting-orders holder.
     */
    public class SjjdCompleteViewHolder extends RecyclerView.ViewHolder{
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
        public SjjdCompleteViewHolder(View itemView) {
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
