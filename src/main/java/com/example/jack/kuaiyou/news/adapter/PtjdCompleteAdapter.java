/*
 * Shows delivery orders as cards and turns each card's main button into the next delivery step,
 * chosen by the order's type and status. Binding copies the bean's fields into the card and labels
 * the button. A click stores the row's id in the shared orderId field, then either opens
 * PtqhActivity with that id or calls one of three request methods. Each request sends userId and
 * orderId; status 1 posts an event on the default EventBus, and any other status toasts the
 * server's message. userId stays 0 until setUserId is called, so call it before any click.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.PtSjqhEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.activity.PtqhActivity;
import com.example.jack.kuaiyou.news.bean.PtSjSdEventBus;
import com.example.jack.kuaiyou.news.bean.PtjdBean;
import com.example.jack.kuaiyou.news.bean.PtsdUserEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PtjdCompleteAdapter extends RecyclerView.Adapter<PtjdCompleteAdapter.PtjdCompleteViewHolder> {
    private Context context;
    /**
     * The same list object the caller passed in. add and refresh change it in place, so the caller
     * sees every change, and the caller must not alter it without notifying the adapter.
     */
    private List<PtjdBean> been;
    private int userId;
    /**
     * One field for the whole adapter, not one per row. Each click overwrites it, and the request
     * methods read it while building their params within that same click, so each request carries
     * the clicked row's id.
     */
    private int orderId;   //订单ID

    public PtjdCompleteAdapter(Context context, List<PtjdBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public PtjdCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ptjd_complete_rv, parent, false);
        return new PtjdCompleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PtjdCompleteViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.orderNum.setText("订单号： " + been.get(position).getOrdersn());
        holder.money.setText("¥ " + been.get(position).getPress_price());
        holder.quAddress.setText(been.get(position).getBegin_address());
        holder.quName.setText("寄  件  人： " + been.get(position).getBegin_realname());
        holder.quPhoneNum.setText("手  机  号： " + been.get(position).getBegin_phone());
        holder.shouAddress.setText(been.get(position).getFinish_address());
        holder.shouName.setText("收  件  人： " + been.get(position).getFinish_realname());
        holder.shouPhoneNum.setText("手  机  号： " + been.get(position).getFinish_phone());

        // The button label depends on the type and status pair. Type 1 with status 2, 3 or 4 gives
        // pick up now, wait for the user's second payment, or confirm delivery. Type 3 with status
        // 3 or 4 gives pick up now or confirm delivery. Any other pair leaves whatever text the
        // button already had.
        if (been.get(position).getType() == 1){
            if (been.get(position).getStatus() == 2){
                holder.completeBtn.setText("立即取货");
            }else if (been.get(position).getStatus() == 3){
                holder.completeBtn.setText("等待用户二次付款");
            }else if (been.get(position).getStatus() == 4){
                holder.completeBtn.setText("确认送达");
            }
        }else if (been.get(position).getType() == 3){
            if (been.get(position).getStatus() == 3){
                holder.completeBtn.setText("立即取货");
            }else if (been.get(position).getStatus() == 4){
                holder.completeBtn.setText("确认送达");
            }
        }

        // Every bind replaces the listener, and the listener reads the bean at click time from the
        // bound position. Type 1 with status 3 gets a label but no branch here, so its click does
        // nothing.
        holder.completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before branching so that both the intent extra and the request methods see
                // this row's id.
                orderId = been.get(position).getId();
                if (been.get(position).getType() == 1){
                    if (been.get(position).getStatus() == 2){
                        // Type 1 with status 2 goes to PtqhActivity, which gets the id under the
                        // key orderId; no request is sent from here.
                        Intent intent = new Intent(context, PtqhActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    }else if (been.get(position).getStatus() == 4){
                        userOrderComplete();
                    }
                }else if (been.get(position).getType() == 3){
                    if (been.get(position).getStatus() == 3){
                        ptSjQHInfo();
                    }else if (been.get(position).getStatus() == 4){
                        ptSjSdInfo();
                    }
                }
            }
        });
    }

    //商家确认送达
    private void ptSjSdInfo(){
        // Uses the same endpoint and params as userOrderComplete; only the event class posted on
        // success differs, so subscribers tell merchant delivery from user delivery by event type.
        OkGo.<String>post(URLConstance.PT_COMPLETE_GOOD_USER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待完成确认送达（商家）》》》", "adapter response" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // optInt returns 0 when status is missing or not a number, so such
                            // replies take the toast branch. A body that is not JSON throws
                            // JSONException, which is only printed, with no toast and no event.
                            if (object.optInt("status") == 1){
                                EventBus.getDefault().post(new PtSjSdEventBus(1));
                            }else {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //商家确认取货
    private void ptSjQHInfo(){
        OkGo.<String>post(URLConstance.PT_GET_GOOD_SJ)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿去商家取货》》》", "adapter response" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1){
                                // Success is reported only through the event. The adapter neither
                                // changes the bean nor rebinds, so the row keeps its label until
                                // the list is reloaded from outside.
                                EventBus.getDefault().post(new PtSjqhEventBus(1));
                            }else {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //用户确认送达
    private void userOrderComplete(){
        OkGo.<String>post(URLConstance.PT_COMPLETE_GOOD_USER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待完成确认送达（用户）》》》", "adapter response" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1){
                                EventBus.getDefault().post(new PtsdUserEventBus(1));
                            }else {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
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

    //加载
    public void add(List<PtjdBean> ps){
        // The old size is both the insert index and the first new position. For example, 10 rows
        // plus 5 new ones gives notifyItemRangeInserted(10, 5), which animates only rows 10 to 14.
        int lastPosition = been.size();
        been.addAll(lastPosition,ps);
        Log.d("跑腿待完成列表加载》》》","adapter 加载addMessageList:"+ps);
        notifyItemRangeInserted(lastPosition, ps.size());
    }

    //刷新
    public void refresh(List<PtjdBean> ps) {
        // Removing every element of the list from itself empties it in place and keeps the
        // caller's list object. ps must be a different list, because passing the adapter's own
        // list empties it before addAll runs. notifyDataSetChanged is used because every row may
        // differ.
        been.removeAll(been);
        been.addAll(ps);
        Log.d("跑腿待完成列表刷新》》》","adapter JzjdBean:"+been);
        notifyDataSetChanged();
    }

    public class PtjdCompleteViewHolder extends RecyclerView.ViewHolder {
        TextView typeTv, orderNum, money, quName, quPhoneNum, quAddress, shouName,
                shouPhoneNum, shouAddress;
        RoundImageView headImg;
        Button receiptBtn, serviceBtn, completeBtn;

        /**
         * Looks up each child view once per inflated row, so binding only sets values on the
         * cached references.
         */
        public PtjdCompleteViewHolder(View itemView) {
            super(itemView);
            typeTv = (TextView) itemView.findViewById(R.id.item_ptjd_complete_type);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_ptjd_complete_head_img);
            orderNum = (TextView) itemView.findViewById(R.id.item_ptjd_complete_num);
            money = (TextView) itemView.findViewById(R.id.item_ptjd_complete_money);
            quAddress = (TextView) itemView.findViewById(R.id.item_ptjd_complete_qu_address);
            quName = (TextView) itemView.findViewById(R.id.item_ptjd_complete_qu_name);
            quPhoneNum = (TextView) itemView.findViewById(R.id.item_ptjd_complete_qu_phone_num);
            shouAddress = (TextView) itemView.findViewById(R.id.item_ptjd_complete_shou_address);
            shouName = (TextView) itemView.findViewById(R.id.item_ptjd_complete_shou_name);
            shouPhoneNum = (TextView) itemView.findViewById(R.id.item_ptjd_complete_shou_phone_num);
            receiptBtn = (Button) itemView.findViewById(R.id.item_ptjd_complete_receipt_btn);
            serviceBtn = (Button) itemView.findViewById(R.id.item_ptjd_complete_service_btn);
            completeBtn = (Button) itemView.findViewById(R.id.item_ptjd_complete_btn);
        }
    }
}
