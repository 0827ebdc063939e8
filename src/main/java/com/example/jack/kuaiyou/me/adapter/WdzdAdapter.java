/*
 * Shows one string per row as the content text of item_wdzd_rv and forwards row taps to an
 * OnWdzdItemClickListener with the bound position. The listener is checked at bind time, so it
 * must be set before rows bind; rows bound without it get no click handler until they are bound
 * again.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class WdzdAdapter extends RecyclerView.Adapter<WdzdAdapter.WdzdViewHolder> {

    private Context context;
    private List<String> datas;
    private OnWdzdItemClickListener listener;

    public interface OnWdzdItemClickListener {
        /**
         * Receives the adapter position captured when the row was bound.
         */
        void onClick(int position);
    }

    public void setListener(OnWdzdItemClickListener listener) {
        this.listener = listener;
    }

    public WdzdAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public WdzdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_wdzd_rv, parent, false);
        return new WdzdViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WdzdViewHolder holder, final int position) {
        holder.content.setText(datas.get(position));
        // With no listener set, no click handler is attached at all, so a recycled row keeps the
        // handler from its earlier bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the caller's list, which must not be null.
        return datas.size();
    }

    /**
     * Looks up the row views once per inflated layout; onBindViewHolder writes only the content
     * text.
     */
    public class WdzdViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView content;
        TextView time;
        TextView money;

        public WdzdViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.item_wdzd_user_content);
            time = (TextView) itemView.findViewById(R.id.item_wdzd_user_time);
            money = (TextView) itemView.findViewById(R.id.item_wdzd_user_money);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_wdzd_user_head_img);
        }
    }

}
