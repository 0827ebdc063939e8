/*
 * Shows a grid or list of goods, each with its name and an image loaded by Glide. A row tap passes
 * the position and the good's id to an optional listener. The adapter reads the list it was given
 * and never changes it.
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
import com.example.jack.kuaiyou.recommend.bean.JrthBean;

import java.util.List;

public class PushTwoAdapter extends RecyclerView.Adapter<PushTwoAdapter.ViewHolder> {
    private List<JrthBean> been;
    private int goodId;
    private Context context;
    private OnItemClicListener listener;

    public PushTwoAdapter(List<JrthBean> been, Context context) {
        this.been = been;
        this.context = context;
    }

    public void setListener(OnItemClicListener listener) {
        this.listener = listener;
    }

    @Override
    public PushTwoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while Glide uses the context passed to the
        // constructor.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_two_rv, parent, false);

        ViewHolder holder = new ViewHolder(item);

        return holder;
    }

    @Override
    public void onBindViewHolder(PushTwoAdapter.ViewHolder holder, final int position) {
        holder.name.setText(been.get(position).getGoods_name());
        // Glide loads the image into the recycled ImageView on each bind, replacing the previous
        // row's image.
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored in goodId and then reported. If no listener is set, the tap
                // only updates that field.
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_push_two_title_img);
            name = itemView.findViewById(R.id.item_push_two_title_tv);

        }
    }

    public interface OnItemClicListener {
        void click(int position, int id);
    }
}
