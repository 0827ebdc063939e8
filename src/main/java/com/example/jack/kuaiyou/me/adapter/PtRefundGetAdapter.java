/*
 * Shows refund requests for errand orders in a RecyclerView and lets the user answer the pending
 * ones. Each row is filled from an OutRefundBean in the shared list `been`, and the row's refund
 * status decides which status views appear. Tapping the green status area of a pending row (status
 * 0) opens a RefundDialog with the cause and remark. Its two buttons call refund with 1 or 2,
 * which posts the decision together with userId and the row id kept in refundId. A successful
 * reply dismisses the dialog and broadcasts a RefundEventBus, while add and refresh change the
 * list and notify the view.
 */
package com.example.jack.kuaiyou.me.adapter;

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
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.me.bean.RefundEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.RefundDialog;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PtRefundGetAdapter extends RecyclerView.Adapter<PtRefundGetAdapter.PaoTuiGetViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so add and refresh also change the caller's list, and all
     * binding reads from it.
     */
    private List<OutRefundBean> been;
    /**
     * Sent as uid by refund and stays 0 until setUserId is called, so it should be set before any
     * dialog button can be tapped.
     */
    private int userId;
    private ItemOnClickListener listener;
    /**
     * Keeps the dialog from the most recent click so the network callback in refund can dismiss
     * it; opening another dialog before the reply replaces it.
     */
    private RefundDialog dialog;
    /**
     * Written on each click of a row's status area and read later by refund, so the request
     * carries the id of the last row clicked.
     */
    private int refundId;

    public PtRefundGetAdapter(Context context,List<OutRefundBean> been){
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId){
        this.userId = userId;
    }

    public void setListener(ItemOnClickListener listener){
        this.listener = listener;
    }

    @Override
    public PaoTuiGetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        View view  = LayoutInflater.from(context).inflate(R.layout.item_paotui_type,viewGroup,false);
        PaoTuiGetViewHolder holder = new PaoTuiGetViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PaoTuiGetViewHolder paoTuiGetViewHolder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(paoTuiGetViewHolder.headImg);
        paoTuiGetViewHolder.orderNumTv.setText("订单号： "+been.get(position).getOrdersn());
        paoTuiGetViewHolder.beginNameTv.setText("寄件人： "+been.get(position).getBegin_realname());
        paoTuiGetViewHolder.beginAddressTv.setText(been.get(position).getBegin_address());
        paoTuiGetViewHolder.beginPhoneTv.setText("手机号： "+been.get(position).getBegin_phone());
        paoTuiGetViewHolder.endAddressTv.setText(been.get(position).getFinish_address());
        paoTuiGetViewHolder.endNameTv.setText("收件人： "+been.get(position).getFinish_realname());
        paoTuiGetViewHolder.endPhoneTv.setText("手机号： "+been.get(position).getFinish_phone());
        paoTuiGetViewHolder.priceTv.setText("¥"+been.get(position).getPress_price());

        // Status 0 shows the green action area with the text for viewing the reason, status 2
        // hides both status areas and shows only the success image, and status 3 shows the green
        // area with the rejected text; the gray left area is hidden in all three.
        if (been.get(position).getRefundstatus() == 0){
            paoTuiGetViewHolder.leftGrayStatusRl.setVisibility(View.GONE);
            paoTuiGetViewHolder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            paoTuiGetViewHolder.tkcgImg.setVisibility(View.GONE);
            paoTuiGetViewHolder.rightGreenStatuTv.setText("查看退款原因");
        }else if (been.get(position).getRefundstatus() == 2){
            paoTuiGetViewHolder.leftGrayStatusRl.setVisibility(View.GONE);
            paoTuiGetViewHolder.rightGreenStatusRl.setVisibility(View.GONE);
            paoTuiGetViewHolder.tkcgImg.setVisibility(View.VISIBLE);
        }else if (been.get(position).getRefundstatus() == 3){
            paoTuiGetViewHolder.leftGrayStatusRl.setVisibility(View.GONE);
            paoTuiGetViewHolder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            paoTuiGetViewHolder.tkcgImg.setVisibility(View.GONE);
            paoTuiGetViewHolder.rightGreenStatuTv.setText("已拒绝");
        }

        // position is captured as final and been is read at that index when tapped; only status 0
        // opens the dialog, while tapping a status 3 row just updates refundId.
        paoTuiGetViewHolder.rightGreenStatusRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundId = been.get(position).getId();
                if (been.get(position).getRefundstatus() == 0){
                    dialog  = new RefundDialog(context, R.style.RefundDialog);
                    // Cause and remark are joined by one space, e.g. "wrong item" and "broken"
                    // give "wrong item broken".
                    dialog.setMessage(been.get(position).getCause()+" "+been.get(position).getRemark());
                    dialog.setYesOnclickListener("同意", new RefundDialog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            // Agree sends type 1 and reject sends type 2, as the javadoc of refund
                            // lists.
                            refund(1);
                        }
                    });
                    dialog.setNoOnclickListener("拒绝", new RefundDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            refund(2);
                        }
                    });

                    dialog.show();
                }
            }
        });

    }

    /**
     *
     * @param type 1 同意
     *             2 拒绝
     */
    private void refund(int type) {
        // POST to the refund handling URL with uid, the id saved by the last click and the chosen
        // type.
        PostRequest post = OkGo.<String>post(URLConstance.REFUND_HAND)
                .params("uid",userId)
                .params("id",refundId)
                .params("type",type);

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // optInt gives 0 when the key is missing or not numeric, so a reply without
                    // status takes the else branch and shows the message.
                    int status = object.optInt("status");
                    if (status == 1){
                        dialog.dismiss();
                        // The adapter does not change the row itself; any reload depends on
                        // subscribers to RefundEventBus.
                        EventBus.getDefault().post(new RefundEventBus(1));
                    }else {
                        // Both branches dismiss the dialog; only a body that is not valid JSON
                        // leaves it open, since the exception is just printed.
                        Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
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
     * Looks up the row's views once per inflated item; tuikuanSuccessImg and tkcgImg use the same
     * id and so refer to one view.
     */
    public class PaoTuiGetViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        TextView orderNumTv, beginNameTv, beginAddressTv, beginPhoneTv, endNameTv, endAddressTv, endPhoneTv, priceTv;
        ImageView tuikuanImg, tuikuanSuccessImg, tkcgImg;
        Button ptGetBtn;
        TextView jintuikuanTv,moreTv;
        TextView priceNameTv;
        RelativeLayout leftGrayStatusRl, rightGreenStatusRl;
        TextView leftGrayStatusTv,rightGreenStatuTv;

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
            priceNameTv = (TextView)itemView.findViewById(R.id.item_paotui_type_total_price_name);
            ptGetBtn = (Button) itemView.findViewById(R.id.item_pt_get_btn);
            tkcgImg = (ImageView)itemView.findViewById(R.id.item_paotui_type_tkcg_img);

        }
    }

    public interface ItemOnClickListener{
        void click(int position,int type);
    }

    /**
     * Appends at the end and announces only the new range: with 10 rows and 5 new beans, positions
     * 10 to 14 are reported as inserted.
     */
    public void add(List<OutRefundBean> been) {
        int length = this.been.size();

        this.been.addAll(length, been);
        Log.d("跑腿接到的退款订单列表加载》》》", "adapter 加载addMessageList:" + been);
        notifyItemRangeInserted(length, been.size());
    }

    /**
     * removeAll with the list itself empties it, then the new beans are copied in and every row
     * rebinds.
     */
    public void refresh(List<OutRefundBean> been) {
        this.been.removeAll(this.been);
        this.been.addAll(been);
        Log.d("跑腿接到的退款列表刷新》》》", "adapter JzjdBean:" + this.been);
        this.notifyDataSetChanged();
    }
}
