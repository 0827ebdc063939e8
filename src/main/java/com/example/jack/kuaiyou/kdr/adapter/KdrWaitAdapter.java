/*
 * Shows orders to the service side and takes them through two steps: accepting a waiting order and
 * marking an accepted one finished. Each bind fills the time, address, contact and a status label.
 * Tapping the label stores the row's order id in a field, then status 0 calls getOrder and status
 * 1 calls overOrder, and both post the uid from setUserId with that id. On a status-1 answer each
 * shows the server's message and posts its own EventBus event, and neither changes the list
 * itself. add and refresh edit the caller's list in place.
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
import com.example.jack.kuaiyou.kdr.bean.KdrCompleteOrderEventBus;
import com.example.jack.kuaiyou.kdr.bean.KdrOrderBean;
import com.example.jack.kuaiyou.kdr.bean.KdrWaitOrderEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrWaitAdapter extends RecyclerView.Adapter<KdrWaitAdapter.KdrWaitViewHolder> {

    private Context context;
    private List<KdrOrderBean> been;
    private int userId;
    /**
     * Written by the click handler just before getOrder or overOrder reads it.
     */
    private int orderId;
    private String totalAddress;
    private int status;

    public KdrWaitAdapter(Context context, List<KdrOrderBean> been) {
        this.context = context;
        this.been = been;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    @Override
    public KdrWaitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KdrWaitViewHolder kdrWaitViewHolder = new KdrWaitViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kdr_wait, parent, false));
        return kdrWaitViewHolder;
    }

    @Override
    public void onBindViewHolder(KdrWaitViewHolder holder, final int position) {
        holder.timeTv.setText(been.get(position).getCreatetime());
        totalAddress = been.get(position).getAddress() + been.get(position).getVillage() + been.get(position).getDetails();
        holder.addressTv.setText(totalAddress);
        holder.messageTv.setText(been.get(position).getRealname() + "/" + been.get(position).getPhone());
        status = been.get(position).getStatus();
        // Labels only statuses 0, 1 and 2; for any other value the recycled view keeps its
        // previous text.
        if (status == 0) {
            holder.statusTv.setText("待接单");
        }else if (status == 1) {
            holder.statusTv.setText("确认完成");
        }else if (status == 2) {
            holder.statusTv.setText("等待用户确认完成");
        }

        holder.statusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                orderId = been.get(position).getId();
                status = been.get(position).getStatus();
                // Status 2 and any other value are ignored, so a row waiting on the user cannot be
                // changed from here.
                if (status == 0) {
                    getOrder();
                }else if (status == 1) {
                   overOrder();
                }
            }
        });
    }
    /**
     * Accepts the order. On status 1 it shows the server's message (empty if absent) and posts
     * KdrWaitOrderEventBus with the answer's status. Any other status gives no feedback, a non-JSON
     * body only prints the exception, and network errors are only logged.
     */
    private void getOrder(){
        OkGo.<String>post(URLConstance.KDR_GET_ORDER)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR服务接单", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new KdrWaitOrderEventBus(object.optInt("status")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR服务接单", "ERRresponse:" + response.body());
                    }
                });
    }
    /**
     * Marks the order finished at KDR_OVER_ORDER. Only a JSON status 1 shows the server's message,
     * empty if absent, and posts KdrCompleteOrderEventBus with that status. Other statuses give no
     * feedback, a non-JSON body only prints the exception, and network errors are only logged.
     */
    private void overOrder(){
        OkGo.<String>post(URLConstance.KDR_OVER_ORDER)
                .params("uid",userId)
                .params("orderid",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR服务确认完成", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new KdrCompleteOrderEventBus(object.optInt("status")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR服务确认完成", "Errresponse:" + response.body());
                    }
                });
    }
    @Override
    public int getItemCount() {
        return been.size();
    }
    /**
     * Appends at the end and notifies just the new range, e.g. 3 rows plus 4 new ones inserts at
     * position 3 with count 4; an empty beanList notifies a range of 0.
     */
    public void add(List<KdrOrderBean> beanList){
        int position = been.size();
        been.addAll(position,beanList);
        notifyItemRangeInserted(position, beanList.size());
    }
    public void refresh(List<KdrOrderBean> beanList){
        // Empties the caller's list in place before copying beanList in, then redraws every row;
        // passing the adapter's own list leaves it empty.
        been.removeAll(been);
        been.addAll(beanList);
        notifyDataSetChanged();
    }
    /**
     * Finds the four text views once per inflated row so later binds reuse them.
     */
    public class KdrWaitViewHolder extends RecyclerView.ViewHolder{
        TextView timeTv;
        TextView addressTv;
        TextView messageTv;
        TextView statusTv;
        public KdrWaitViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.item_kdr_get_order_time);
            messageTv = (TextView) itemView.findViewById(R.id.item_kdr_get_order_message);
            statusTv = (TextView) itemView.findViewById(R.id.item_kdr_get_order_status_tv);
            addressTv = (TextView) itemView.findViewById(R.id.item_kdr_get_order_address);
        }
    }

}
