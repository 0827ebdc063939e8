/*
 * Renders a list of CouponBean records as coupon rows, one item_coupon_list_rv layout per entry.
 * onCreateViewHolder inflates the row and caches its views in CouponViewHolder, and
 * onBindViewHolder fills them from the bean at that position. The adapter keeps the list it was
 * constructed with rather than a copy, so add and refresh change the caller's list as well. Each
 * of them then notifies the RecyclerView so the rows match the data.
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

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Context context;
    /**
     * Backing list shared with the caller; getItemCount and every bind read it directly, and
     * changes made outside add and refresh are not announced to the RecyclerView.
     */
    private List<CouponBean> been;

    public CouponAdapter(Context context,List<CouponBean> been) {
        this.context=context;
        this.been=been;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_rv, parent, false);
        CouponViewHolder viewHolder=new CouponViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // Status 1 shows the threshold panel (minus amount and spend-N line), 2 the percentage
        // text and 3 the fixed-off text, each hiding the other two. Any other status sets no
        // visibility, so a recycled row keeps what its previous binding left.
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
            // A whole-number discount prints without a decimal: 80 passes 80 % 10 == 0 and prints
            // 8折, while 85 goes through 85 / 10.0 and prints 8.5折.
            holder.zkTv.setText((discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount / 10.0))+"折优惠使用");
        }else if (been.get(position).getDiscount_status()==3){//代金卷
            holder.zkTv.setVisibility(View.GONE);
            holder.mjRl.setVisibility(View.GONE);
            holder.djTv.setVisibility(View.VISIBLE);
            holder.djTv.setText("购买立减"+been.get(position).getDiscount()+"元");
        }

        // Category and scope labels are written only for codes 1 and 2; any other code leaves the
        // text from the row's previous binding.
        if (been.get(position).getCate()==1){//1-进店 2线上
            holder.cateTv.setText("进店");
        }else if (been.get(position).getCate()==2){
            holder.cateTv.setText("线上");
        }

        if (been.get(position).getType()==1){
            holder.shopNameTv.setText(been.get(position).getMerchant()+"全店可用");
        }else if (been.get(position).getType()==2){
            holder.shopNameTv.setText(been.get(position).getMerchant()+"部分商品可用");
        }



        holder.timeTv.setText("有效时间："+been.get(position).getBegintime()+"--"+been.get(position).getEndtime());

        // discountstatus, a separate field from discount_status above, picks the action label: 1
        // is ready to use, 2 already used.
        if (been.get(position).getDiscountstatus()==1){
            holder.statusTv.setText("立即使用");
        }else if (been.get(position).getDiscountstatus()==2){
            holder.statusTv.setText("已使用");
        }
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public void add(List<CouponBean> addMessageList) {
        // The insertion index is the old size, so with 10 rows and 5 new ones the RecyclerView is
        // told about items 10 to 14 and only those are bound.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("我领取的优惠券列表加载》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<CouponBean> couponBeen) {
        // Removing every element of the list from itself empties it in place, so the adapter and
        // caller keep sharing the same list object; notifyDataSetChanged then rebinds every row.
        been.removeAll(been);
        been.addAll(couponBeen);
        Log.d("我领取的优惠券列表刷新》》》", "adapter CouponBean:" + been);
        notifyDataSetChanged();//刷新数据
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated, so each later bind avoids
     * searching the view tree.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mjRl;//满减
        RelativeLayout cateRl;//进店
        TextView zkTv;//折扣
        TextView jianTv;//满减—
        TextView manTv;//满
        TextView cateTv;//进店
        TextView shopNameTv;//商家名字
        TextView timeTv;//时间
        TextView djTv;//代金卷
        TextView statusTv;//状态 ，已使用、立即使用
        public CouponViewHolder(View itemView) {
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
            //商家名字
            shopNameTv=itemView.findViewById(R.id.item_coupon_shop_name);
            //时间
            timeTv=itemView.findViewById(R.id.item_coupon_time);
            //状态
            statusTv=itemView.findViewById(R.id.item_coupon_status);
            //折扣
            zkTv=itemView.findViewById(R.id.item_coupon_zc);
            //代金卷
            djTv=itemView.findViewById(R.id.item_coupon_dj);
        }
    }
}
