/*
 * Shows discount-period offers as rows with the offer name, the offer price after "¥" and the
 * goods image loaded by Glide. Each bind reads the YouHuiBean at that position. A row tap hands
 * its position and id to the listener from setListener, or does nothing when none is set. The
 * constructor's list is kept by reference and is not changed here.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.recommend.bean.YouHuiBean;

import java.util.List;

//特惠周期适配器
public class SqzbThzqAdapter extends RecyclerView.Adapter<SqzbThzqAdapter.ThzqOneViewHolder> {
    private List<YouHuiBean> been;
    private Context context;

    public SqzbThzqAdapter(Context context, List<YouHuiBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public ThzqOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thzq_one_rv, parent, false);
        return new ThzqOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThzqOneViewHolder holder, final int position) {
        // The row shows activity_name and activity_price, the offer's own fields, while the image
        // comes from goods_img.
        holder.nameTv.setText(been.get(position).getActivity_name());
        holder.newPriceTv.setText("¥" + been.get(position).getActivity_price());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the YouHuiBean at the bound position, so the listener gets the
                // offer's id.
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
     * Looks up the name, image and new-price views once per holder.
     */
    public class ThzqOneViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, newPriceTv;
        ImageView goodImg;

        public ThzqOneViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.thzq_one_goods_one_good_name);
            goodImg = itemView.findViewById(R.id.thzq_one_goods_one_good_img);
            newPriceTv = itemView.findViewById(R.id.thzq_rl_one_good_new_price);
        }
    }

    /**
     * Null until setListener is called; checked on each tap.
     */
    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's position and the offer id.
     */
    public interface onItemClickListener {
        void click(int position, int id);
    }


}
