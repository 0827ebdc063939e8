/*
 * Lists one row per string in datas, each built from item_zd_history_record and showing that
 * string in its money text view. The holder finds all of its view references once when it is
 * created. onBindViewHolder then only sets text on the recycled holder for the given position. The
 * list is held by reference, so the caller must notify the adapter after changing it.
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

public class ZdHistoryRecordAdapter extends RecyclerView.Adapter<ZdHistoryRecordAdapter.ZdHistoryRecordViewHolder> {
    private Context context;
    private List<String> datas;

    public ZdHistoryRecordAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ZdHistoryRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context; attachToRoot is false since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zd_history_record, parent, false);
        ZdHistoryRecordViewHolder holder = new ZdHistoryRecordViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ZdHistoryRecordViewHolder holder, int position) {
        // getItemCount bounds position to 0 through datas.size()-1. Example: datas ["12.00",
        // "8.50"] gives two rows showing 12.00 and 8.50.
        holder.money.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each lookup runs once per created row; recycled holders reuse the stored references instead
     * of calling findViewById again.
     */
    public class ZdHistoryRecordViewHolder extends RecyclerView.ViewHolder {
        TextView time, zcMoney, srMoney, name, month, money, state;
        RoundImageView headImg;

        public ZdHistoryRecordViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.item_zd_history_record_time);
            zcMoney = itemView.findViewById(R.id.item_zd_history_record_zhichu_money);
            srMoney = itemView.findViewById(R.id.item_zd_history_record_shouru_money);
            name = itemView.findViewById(R.id.item_zd_history_record_name);
            month = itemView.findViewById(R.id.item_zd_history_record_month);
            money = itemView.findViewById(R.id.item_zd_history_record_money);
            state = itemView.findViewById(R.id.item_zd_history_record_state);
            headImg = itemView.findViewById(R.id.item_zd_history_record_head_img);
        }
    }
}
