/*
 * Lists the coupons a merchant has released, binding each ReleaseCouponBean into an
 * item_coupon_manage row with its discount, scope, validity, release status and remaining stock.
 * Each row's delete button stores the coupon id in the shared couponId field and then calls
 * delCoupon, which posts that id to the server. On success the adapter leaves its list untouched
 * and broadcasts DelCouponEventBus(1) on the default EventBus, so the row only disappears once
 * something reloads the data. add and refresh change the constructor's list in place and notify
 * the RecyclerView.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.DelCouponEventBus;
import com.example.jack.kuaiyou.me.bean.ReleaseCouponBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponManageAdapter extends RecyclerView.Adapter<CouponManageAdapter.CouponManageViewHolder>{
    private Context context;
    private List<ReleaseCouponBean> been;
    /**
     * Id of the coupon last tapped for deletion; the click listener writes it immediately before
     * delCoupon reads it, so those two steps must stay in that order.
     */
    private int couponId;

    public CouponManageAdapter(Context context,List<ReleaseCouponBean> been) {
        this.context=context;
        this.been=been;
    }

    @Override
    public CouponManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_manage, parent, false);
        CouponManageViewHolder viewHolder=new CouponManageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CouponManageViewHolder holder, int position) {
        // Status 1 shows the threshold panel, 2 the percentage text and 3 the fixed-off text; any
        // other value changes no visibility, so a reused row keeps its previous panel.
        if (been.get(position).getDiscount_status()==1) {//满减
            holder.zkTv.setVisibility(View.GONE);
            holder.mjRl.setVisibility(View.VISIBLE);
            holder.djTv.setVisibility(View.GONE);
            holder.jianTv.setText(been.get(position).getMinusprice());
            holder.manTv.setText("满" + been.get(position).getFullprice() + "元使用");
        }else if (been.get(position).getDiscount_status()==2){//折扣
            holder.zkTv.setVisibility(View.VISIBLE);
            holder.mjRl.setVisibility(View.GONE);
            holder.djTv.setVisibility(View.GONE);
            int discount = been.get(position).getDiscount();
            // Example: discount 70 prints 7折优惠使用, while 75 fails the % 10 test and prints
            // 7.5折优惠使用.
            holder.zkTv.setText((discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount / 10.0))+"折优惠使用");
        }else if (been.get(position).getDiscount_status()==3){//代金卷
            holder.zkTv.setVisibility(View.GONE);
            holder.mjRl.setVisibility(View.GONE);
            holder.djTv.setVisibility(View.VISIBLE);
            holder.djTv.setText("购买立减"+been.get(position).getDiscount()+"元");
        }

        if (been.get(position).getCate()==1){//1-进店 2线上
            holder.cateTv.setText("进店");
        }else if (been.get(position).getCate()==2){
            holder.cateTv.setText("线上");
        }

        // Only the scope is shown here, whole store for type 1 or specified goods for type 2,
        // without the merchant name.
        if (been.get(position).getType()==1){
            holder.shopNameTv.setText("全店可用");
        }else if (been.get(position).getType()==2){
            holder.shopNameTv.setText("指定商品可用");
        }

        holder.timeTv.setText("有效时间："+been.get(position).getBegintime()+"--"+been.get(position).getEndtime());

        // Release status: 1 issuing normally, 2 all claimed, 3 ended; other codes leave the
        // previous row's text.
        if (been.get(position).getStatus()==1){
            holder.statusTv.setText("（正常发放）");
        }else if (been.get(position).getStatus()==2){
            holder.statusTv.setText("（领取完）");
        }else if (been.get(position).getStatus()==3){
            holder.statusTv.setText("（已结束）");
        }

        // Repertory is the remaining stock, shown as 剩N张.
        holder.numTv.setText("剩"+been.get(position).getRepertory()+"张");

        // A new listener replaces the previous one on every bind; it reads the bean at the
        // bind-time position only when the button is tapped.
        holder.delTv.setOnClickListener(new View.OnClickListener() {//删除优惠卷
            @Override
            public void onClick(View v) {
                couponId=been.get(position).getId();

                delCoupon();
            }
        });
    }

    /**
     * Posts couponId as discountid. Only a JSON status of 1 counts as success; a missing status
     * reads as 0 through optInt and falls to the toast branch showing the server's message. A body
     * that is not valid JSON only prints a stack trace, so the user sees nothing.
     */
    private void delCoupon() {
        OkGo.<String>post(URLConstance.DEL_RELEASE_COUPON)
                .params("discountid",couponId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("删除商家发布的优惠券","response:"+response.body());
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            int state=jsonObject.optInt("status");
                            if (state==1){
                                // The list is not changed here, so the deleted coupon stays on
                                // screen until a subscriber reloads the data, for example through
                                // refresh.
                                EventBus.getDefault().post(new DelCouponEventBus(1));
                            }else {
                                Toast.makeText(context,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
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

    public void add(List<ReleaseCouponBean> addMessageList) {
        // Appending at the old size means notifyItemRangeInserted covers exactly the new items: 8
        // existing plus 4 new reports positions 8 to 11.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("商家发布的优惠券列表加载》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<ReleaseCouponBean> couponBeen) {
        // Removing the list from itself empties it without replacing the shared list object, then
        // the new entries are copied in and every row is rebound.
        been.removeAll(been);
        been.addAll(couponBeen);
        Log.d("商家发布的优惠券列表刷新》》》", "adapter ReleaseCouponBean:" + been);
        notifyDataSetChanged();//刷新数据
    }

    /**
     * Caches the row views once per inflated layout; delTv carries the delete listener set in
     * onBindViewHolder.
     */
    public class CouponManageViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mjRl;//满减
        RelativeLayout cateRl;//进店
        TextView zkTv;//折扣
        TextView jianTv;//满减—
        TextView manTv;//满
        TextView cateTv;//进店
        TextView delTv;//删除
        TextView shopNameTv;//商家名字
        TextView timeTv;//时间
        TextView djTv;//代金卷
        TextView statusTv;//状态 ，（正常发放）、（领取完）、（已结束）
        TextView numTv;//数量 （剩余）
        public CouponManageViewHolder(View itemView) {
            super(itemView);
            //满减
            mjRl=itemView.findViewById(R.id.item_coupon_mj_rl);
            //减
            jianTv=itemView.findViewById(R.id.item_mj_jian_price);
            //满
            manTv =itemView.findViewById(R.id.item_mj_man_price);
            //进店
            cateRl=itemView.findViewById(R.id.item_coupon_cate_rl);
            //进店
            cateTv=itemView.findViewById(R.id.item_coupon_cate);
            //删除
            delTv=itemView.findViewById(R.id.item_release_coupon_del);
            //商家名字
            shopNameTv=itemView.findViewById(R.id.item_coupon_shop_name);
            //时间
            timeTv=itemView.findViewById(R.id.item_release_coupon_time);
            //状态
            statusTv=itemView.findViewById(R.id.item_release_coupon_status);
            //折扣
            zkTv=itemView.findViewById(R.id.item_coupon_zc);
            //代金卷
            djTv=itemView.findViewById(R.id.item_coupon_dj);
            //数量
            numTv=itemView.findViewById(R.id.item_release_coupon_num);
        }
    }
    public interface OnItemClickListener{
        void click(int position,int type);
    }
}
