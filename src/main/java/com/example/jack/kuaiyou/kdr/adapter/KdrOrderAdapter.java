/*
 * Shows a user's orders in a RecyclerView and lets the user confirm an order the service side has
 * marked finished. Each bind fills the time, address, contact and a status label. Tapping the
 * label of a status-2 row stores that row's order id in a field and calls overOrder, which posts
 * it with the uid from setUserId and, on success, posts KdrUserOverOrderEventBus. add appends a
 * page of rows and refresh replaces them all, and both edit the caller's list in place.
 */
package com.example.jack.kuaiyou.kdr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.kdr.bean.KdrOrderBean;
import com.example.jack.kuaiyou.kdr.bean.KdrUserOverOrderEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrOrderAdapter extends RecyclerView.Adapter<KdrOrderAdapter.KdrOrderViewHolder> {

    private Context context;
    private List<KdrOrderBean> been;
    private int userId;
    /**
     * Set by the click handler right before overOrder reads it, so it names the row last tapped.
     */
    private int orderId;
    private String totalAddress;
    /**
     * Scratch copy of a row's status, shared by bind and click.
     */
    private int status;

    public KdrOrderAdapter(Context context, List<KdrOrderBean> been) {
        this.context = context;
        this.been = been;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    @Override
    public KdrOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KdrOrderViewHolder kdrOrderViewHolder = new KdrOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kdr_order, parent, false));
        return kdrOrderViewHolder;
    }

    @Override
    public void onBindViewHolder(KdrOrderViewHolder holder, final int position) {
        holder.timeTv.setText(been.get(position).getCreatetime());
        totalAddress = been.get(position).getAddress() + been.get(position).getVillage() + been.get(position).getDetails();
        holder.addressTv.setText(totalAddress);
        holder.messageTv.setText(been.get(position).getRealname() + "/" + been.get(position).getPhone());
        status = been.get(position).getStatus();
        // Maps status 0 to 3 to a label; any other value sets no text, so a recycled row keeps the
        // label it showed before.
        if (status == 0) {
            holder.statusTv.setText("待接单");
        }else if (status == 1) {
            holder.statusTv.setText("待完成");
        }else if (status == 2) {
            holder.statusTv.setText("确认完成");
        }else if (status == 3) {
            holder.statusTv.setText("已完成");
        }

        holder.statusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("KDR用户确认完成订单", "dianji0:");
                orderId = been.get(position).getId();
                status = been.get(position).getStatus();
                // Together the two checks let only status 2 through, so taps on rows in status 0,
                // 1 or 3 do nothing.
                if (status != 0 && status !=1) {//0待接单 1完成中
                    if (status == 2) {//2等待用户确认 3用户已确认
                        Log.d("KDR用户确认完成订单", "dianji1:");
                        overOrder();
                    }
                }
            }
        });
    }
    /**
     * Posts uid and orderId to the confirm endpoint. A JSON status 1 posts
     * KdrUserOverOrderEventBus(1) and leaves the row as it is; any other status shows a failure
     * toast, a non-JSON body only prints the exception, and a network error is only logged.
     */
    private void overOrder(){
        Log.d("KDR用户确认完成订单", "dianji2:");
        OkGo.<String>post(URLConstance.KDR_USER_OVER_ORDER)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR用户确认完成订单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            Log.d("KDR用户确认完成订单", "object:"+object);
                            if (object.optInt("status") == 1) {
                                EventBus.getDefault().post(new KdrUserOverOrderEventBus(1));
                            }else{
                                Toast.makeText(context, "确认失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR用户确认完成订单", "Errresponse:" + response.body());
                    }
                });
    }
    @Override
    public int getItemCount() {
        return been.size();
    }
    /**
     * Appends after the current last row and notifies only that range, e.g. 10 rows plus 5 new
     * ones inserts at position 10 with count 5.
     */
    public void add(List<KdrOrderBean> beanList){
        int position = been.size();
        been.addAll(position,beanList);
        notifyItemRangeInserted(position, beanList.size());
    }
    public void refresh(List<KdrOrderBean> beanList){
        // Removing every element of the list from itself empties it in place, keeping the same
        // list object the caller passed in; if beanList is that same object it is emptied too and
        // the adapter ends up with no rows.
        been.removeAll(been);
        been.addAll(beanList);
        notifyDataSetChanged();
    }
    /**
     * Finds the four text views once per inflated row so later binds reuse them.
     */
    public class KdrOrderViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv;
        TextView addressTv;
        TextView messageTv;
        TextView statusTv;
        public KdrOrderViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.item_kdr_order_time);
            messageTv = (TextView) itemView.findViewById(R.id.item_kdr_order_message);
            statusTv = (TextView) itemView.findViewById(R.id.item_kdr_order_status_tv);
            addressTv = (TextView) itemView.findViewById(R.id.item_kdr_order_address);
        }
    }

}
