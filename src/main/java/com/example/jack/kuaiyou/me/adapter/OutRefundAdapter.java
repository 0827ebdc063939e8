/*
 * Binds a list of OutRefundBean refund orders into a RecyclerView using three row layouts, picked
 * by each bean's type: 1 for PAOTUI, 2 for JIAZHENG and 3 for SHANGJIA. getItemViewType maps the
 * bean to a view-type constant. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then picks a set...Type method by holder class; that method fills the texts and
 * shows or hides the refund-status views from the bean's refundstatus. The adapter keeps the
 * caller's list object itself, and add and refresh change it in place before notifying the
 * RecyclerView.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.library.utils.Kits;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;

import java.util.List;

/**
 * 说明  退款售后
 */
public class OutRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type constants shared by getItemViewType and onCreateViewHolder; the two methods must
     * agree on them. Their values match the bean type codes, but the mapping is still written out
     * branch by branch.
     */
    private static final int PAOTUI = 0x01;
    private static final int JIAZHENG = 0x02;
    private static final int SHANGJIA = 0x03;
    private Context context;
    /**
     * Backing rows, stored as the same list object the caller passed in. getItemCount reads its
     * size, and add and refresh change it in place, so the caller's list changes with them.
     */
    private List<OutRefundBean> been;
    private String orderNum;
    private int userId;
    private String createTime;
    private String price;
    private int orderId;
    private JzclickListener jzListener;
    private PtclickListener ptListener;
    private SjclickListener sjListener;
    private int type;
    private List<OutRefundBean.GoodslistBean> goodsBeen;
    private String secPrice;
    private static int SEC_PAY = 0x01;

    /**
     * Only the context and row list are needed to build the adapter; the user id and the three
     * click listeners are set later through setters.
     */
    public OutRefundAdapter(Context context, List<OutRefundBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSjListener(SjclickListener listener) {
        this.sjListener = listener;
    }

    public void setPtListener(PtclickListener listener) {
        this.ptListener = listener;
    }

    public void setJzListener(JzclickListener listener) {
        this.jzListener = listener;
    }

    /**
     * Reads the bean's type code for this position: 1 gives PAOTUI, 2 gives JIAZHENG, 3 gives
     * SHANGJIA, and any other code returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (been.get(position).getType() == 1) {
            return PAOTUI;
        } else if (been.get(position).getType() == 2) {
            return JIAZHENG;
        } else if (been.get(position).getType() == 3) {
            return SHANGJIA;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder numbering does not follow the constant values. SHANGJIA (3) builds
        // OneTypeViewHolder and PAOTUI (1) builds TwoTypeViewHolder. For example, a bean of type 3
        // inflates item_shangjia_type and is later filled by setOneType.
        if (viewType == SHANGJIA) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangjia_type, parent, false);
            OneTypeViewHolder holder = new OneTypeViewHolder(v);
            return holder;
        } else if (viewType == PAOTUI) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paotui_type, parent, false);
            TwoTypeViewHolder holder = new TwoTypeViewHolder(v);
            return holder;
        } else if (viewType == JIAZHENG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiazheng_type, parent, false);
            ThreeTypeViewHolder holder = new ThreeTypeViewHolder(v);
            return holder;
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by the holder's runtime class, not by the view type. Each holder class
        // is created for exactly one layout in onCreateViewHolder, so the class also identifies
        // which layout's views to fill.
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder, position);
        } else if (holder instanceof ThreeTypeViewHolder) {
            setThreeType((ThreeTypeViewHolder) holder, position);
        }
    }

    //家政
    private void setThreeType(ThreeTypeViewHolder holder, final int position) {
        // Glide loads the service avatar URL from the bean into the round head image of the
        // housekeeping row.
        Glide.with(context).load(been.get(position).getService_avatar()).into(holder.headImg);
        holder.orderNumTv.setText("订单号： " + been.get(position).getOrdersn());
        // hyusbandry_type 1 labels the order as daily cleaning ("日常清洁") and 2 as deep cleaning
        // ("深度清洁"); the bean's weight value is appended in both cases.
        if (been.get(position).getHyusbandry_type() == 1) {
            holder.orderNameTv.setText("日常清洁 " + been.get(position).getWeight());
        } else if (been.get(position).getHyusbandry_type() == 2) {
            holder.orderNameTv.setText("深度清洁 " + been.get(position).getWeight());
        }
        holder.orderTimeTv.setText(been.get(position).getCreatetime());
        // The row shows two amounts: priceTv shows the bean's price, and totalMoneyTv shows its
        // actual_price.
        holder.priceTv.setText("¥" + been.get(position).getPrice());
        holder.jzNameTv.setText("家政姓名：" + been.get(position).getService_name());
        holder.jzPhoneTv.setText("联系方式： " + been.get(position).getService_phone());
        holder.fwAddressTv.setText("服务地址： " + been.get(position).getFinish_address());
        holder.totalMoneyTv.setText("¥" + been.get(position).getActual_price());
        // Refund status display, the same in all three row kinds. Status 0 shows the green right
        // box reading "等待官方审核" (waiting for official review). Status 2 hides both boxes and shows
        // tkcgImg. Status 3 shows the green box reading "退款失败" (refund failed). The gray left box
        // is hidden in all three. Each branch sets all three views because recycled holders keep
        // what the previous row set.
        if (been.get(position).getRefundstatus() == 0) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("等待官方审核");
        } else if (been.get(position).getRefundstatus() == 2) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.GONE);
            holder.tkcgImg.setVisibility(View.VISIBLE);
        } else if (been.get(position).getRefundstatus() == 3) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("退款失败");
        }

    }

    //跑腿
    private void setTwoType(TwoTypeViewHolder holder, final int position) {
        // Errand rows show sender and receiver name, address and phone. Names and phones get
        // Chinese labels; the addresses are shown unlabeled.
        holder.orderNumTv.setText("订单号： " + been.get(position).getOrdersn());
        holder.beginNameTv.setText("寄件人： " + been.get(position).getBegin_realname());
        holder.beginAddressTv.setText(been.get(position).getBegin_address());
        holder.beginPhoneTv.setText("手机号： " + been.get(position).getBegin_phone());
        holder.endAddressTv.setText(been.get(position).getFinish_address());
        holder.endNameTv.setText("收件人： " + been.get(position).getFinish_realname());
        holder.endPhoneTv.setText("手机号： " + been.get(position).getFinish_phone());
        // Errand rows take their displayed amount from press_price, not from price or actual_price
        // as the other row kinds do.
        holder.priceTv.setText("¥" + been.get(position).getPress_price());
        if (been.get(position).getRefundstatus() == 0) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("等待官方审核");
        } else if (been.get(position).getRefundstatus() == 2) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.GONE);
            holder.tkcgImg.setVisibility(View.VISIBLE);
        } else if (been.get(position).getRefundstatus() == 3) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("退款失败");
        }
    }

    //商家外卖
    private void setOneType(OneTypeViewHolder holder, final int position) {
        // The goods container is looked up on every bind because the holder does not cache it. It
        // is emptied first because a recycled row still holds the previous order's goods views;
        // without this, goods from different orders would pile up.
        LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.goods_container);
        layout.removeAllViews();
        // Discount is sum_price minus actual_price, both parsed from strings. For example, "30.00"
        // and "25.50" give 4.5, which is passed on as the string "4.5". Double.parseDouble throws
        // on null or non-numeric text, so both fields must hold numbers.
        Double discountPrice = Double.parseDouble(been.get(position).getSum_price()) - Double.parseDouble(been.get(position).getActual_price());
        // CommonViewsUtils.addRefundGoodsInfo receives the goods list and the emptied container,
        // and builds the goods views for this order.
        CommonViewsUtils.addRefundGoodsInfo(context, been.get(position).getGoodslist(), layout);
        holder.ptPriceTv.setText("跑腿费用：¥" + been.get(position).getErrand_price());
        holder.discount.setText("优惠：¥" + Kits.StringTools.format2DotsNum(discountPrice + ""));
        holder.shopNameTv.setText(been.get(position).getService_name());
        // merchant_errand 1 means delivery ("配送") and shows psImg; 2 means self-pickup ("自取") and
        // shows zqImg. Each branch hides the other icon so a recycled row does not show both.
        if (been.get(position).getMerchant_errand() == 1) {
            holder.psfsTv.setText("配送");
            holder.psImg.setVisibility(View.VISIBLE);
            holder.zqImg.setVisibility(View.GONE);
        } else if (been.get(position).getMerchant_errand() == 2) {
            holder.psfsTv.setText("自取");
            holder.zqImg.setVisibility(View.VISIBLE);
            holder.psImg.setVisibility(View.GONE);
        }
        // The count label reads "共N件商品" (N items in total). An empty list gives "共0件商品", and three
        // goods give "共3件商品". getGoodslist() is dereferenced here and in the discount step, so it
        // must not be null.
        if (been.get(position).getGoodslist().size() == 0) {
            holder.countTv.setText("共0件商品");
        } else {
            holder.countTv.setText("共" + been.get(position).getGoodslist().size() + "件商品");
        }
        // For merchant rows, the total shown is actual_price, the amount left after the discount
        // computed above.
        holder.priceTv.setText("¥" + been.get(position).getActual_price());
        if (been.get(position).getRefundstatus() == 0) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("等待官方审核");
        } else if (been.get(position).getRefundstatus() == 2) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.GONE);
            holder.tkcgImg.setVisibility(View.VISIBLE);
        } else if (been.get(position).getRefundstatus() == 3) {
            holder.leftGrayStatusRl.setVisibility(View.GONE);
            holder.rightGreenStatusRl.setVisibility(View.VISIBLE);
            holder.tkcgImg.setVisibility(View.GONE);
            holder.rightGreenStatuTv.setText("退款失败");
        }

    }


    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Appends a page of rows at the end. last is the old size, so 10 existing rows plus 5 new ones
     * call notifyItemRangeInserted(10, 5). Only those positions are bound and animated, and
     * earlier rows are left alone.
     */
    public void add(List<OutRefundBean> list) {
        int last = been.size();
        been.addAll(last, list);   //要把另一个集合添加到当前集合中，应该使用addAll()方法. 从指定位置开始将集合c中的所有元素添加
        Log.d("我发出的退款售后列表加载》》》", "adapter 加载addMessageList:" + list.toString());
        notifyItemRangeInserted(last, list.size());   //通知从哪一个位置插入多少个
    }

    /**
     * Replaces all rows. removeAll(been) empties the list in place, so the field keeps pointing at
     * the caller's list object instead of a new one. notifyDataSetChanged then rebinds every
     * visible row, because positions and counts may all have changed.
     */
    public void refresh(List<OutRefundBean> list) {

        been.removeAll(been);
        been.addAll(list);
        Log.d("我发出的退款售后列表刷新》》》", "adapter JzjdBean:" + been.toString());
        notifyDataSetChanged();
    }

    /**
     * Holder for merchant order rows (item_shangjia_type). It looks up each view once when the row
     * is inflated, so setOneType can reuse the fields on every bind.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameTv;   //商店名字
        TextView psfsTv;   //配送方式
        TextView priceTv;   //总价
        TextView countTv;    //商品数量
        ImageView zqImg;   //自取
        ImageView psImg;//配送
        RelativeLayout rightGreenStatusRl;
        RelativeLayout leftGrayStatusRl;
        TextView rightGreenStatuTv;
        TextView leftGrayStatusTv;
        TextView ptPriceTv;
        TextView discount;
        ImageView tkcgImg;

        public OneTypeViewHolder(View itemView) {
            super(itemView);
            shopNameTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_shop_name);
            psfsTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_psfs);
            priceTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_total_num);
            countTv = (TextView) itemView.findViewById(R.id.item_shangjia_type_goods_num);
            zqImg = (ImageView) itemView.findViewById(R.id.item_shangjia_type_ps_zq);
            psImg = (ImageView) itemView.findViewById(R.id.item_shangjia_type_ps_ps);
            rightGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_shangjia_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_shangjia_order_left_status_rl);
            rightGreenStatuTv = (TextView) itemView.findViewById(R.id.item_shangjia_order_right_status_tv);
            leftGrayStatusTv = (TextView) itemView.findViewById(R.id.item_shangjia_order_left_status_tv);
            // ptPriceTv shows the errand fee and discount shows the discount amount computed from
            // sum_price minus actual_price; their ids come from the merchant layout.
            ptPriceTv = (TextView) itemView.findViewById(R.id.deliver_num);
            discount = (TextView) itemView.findViewById(R.id.discount_num);
            tkcgImg = (ImageView) itemView.findViewById(R.id.item_shangjia_type_tkcg_img);
        }
    }

    /**
     * Holder for errand rows (item_paotui_type). Only the order number, the sender and receiver
     * fields, priceTv and the status views are written by setTwoType.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView orderNumTv;
        TextView beginAddressTv; //起点地址
        TextView beginNameTv; //寄件人
        TextView beginPhoneTv; //寄件人电话
        TextView endAddressTv;  //终点地址
        TextView endNameTv;   //收件人姓名
        TextView endPhoneTv;    //收件人电话
        TextView priceTv;   //总价
        ImageView tuikuanImg;   //退款钱的img
        TextView jintuikuanTv;    //金额退款
        TextView moreTv;   //更多
        ImageView tuikuanSuccessImg;  //退款成功img
        RelativeLayout rightGreenStatusRl;
        TextView rightGreenStatuTv;
        RelativeLayout leftGrayStatusRl;
        TextView leftGrayStatusTv;
        TextView priceNameTv;
        ImageView tkcgImg;

        public TwoTypeViewHolder(View itemView) {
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
            // tuikuanSuccessImg and tkcgImg below are looked up with the same id, so both fields
            // refer to one view; setTwoType toggles it through tkcgImg.
            tuikuanSuccessImg = (ImageView) itemView.findViewById(R.id.item_paotui_type_tkcg_img);
            rightGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_paotui_order_right_status_rl);
            rightGreenStatuTv = (TextView) itemView.findViewById(R.id.item_paotui_order_right_status_tv);
            leftGrayStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_paotui_order_left_status_rl);
            leftGrayStatusTv = (TextView) itemView.findViewById(R.id.item_paotui_order_left_status_tv);
            priceNameTv = (TextView) itemView.findViewById(R.id.item_paotui_type_total_price_name);
            tkcgImg = (ImageView) itemView.findViewById(R.id.item_paotui_type_tkcg_img);
        }
    }

    /**
     * Holder for housekeeping rows (item_jiazheng_type), filled by setThreeType. headImg is the
     * target of the Glide avatar load.
     */
    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;   //头像
        TextView orderNumTv;    //订单号
        TextView orderNameTv; //服务类型
        TextView orderTimeTv;  //时间
        TextView priceTv;  //费用
        TextView jzNameTv;  //家政姓名
        TextView jzPhoneTv;   //家政电话
        TextView fwAddressTv;  //服务地址
        TextView jintuikuanTv;
        TextView moreTv;
        TextView totalMoneyTv;
        TextView rightGreenStatuTv;
        TextView leftGrayStatusTv;
        ImageView tuikuanImg;
        ImageView tuikuanSuccessImg;
        RelativeLayout rightGreenStatusRl;
        RelativeLayout leftGrayStatusRl;
        ImageView tkcgImg;

        public ThreeTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_jiazheng_type_head_img);
            orderNumTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_num);
            orderNameTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_topic_name_tv);
            orderTimeTv = (TextView) itemView.findViewById(R.id.item_out_topic_time);
            priceTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_topic_money_tv);
            jzNameTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_name);
            jzPhoneTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_phone_num);
            fwAddressTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_address);
            jintuikuanTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_tuiqian_tv);
            moreTv = (TextView) itemView.findViewById(R.id.item_paotui_type_more_tv);
            totalMoneyTv = (TextView) itemView.findViewById(R.id.item_jiazheng_type_total_num);
            rightGreenStatuTv = (TextView) itemView.findViewById(R.id.item_jiazheng_order_right_status_tv);
            leftGrayStatusTv = (TextView) itemView.findViewById(R.id.item_jiazheng_order_left_status_tv);
            tuikuanImg = (ImageView) itemView.findViewById(R.id.jiazheng_tuiqian_img);
            // tuikuanSuccessImg and tkcgImg share the id item_jiazheng_type_tkcg_img, so both
            // fields point at the same view.
            tuikuanSuccessImg = (ImageView) itemView.findViewById(R.id.item_jiazheng_type_tkcg_img);
            rightGreenStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_jiazheng_order_right_status_rl);
            leftGrayStatusRl = (RelativeLayout) itemView.findViewById(R.id.item_jiazheng_order_left_status_rl);
            tkcgImg = (ImageView) itemView.findViewById(R.id.item_jiazheng_type_tkcg_img);
        }
    }


    /**
     * Click callbacks carry two ints, an id and an entry. The adapter stores each one through its
     * setter: sjListener, ptListener and jzListener.
     */
    public interface SjclickListener {
        void click(int id, int entry);
    }

    public interface PtclickListener {
        void click(int id, int entry);

    }

    public interface JzclickListener {
        void click(int id, int entry);

    }
}
