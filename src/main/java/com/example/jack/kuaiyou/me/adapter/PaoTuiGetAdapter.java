/*
 * Binds a list of order beans into item rows and, per row, picks the action button's label and the
 * price label from the bean's type/status pair. A row tap goes to an optional ItemOnClickListener,
 * while a button tap either opens PtqhActivity or sends a POST with the shared userId and orderId
 * fields. The outcome of each POST reaches the rest of the app as an EventBus event on success, or
 * as a Toast with the server's message otherwise. setUserId has to run before any button tap, and
 * add/refresh change the same list object the constructor received.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.jack.kuaiyou.me.bean.PtGetOrderBean;
import com.example.jack.kuaiyou.me.bean.PtSjGetQhEventBus;
import com.example.jack.kuaiyou.me.bean.PtSjGetSdEventBus;
import com.example.jack.kuaiyou.me.bean.PtsdOrderUserEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.activity.PtqhActivity;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PaoTuiGetAdapter extends RecyclerView.Adapter<PaoTuiGetAdapter.PaoTuiGetViewHolder> {

    private Context context;
    /**
     * Row data, kept by reference, so add and refresh change the caller's list as well as the
     * adapter's.
     */
    private List<PtGetOrderBean> been;

    private ItemOnClickListener listener;

    /**
     * userId stays 0 until setUserId is called and is sent as "uid" by every request. orderId is
     * overwritten on each tap and read by the request methods when they build their parameters.
     */
    private int userId, orderId;

    /**
     * The list is stored as given, not copied, so getItemCount follows any later change the caller
     * makes to it.
     */
    public PaoTuiGetAdapter(Context context, List<PtGetOrderBean> been) {
        this.context = context;
        this.been = been;
    }

    /**
     * Call this before a row's button can be tapped; otherwise the requests send uid 0.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Optional; when it is null, row taps do nothing.
     */
    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PaoTuiGetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_paotui_type, parent, false);
        return new PaoTuiGetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaoTuiGetViewHolder holder, final int position) {
        // All fields below come from the bean at the bound position, so a recycled holder has
        // these views overwritten on each bind.
        Glide.with(context).load(been.get(position).getUserimg()).into(holder.headImg);
        holder.orderNumTv.setText("订单号： " + been.get(position).getOrdersn());
        holder.beginNameTv.setText("寄件人： " + been.get(position).getBegin_realname());
        holder.beginAddressTv.setText(been.get(position).getBegin_address());
        holder.beginPhoneTv.setText("手机号： " + been.get(position).getBegin_phone());
        holder.endAddressTv.setText(been.get(position).getFinish_address());
        holder.endNameTv.setText("收件人： " + been.get(position).getFinish_realname());
        holder.endPhoneTv.setText("手机号： " + been.get(position).getFinish_phone());
        holder.priceTv.setText("¥" + been.get(position).getPress_price());

        // The price label goes back to the layout's text first. Only the type/status pairs listed
        // here change the status views, the button or the price label. Any other pair keeps the
        // status views and the button as a recycled holder last showed them.
        holder.priceNameTv.setText((CharSequence) holder.priceNameTv.getTag());
        // Types 1 and 3 are shifted by one status for pickup: type 1 shows "立即取货" at status 2,
        // type 3 at status 3. Both share the labels for statuses 4 to 6, and statuses 3 (type 1
        // only) to 6 also set the price label to "跑腿费用：".
        if (been.get(position).getType() == 1) {
            if (been.get(position).getStatus() == 2) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("立即取货");
            } else if (been.get(position).getStatus() == 3) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("等待用户二次付款");
                holder.priceNameTv.setText("跑腿费用：");
            } else if (been.get(position).getStatus() == 4) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("确认送达");
                holder.priceNameTv.setText("跑腿费用：");
            } else if (been.get(position).getStatus() == 5) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("等待用户确认完成");
                holder.priceNameTv.setText("跑腿费用：");
            } else if (been.get(position).getStatus() == 6) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("等待用户评价");
                holder.priceNameTv.setText("跑腿费用：");
            }
        } else if (been.get(position).getType() == 3) {
            if (been.get(position).getStatus() == 3) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("立即取货");
            } else if (been.get(position).getStatus() == 4) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("确认送达");
                holder.priceNameTv.setText("跑腿费用：");
            } else if (been.get(position).getStatus() == 5) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("等待用户确认完成");
                holder.priceNameTv.setText("跑腿费用：");
            } else if (been.get(position).getStatus() == 6) {
                holder.rightGreenStatusRl.setVisibility(View.GONE);
                holder.leftGrayStatusRl.setVisibility(View.GONE);
                holder.ptGetBtn.setVisibility(View.VISIBLE);
                holder.ptGetBtn.setText("等待用户评价");
                holder.priceNameTv.setText("跑腿费用：");
            }
        }

        // The listener is re-created on each bind and captures this bind's position, then reads
        // the bean at that position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing the shared field here also changes what a later request method would
                // send.
                orderId = been.get(position).getId();
                if (listener != null) {
                    listener.click(position, orderId);
                }
            }
        });

        holder.ptGetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must be set before the request methods below run, because they read orderId
                // as they build their params. They do so synchronously within this click, so each
                // request carries this row's id.
                orderId = been.get(position).getId();

                // Only four pairs act: type 1 status 2 opens PtqhActivity with the id as
                // "orderId"; type 1 status 4 calls userOrderComplete; type 3 status 3 calls
                // ptSjQHInfo; type 3 status 4 calls ptSjSdInfo. For other pairs the button may be
                // visible with a label, but tapping it does nothing.
                if (been.get(position).getType() == 1) {
                    if (been.get(position).getStatus() == 2) {
                        Intent intent = new Intent(context, PtqhActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    } else if (been.get(position).getStatus() == 4) {
                        userOrderComplete();
                    }
                } else if (been.get(position).getType() == 3) {
                    if (been.get(position).getStatus() == 3) {
                        ptSjQHInfo();
                    } else if (been.get(position).getStatus() == 4) {
                        ptSjSdInfo();
                    }
                }
            }
        });
    }


    /**
     * 商家完成送达
     */

    private void ptSjSdInfo() {
        // Posts the same URL and the same uid/orderid params as userOrderComplete. The two differ
        // only in the log tag and in posting PtSjGetSdEventBus rather than PtsdOrderUserEventBus
        // on success.
        OkGo.<String>post(URLConstance.PT_COMPLETE_GOOD_USER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    // Only onSuccess is overridden, so this handles only responses that arrive as
                    // a string body.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待完成确认送达（商家）》》》", "adapter response" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt yields 0 when "status" is missing, so a body without it takes
                            // the Toast path. optString gives an empty string when "message" is
                            // missing, which shows an empty Toast.
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new PtSjGetSdEventBus(1));
                            } else {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object lands here, so neither an event nor
                            // a Toast is produced.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 商家取货
     */
    private void ptSjQHInfo() {
        // Pickup request for type 3 rows at status 3. It takes the same success/failure path as
        // the other requests, posting PtSjGetQhEventBus(1) when the server's status is 1.
        OkGo.<String>post(URLConstance.PT_GET_GOOD_SJ)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿去商家取货》》》", "adapter response" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new PtSjGetQhEventBus(1));
                            } else {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     *  用户完成送达
     */

    private void userOrderComplete() {
        // Delivery confirmation for type 1 rows at status 4, sent with the userId and orderId
        // fields as they stand when called.
        OkGo.<String>post(URLConstance.PT_COMPLETE_GOOD_USER)
                .params("uid", userId)
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿待完成确认送达（用户）》》》", "adapter response" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Success is reported only as an event, so a subscriber has to refresh
                            // the list; this adapter does not change the row's status itself.
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new PtsdOrderUserEventBus(1));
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
        // Follows the shared list directly, so a caller that changes the list must also notify the
        // adapter.
        return been.size();
    }


    /**
     * 加载更多
     */
    public void add(List<PtGetOrderBean> list) {
        // The old size is both the insertion index and the start of the notified range. With 10
        // rows and 5 new ones, items go to indices 10 to 14 and only those rows are bound, leaving
        // existing rows untouched.
        int endFrom = been.size();
        been.addAll(endFrom, list);

        Log.d("我发出的订单列表加载》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(endFrom, list.size());
    }


    /**
     * 刷新
     */
    public void refresh(List<PtGetOrderBean> list) {
        // Empties the list in place rather than replacing the field, so the adapter and the caller
        // keep sharing one list object.
        been.removeAll(been);
        been.addAll(list);

        Log.d("我发出的订单列表刷新》》》", "adapter JzjdBean:" + been);
        // Every row is rebound after a refresh, because the old and new contents are not compared.
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById. Some of
     * these fields are never touched by onBindViewHolder.
     */
    public class PaoTuiGetViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView orderNumTv, beginNameTv, beginAddressTv, beginPhoneTv, endNameTv, endAddressTv, endPhoneTv,
                priceTv;
        ImageView tuikuanImg, tuikuanSuccessImg;
        TextView jintuikuanTv, moreTv, rightGreenStatuTv, leftGrayStatusTv, priceNameTv;
        RelativeLayout rightGreenStatusRl, leftGrayStatusRl;
        Button ptGetBtn;

        public PaoTuiGetViewHolder(View itemView) {
            super(itemView);

            headImg = (RoundImageView) itemView.findViewById(R.id.item_paotui_type_head_img);
            orderNumTv = (TextView) itemView.findViewById(R.id.item_paotui_type_num);
            beginAddressTv = (TextView) itemView.findViewById(R.id.item_paotui_type_qu_address);
            beginNameTv = (TextView) itemView.findViewById(R.id.item_paotui_type_qu_name);
            beginPhoneTv = (TextView) itemView.findViewById(R.id.item_paotui_type_qu_phone_num);
            endAddressTv = (TextView) itemView.findViewById(R.id.item_paotui_type_shou_address);
            endNameTv = (TextView) itemView.findViewById(R.id.item_paotui_type_shou_name);
            endPhoneTv = (TextView) itemView.findViewById(R.id.item_paotui_type_shou_phone_num);
            priceTv = (TextView) itemView.findViewById(R.id.item_paotui_type_total_num);
            tuikuanImg = (ImageView) itemView.findViewById(R.id.tuiqian_img);
            jintuikuanTv = (TextView) itemView.findViewById(R.id.item_paotui_type_tuiqian_tv);
            moreTv = (TextView) itemView.findViewById(R.id.item_paotui_type_more_tv);
            tuikuanSuccessImg = (ImageView) itemView.findViewById(R.id.item_paotui_type_tkcg_img);
            rightGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_paotui_order_right_status_rl);
            rightGreenStatuTv = (TextView) itemView.findViewById(R.id.item_paotui_order_right_status_tv);
            leftGrayStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_paotui_order_left_status_rl);
            leftGrayStatusTv = (TextView) itemView.findViewById(R.id.item_paotui_order_left_status_tv);
            priceNameTv = (TextView) itemView.findViewById(R.id.item_paotui_type_total_price_name);
            // Captures the layout's own text before any bind can change it. onBindViewHolder casts
            // this tag back to CharSequence to restore the label on a recycled holder.
            priceNameTv.setTag(priceNameTv.getText());
            ptGetBtn = (Button) itemView.findViewById(R.id.item_pt_get_btn);
        }
    }

    /**
     * Receives the adapter position captured at bind time and the bean's order id from getId.
     */
    public interface ItemOnClickListener {
        void click(int position, int id);
    }

}
