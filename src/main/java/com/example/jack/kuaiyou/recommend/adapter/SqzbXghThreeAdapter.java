/*
 * Shows goods as RecyclerView rows built from a separate row layout, each with name, price text
 * and a Glide-loaded picture, and sends taps to an optional listener as a position and goods id.
 * The list passed to the constructor is kept as is and read by every method, so it decides both
 * the row count and each row's content. Rows are inflated in onCreateViewHolder, filled in
 * onBindViewHolder and counted by getItemCount.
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
import com.example.jack.kuaiyou.recommend.bean.XghBean;

import java.util.List;

public class SqzbXghThreeAdapter extends RecyclerView.Adapter<SqzbXghThreeAdapter.XghThreeViewHolder> {
    private Context context;

    public interface onItemClickListener {
        void click(int position, int id);
    }

    /**
     * Optional; when it is null, taps are dropped.
     */
    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public SqzbXghThreeAdapter(Context context, List<XghBean> been) {
        this.context = context;
        this.been = been;
    }

    private List<XghBean> been;

    @Override
    public XghThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the list size whenever a new row view has to be inflated rather than recycled.
        Log.d("鲜果汇>>", "adapter3种商品：" + been.size());
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_xgh_three_rv, parent, false);
        return new XghThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(XghThreeViewHolder holder, final int position) {
        holder.nameTv.setText(been.get(position).getGoods_name());
        holder.priceTv.setText(been.get(position).getPrice());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is read from the list when the tap happens, not when the row was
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
     * Holds the three views found once in each inflated row, so binding can set them directly.
     */
    public class XghThreeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView goodImg;
        TextView priceTv;

        public XghThreeViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.xgh_three_goods_one_good_name);
            goodImg = (ImageView) itemView.findViewById(R.id.xgh_three_goods_one_good_img);
            priceTv = (TextView) itemView.findViewById(R.id.xgh_three_goods_one_good_price);

        }
    }
}
