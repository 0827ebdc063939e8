/*
 * Shows featured goods in the item_sqzb_spjx_two row layout: a name, a price with a "¥ " prefix
 * and an image loaded by Glide. Row taps report their position and goods id to the listener from
 * setListener, and they are ignored while it is null. The adapter reads the list given to the
 * constructor on each bind and never changes it.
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
import com.example.jack.kuaiyou.recommend.bean.SpjxBean;

import java.util.List;

//3种商品中第二种
public class SqzbSpjxThreeAdapter extends RecyclerView.Adapter<SqzbSpjxThreeAdapter.SpjxThreeViewHolder> {
    private List<SpjxBean> been;
    private Context context;

    public SqzbSpjxThreeAdapter(Context context, List<SpjxBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public SpjxThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the list size for each new row view.
        Log.d("尚品精选>>", "adapter3种商品：" + been.size());
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_spjx_two, parent, false);
        return new SpjxThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpjxThreeViewHolder holder, final int position) {
        holder.nameTv.setText(been.get(position).getGoods_name());
        // A space follows the currency sign, so price "12" shows as "¥ 12".
        holder.priceTv.setText("¥ " + been.get(position).getPrice());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the goods id when tapped, using the position this row had when it was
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
     * Looks up the row's name, image and price views once per holder.
     */
    public class SpjxThreeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, priceTv;
        ImageView goodImg;

        public SpjxThreeViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.spjx_three_goods_one_good_name);
            goodImg = itemView.findViewById(R.id.spjx_three_goods_one_good_img);
            priceTv = itemView.findViewById(R.id.spjx_three_goods_one_good_price);
        }
    }

    /**
     * Null until setListener is called, and tapping then does nothing.
     */
    private SqzbSpjxThreeAdapter.onItemClickListener listener;

    public void setListener(SqzbSpjxThreeAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a row tap, with its position and goods id.
     */
    public interface onItemClickListener {
        void click(int position, int id);
    }

}
