/*
 * Lists goods as RecyclerView rows that show a name, price text and Glide-loaded picture. A tap
 * passes the row's position and goods id to an optional listener. The constructor stores the
 * caller's list object directly, and creating, binding and counting rows all read that same list,
 * so the caller must notify the adapter after changing it.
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

public class SqzbXghAdapter extends RecyclerView.Adapter<SqzbXghAdapter.XghOneViewHolder> {
    private Context context;

    public interface onItemClickListener {
        void click(int position, int id);
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }


    public SqzbXghAdapter(Context context, List<XghBean> been) {
        this.context = context;
        this.been = been;
    }

    private List<XghBean> been;

    @Override
    public XghOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the current list size each time a fresh row view is inflated, which happens only
        // when RecyclerView has no recycled view to reuse.
        Log.d("鲜果汇>>", "adapter3种商品：" + been.size());
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_xgh_one_rv, parent, false);
        return new XghOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(XghOneViewHolder holder, final int position) {
        holder.nameTv.setText(been.get(position).getGoods_name());
        holder.priceTv.setText(been.get(position).getPrice());
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is looked up from the list at tap time using the position captured at
                // bind time.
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
     * Keeps the name, picture and price views found in the inflated row, so each bind only sets
     * their content.
     */
    public class XghOneViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView goodImg;
        TextView priceTv;

        public XghOneViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.xgh_one_goods_good_name);
            goodImg = (ImageView) itemView.findViewById(R.id.xgh_one_goods_good_img);
            priceTv = (TextView) itemView.findViewById(R.id.xgh_rl_one_goods_good_price);

        }
    }

}
