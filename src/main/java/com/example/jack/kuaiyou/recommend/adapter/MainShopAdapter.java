/*
 * Lists shops, with their name, opening hours, open or closed label, distance and avatar, in a
 * RecyclerView. Tapping a row passes the position and shop id to an optional listener. add appends
 * a page of shops at the end and notifies only the inserted range. refresh replaces the whole
 * contents in place and rebinds everything. Both change the list the host passed in.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.recommend.bean.ShopListBean;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MainShopAdapter extends RecyclerView.Adapter<MainShopAdapter.ViewHolder> {
    private List<ShopListBean> been;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Holds the id of the last tapped shop. It is set just before the listener is called.
     */
    private int shopId;

    public MainShopAdapter(Context context, List<ShopListBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MainShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_main_shop_rv, parent, false);
        return new MainShopAdapter.ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MainShopAdapter.ViewHolder holder, final int position) {
        holder.shopName.setText(been.get(position).getMerchant());
        holder.beginTime.setText(been.get(position).getBeginbusiness());
        holder.endTime.setText(been.get(position).getEndbusiness());
        // A business value of 1 shows the open label. Any other value shows the closed label.
        if (been.get(position).getBusiness() == 1) {
            holder.shopStatusTv.setText("正在营业中");
        } else {
            holder.shopStatusTv.setText("商家打烊了");
        }
        // The text is cleared explicitly when StringUtils.isEmpty reports no distance. Otherwise a
        // recycled holder would keep showing the previous shop's distance.
        if (StringUtils.isEmpty(been.get(position).getDistance())) {
            holder.locationTv.setText("");
        } else {
            holder.locationTv.setText(been.get(position).getDistance());
        }

        // The avatar string is parsed as a URI and loaded through a Fresco controller. The
        // controller is rebuilt on each bind, so a recycled view switches to the new shop's image.
        Uri uri = Uri.parse(been.get(position).getAvatar());
        AbstractDraweeController build = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true) //自动播放gif动画
                .build();
        holder.shopImg.setController(build);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the row is tapped, using the position captured at bind time.
                shopId = been.get(position).getId();
                if (listener != null) {
                    listener.click(position, shopId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView shopImg;
        TextView shopName;
        TextView beginTime;
        TextView endTime;
        TextView shopStatusTv;
        TextView locationTv;

        public ViewHolder(View itemView) {
            super(itemView);
            shopImg = itemView.findViewById(R.id.item_shop_img);
            shopName = itemView.findViewById(R.id.item_shop_name);
            beginTime = itemView.findViewById(R.id.item_begin_time);
            endTime = itemView.findViewById(R.id.item_end_time);
            shopStatusTv = itemView.findViewById(R.id.item_yy_status);
            locationTv = itemView.findViewById(R.id.item_location_tv);
        }
    }

    public void add(List<ShopListBean> addMessageList) {
        // 将更多的商家信息添加到列表末尾
        int position = been.size();
        // New items go after the current last index, so existing rows keep their positions. For
        // example, 10 shops plus a page of 5 inserts at 10 and notifies the range 10 to 14.
        been.addAll(position, addMessageList);
        Log.d("列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<ShopListBean> newMessageList) {
        // removeAll with the list itself empties it in place, so anything holding the same list
        // reference sees the new contents.
        been.removeAll(been);
        been.addAll(newMessageList);
        Log.d("列表》》》", "adapter 刷新SqzbTypeGoodBean:" + been);
        // A full notify is used because every row may have changed, and no range can describe the
        // replacement.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void click(int position, int id);
    }
}
