/*
 * Lists refund reason strings and marks the one equal to the current reason with a check image.
 * Clicks go to an ItemClickListener with the position and text. The adapter never changes reason
 * itself, so the caller must call setReason and refresh the list to move the mark.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;

import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.ViewHolder> {

    private Context context;
    private List<String> reasonList;
    /**
     * equals is called on this value in every bind, so it must be set to a non-null string before
     * the list is first shown.
     */
    private String reason;
    private ItemClickListener listener;

    public RefundReasonAdapter(Context context,List<String> reasonList){
        this.context = context;
        this.reasonList = reasonList;

    }

    public void setReason(String reason){
        this.reason = reason;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_pop_reaseon,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Exact string match: only rows whose text equals reason show the image, and repeated
        // entries would all be marked.
        if (reason.equals(reasonList.get(position))){
            viewHolder.img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img.setVisibility(View.GONE);
        }
        viewHolder.reason.setText(reasonList.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setListener is called are ignored.
                if (listener!=null){
                    listener.click(position,reasonList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView reason;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            reason = (TextView)itemView.findViewById(R.id.item_pop_reason_tv);
            img = (ImageView)itemView.findViewById(R.id.item_pop_reason_img);

        }
    }

    public interface ItemClickListener{
        void click(int position, String s);
    }
}
