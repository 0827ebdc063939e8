/*
 * Shows goods as RecyclerView rows holding only a name and a Glide-loaded picture, and sends taps
 * to an optional listener as a position and goods id. The list given to the constructor is kept
 * directly and read by every method. Rows are inflated from their own layout in onCreateViewHolder
 * and filled in onBindViewHolder, which also installs the click handler.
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

public class SqzbYxThreeAdapter extends RecyclerView.Adapter<SqzbYxThreeAdapter.YhThreeViewHolder> {
    private Context context;

    public interface onItemClickListener {
        void click(int position, int id);
    }

    /**
     * The field and setListener use the listener interface nested in SqzbYxAdapter, so callers
     * must pass an implementation of that type.
     */
    private SqzbYxAdapter.onItemClickListener listener;

    public void setListener(SqzbYxAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    public SqzbYxThreeAdapter(Context context, List<SpecialAreaBean> been) {
        this.context = context;
        this.been = been;
    }

    private List<SpecialAreaBean> been;


    @Override
    public YhThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the list size each time a new row view is inflated instead of recycled.
        Log.d("优享专区>>", "adapter3种商品：" + been.size());
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_yhzq_three_rv, parent, false);
        return new YhThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YhThreeViewHolder holder, final int position) {
        // Only the name and the picture are set on each row.
        holder.nameTv.setText(been.get(position).getGoods_name());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is read from the list at tap time for the position captured at bind
                // time.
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
     * Holds the views found in the inflated row; the constructor looks up only the name and
     * picture views.
     */
    public class YhThreeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView goodImg;
        TextView priceTv;

        public YhThreeViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.yxzq_three_goods_three_good_name);
            goodImg = (ImageView) itemView.findViewById(R.id.yxzq_three_goods_three_good_img);
        }
    }
}
