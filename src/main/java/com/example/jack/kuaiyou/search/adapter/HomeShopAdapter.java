/*
 * Lists recommended shops, each row showing the merchant name and an avatar loaded through Glide.
 * The constructor's list is read on every bind and for the row count. Holders keep their two
 * views, so a bind only sets the text and starts an image load.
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
import com.example.jack.kuaiyou.search.bean.HomeShopBean;

import java.util.List;

/**
 * 搜索页面搜索商品成功之后推荐出售的二手店铺的adapter
 *
 */
public class HomeShopAdapter extends RecyclerView.Adapter<HomeShopAdapter.HomeShopViewHolder> {

    private Context context;
    private List<HomeShopBean> been;

    public HomeShopAdapter(Context context, List<HomeShopBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public HomeShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_shop, parent, false);
        HomeShopViewHolder holder = new HomeShopViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeShopViewHolder holder, int position) {
        // Name and avatar are both rewritten on each bind, so a recycled row shows the current
        // shop. Glide.with(context) ties the image load to that context.
        holder.shopName.setText(been.get(position).getMerchant());
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.shopImg);
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class HomeShopViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binds skip findViewById.
         */
        ImageView shopImg;
        TextView shopName;

        public HomeShopViewHolder(View itemView) {
            super(itemView);
            shopImg = itemView.findViewById(R.id.item_home_search_shop_img);
            shopName = itemView.findViewById(R.id.item_home_search_shop_name);
        }
    }
}
