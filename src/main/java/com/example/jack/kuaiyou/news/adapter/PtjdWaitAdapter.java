/*
 * Shows orders that are waiting to be taken and lets the user take one with the card's button.
 * Binding copies the bean's fields into the card. A click stores the row's id in orderid and calls
 * ptjdOrder, which posts userId and orderid to GET_PT_ORDER. userId stays 0 until setUserId is
 * called. add appends to the caller's list and refresh replaces its contents.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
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
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.PtjdBean;
import com.example.jack.kuaiyou.news.bean.PtjdEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PtjdWaitAdapter extends RecyclerView.Adapter<PtjdWaitAdapter.PtjdViewHolder> {
    private Context context;
    private List<PtjdBean> been;
    private int userId;
    /**
     * One field for the whole adapter: each click overwrites it just before ptjdOrder reads it
     * into the request params, so the request carries the clicked row's id.
     */
    private int orderid;   //订单ID

    public PtjdWaitAdapter(Context context, List<PtjdBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public PtjdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ptjd_wait_rv, parent, false);
        return new PtjdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PtjdViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.orderNum.setText("订单号： " + been.get(position).getOrdersn());
        holder.money.setText("¥ " + been.get(position).getPress_price());
        holder.quAddress.setText(been.get(position).getBegin_address());
        holder.quName.setText("寄  件  人： " + been.get(position).getBegin_realname());
        holder.quPhoneNum.setText("手  机  号： " + been.get(position).getBegin_phone());
        holder.shouAddress.setText(been.get(position).getFinish_address());
        holder.shouName.setText("收  件  人： " + been.get(position).getFinish_realname());
        holder.shouPhoneNum.setText("手  机  号： " + been.get(position).getFinish_phone());

        // Every bind replaces the listener, which captures the bound position and reads the bean's
        // id only when clicked.
        holder.receiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderid = been.get(position).getId();
                ptjdOrder();
            }
        });
    }

    private void ptjdOrder(){
        OkGo.<String>post(URLConstance.GET_PT_ORDER)
                .params("uid", userId)
                .params("orderid", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿接单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The server's message is toasted on both branches, and only status 1
                            // also posts PtjdEventBus(1). A missing status reads as 0 and counts
                            // as failure. The taken row stays in the list until the list is
                            // reloaded from outside, because the adapter never removes it itself.
                            if (object.optInt("status") == 1){
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new PtjdEventBus(1));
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
        // Appends after the current last row and notifies only the new range; for example, 4 rows
        // plus 3 new ones notify positions 4 to 6.
        int lastPosition = been.size();
        been.addAll(lastPosition,ps);
        Log.d("跑腿待接单列表加载》》》","adapter 加载addMessageList:"+ps);
        notifyItemRangeInserted(lastPosition, ps.size());
    }

    //刷新
    public void refresh(List<PtjdBean> ps) {
        // Empties the shared list in place and refills it from ps, so ps must not be this
        // adapter's own list, or it ends up empty. A full notify follows because every row may
        // have changed.
        been.removeAll(been);
        been.addAll(ps);
        Log.d("跑腿待接单列表刷新》》》","adapter JzjdBean:"+been);
        notifyDataSetChanged();
    }

    public class PtjdViewHolder extends RecyclerView.ViewHolder {
        TextView typeTv, orderNum, money, quName, quPhoneNum, quAddress, shouName,
                shouPhoneNum, shouAddress;
        RoundImageView headImg;
        Button receiptBtn;

        public PtjdViewHolder(View itemView) {
            super(itemView);
            typeTv = (TextView) itemView.findViewById(R.id.item_ptjd_wait_type);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_ptjd_wait_head_img);
            orderNum = (TextView) itemView.findViewById(R.id.item_ptjd_wait_num);
            money = (TextView) itemView.findViewById(R.id.item_ptjd_wait_money);
            quAddress = (TextView) itemView.findViewById(R.id.item_ptjd_wait_qu_address);
            quName = (TextView) itemView.findViewById(R.id.item_ptjd_wait_qu_name);
            quPhoneNum = (TextView) itemView.findViewById(R.id.item_ptjd_wait_qu_phone_num);
            shouAddress = (TextView) itemView.findViewById(R.id.item_ptjd_wait_shou_address);
            shouName = (TextView) itemView.findViewById(R.id.item_ptjd_wait_shou_name);
            shouPhoneNum = (TextView) itemView.findViewById(R.id.item_ptjd_wait_shou_phone_num);
            receiptBtn = (Button) itemView.findViewById(R.id.item_ptjd_wait_receipt_btn);
        }
    }
}
