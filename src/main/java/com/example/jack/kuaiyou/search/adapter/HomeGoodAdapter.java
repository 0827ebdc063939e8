/*
 * Shows recommended goods as rows of name, price and image, and reports a tapped row to an
 * optional listener with its position and goods id. Each holder looks up its views once and is
 * refilled on every bind from the constructor's list. A new click listener is attached on every
 * bind, so a recycled row reports the item it now shows.
 */
package com.example.jack.kuaiyou.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.search.bean.HomeGoodsBean;

import java.util.List;

/**
 * 搜索页面搜索商品成功之后推荐商品的adapter
 *
 */
public class HomeGoodAdapter extends RecyclerView.Adapter<HomeGoodAdapter.HomeGoodViewHolder> {

    private Context context;
    private List<HomeGoodsBean> been;
    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    private OnItemClickListener listener;
    /**
     * Holds only the id from the most recent click; each click overwrites it before passing it on.
     */
    private int goodId;

    public HomeGoodAdapter(Context context, List<HomeGoodsBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_searc_good, parent, false);
        HomeGoodViewHolder holder = new HomeGoodViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeGoodViewHolder holder, final int position) {

        holder.nameTv.setText(been.get(position).getGoods_name());
        // The price gets the yen sign and a space in front, so a price of 12.5 shows as "¥ 12.5".
        holder.priceTv.setText("¥ " + been.get(position).getPrice());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        // The anonymous listener captures the position passed to this bind, which is why that
        // parameter is final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goodId = been.get(position).getId();
                if (listener != null) {
                    listener.click(position, goodId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public interface OnItemClickListener {
        void click(int position, int goodId);
    }

    public class HomeGoodViewHolder extends RecyclerView.ViewHolder {

        TextView priceTv;
        TextView nameTv;
        ImageView goodImg;

        public HomeGoodViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.item_home_search_good_price);
            nameTv = itemView.findViewById(R.id.item_home_search_good_name);
            goodImg = itemView.findViewById(R.id.item_home_search_good_img);
        }
    }
}
