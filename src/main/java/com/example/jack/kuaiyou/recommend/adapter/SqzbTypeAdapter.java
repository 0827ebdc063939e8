/*
 * Shows category entries as RecyclerView rows, each with a name and a Glide-loaded image, and
 * reports taps to an optional listener. The constructor keeps the caller's list object itself, and
 * every method reads that shared list. onCreateViewHolder inflates a row, onBindViewHolder fills
 * it and installs a click handler, and getItemCount reports the list size.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.recommend.bean.SqzbTypeBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class SqzbTypeAdapter extends RecyclerView.Adapter<SqzbTypeAdapter.SqzbViewHolder> {
    private Context context;
    /**
     * Written in the click handler with the tapped entry's id just before the listener is called;
     * nothing else in this class reads it.
     */
    private int id;

    public interface typeClickListener {
        void click(int position, int id);
    }
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private typeClickListener listener;

    public void setListener(typeClickListener listener) {
        this.listener = listener;
    }


    public SqzbTypeAdapter(Context context, List<SqzbTypeBean> been) {
        this.context = context;
        this.been = been;
    }

    private List<SqzbTypeBean> been;

    @Override
    public SqzbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sqzb_type_rv, parent, false);
        return new SqzbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SqzbViewHolder holder, final int position) {
        holder.nameTv.setText(been.get(position).getTypename());
        Glide.with(context).load(been.get(position).getImgurl()).into(holder.headImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = been.get(position).getId();
                if (listener != null) {
                    listener.click(position,id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Finds the image and name views once per inflated row, so later binds reuse them without
     * searching the view tree again.
     */
    public class SqzbViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView nameTv;

        public SqzbViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_sqzb_type_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_sqzb_type_name);
        }
    }
}
