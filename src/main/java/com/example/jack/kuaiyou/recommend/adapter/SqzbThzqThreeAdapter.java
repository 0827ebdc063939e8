/*
 * Shows discount offers in a compact row with only an image and the offer price, each image loaded
 * by Glide from the goods URL. A tap on a row passes its position and the offer id to the listener
 * from setListener, if one is set. The list from the constructor is read on every bind and is not
 * changed by this adapter.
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
import com.example.jack.kuaiyou.recommend.bean.YouHuiBean;

import java.util.List;

public class SqzbThzqThreeAdapter extends RecyclerView.Adapter<SqzbThzqThreeAdapter.ThzqThreeViewHolder> {
    private List<YouHuiBean> been;
    private Context context;

    public SqzbThzqThreeAdapter(Context context, List<YouHuiBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public ThzqThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the list size whenever a row view is created.
        Log.d("鲜果汇>>", "adapter3种商品：" + been.size());
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_thzq_three_rv, parent, false);
        return new ThzqThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThzqThreeViewHolder holder, final int position) {
        // The offer price is shown as it comes, with no currency sign, so "9.9" stays "9.9".
        holder.newPriceTv.setText(been.get(position).getActivity_price());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer id is read at tap time from the position captured when the row was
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

    public class ThzqThreeViewHolder extends RecyclerView.ViewHolder {
        TextView priceTv, newPriceTv;
        ImageView goodImg;

        /**
         * Looks up the image and price views once per holder.
         */
        public ThzqThreeViewHolder(View itemView) {
            super(itemView);
            goodImg = itemView.findViewById(R.id.thzq_three_goods_one_good_img);
            newPriceTv = itemView.findViewById(R.id.thzq_three_goods_one_new_price);
        }
    }

    /**
     * Null until setListener is called, so taps before that are ignored.
     */
    private SqzbThzqThreeAdapter.onItemClickListener listener;

    public void setListener(SqzbThzqThreeAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's position and its offer id.
     */
    public interface onItemClickListener {
        void click(int position, int id);
    }

}
