/*
 * Shows goods as RecyclerView rows with name, price text and a Glide-loaded picture, logging the
 * data as it goes, and reports taps to an optional listener as a position and goods id. The
 * constructor keeps the caller's list object, and creation, binding and counting all read that one
 * list. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, which also sets
 * the click handler.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.recommend.bean.SpecialAreaBean;

import java.util.List;

public class SqzbYxAdapter extends RecyclerView.Adapter<SqzbYxAdapter.YxOneViewHolder> {
    private Context context;

    public interface onItemClickListener {
        void click(int position, int id);
    }

    /**
     * Optional; while it is null, taps do nothing.
     */
    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public SqzbYxAdapter(Context context, List<SpecialAreaBean> been) {
        this.context = context;
        this.been = been;
    }

    private List<SpecialAreaBean> been;


    @Override
    public YxOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the size and the whole list each time a new row view is inflated, which happens
        // only when no recycled view is available.
        Log.d("优享专区>>", "adapter3种商品：" + been.size());
        Log.d("优享专区>>", "adapter3种商品：" + been);
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_yx_one_rv, parent, false);
        return new YxOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YxOneViewHolder holder, final int position) {
        // Logs the name, price and image address of the entry being bound before they are put on
        // screen.
        Log.d("优享专区>>", "adapter3种商品：" + been.get(position).getGoods_name());
        Log.d("优享专区>>", "adapter3种商品：" + been.get(position).getPrice());
        Log.d("优享专区>>", "adapter3种商品：" + been.get(position).getGoods_img());
        holder.nameTv.setText(been.get(position).getGoods_name());
        holder.priceTv.setText(been.get(position).getPrice());
        // Glide loads the picture into the row's image view from the entry's image value.
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is looked up at tap time from the position captured when the row was
                // bound.
                int id = been.get(position).getId();
                if (listener != null) {
                    listener.click(position, id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Caches the name, picture and price views of an inflated row so each bind sets them without
     * searching again.
     */
    public class YxOneViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView goodImg;
        TextView priceTv;

        public YxOneViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.yxzq_one_goods_one_good_name);
            goodImg = (ImageView) itemView.findViewById(R.id.yxzq_one_goods_one_good_img);
            priceTv = (TextView) itemView.findViewById(R.id.yxzq_one_goods_one_good_price);
        }
    }

}
