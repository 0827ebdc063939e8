/*
 * Lists notices and reports taps to a listener by position. Each row shows the creation time, the
 * content, the service avatar and the service name. The click handler is attached at bind time but
 * reads listener only when tapped, so setListener can be called before or after binding. With no
 * listener set, taps do nothing. add and refresh change the caller's list in place and notify the
 * view.
 */
package com.example.jack.kuaiyou.news.adapter;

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
import com.example.jack.kuaiyou.news.bean.NewNoticeBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    private Context context;
    private List<NewNoticeBean> been;
    /**
     * Stays null until setListener is called; the click handler checks it on every tap.
     */
    private onNoticeClickListener listener;

    public NoticeAdapter(Context context, List<NewNoticeBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(onNoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_rv, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, final int position) {
        // The avatar and name here come from the notice's service fields.
        holder.timeTv.setText(been.get(position).getCreatetime());
        holder.contentTv.setText(been.get(position).getContent());
        Glide.with(context).load(been.get(position).getService_avatar()).into(holder.topicHeadImg);
        holder.topicNameTv.setText(been.get(position).getService_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was bound.
                if (listener != null) {
                    listener.onNoticeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Callback for row taps; it receives the bound position, so the receiver can index the same
     * list.
     */
    public interface onNoticeClickListener {
        void onNoticeClick(int position);
    }

    public void add(List<NewNoticeBean> addMessageList) {
        // With 8 notices and 4 new ones, the new notices take positions 8 to 11 and the view is
        // told of 4 inserts from 8.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<NewNoticeBean> normalBeans) {
        // Clears the shared list in place, copies in the new notices, then redraws all rows.
        been.removeAll(been);
        been.addAll(normalBeans);
        Log.d("列表》》》", "adapter 刷新NormalCommentBean:" + been);
        notifyDataSetChanged();
    }

    /**
     * Finds each row view by id once, so onBindViewHolder only sets values.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        ImageView topicHeadImg;
        TextView timeTv;
        TextView nameTv;
        TextView identityTv;
        TextView contentTv;

        TextView topicNameTv;
        TextView topicContentTv;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_notice_rv_head_img);
            topicHeadImg = itemView.findViewById(R.id.item_notice_rv_topic_head_img);
            timeTv = itemView.findViewById(R.id.item_notice_rv_time);
            nameTv = itemView.findViewById(R.id.item_notice_rv_name);
            identityTv = itemView.findViewById(R.id.item_notice_rv_identity);
            contentTv = itemView.findViewById(R.id.item_notice_rv_content);
            topicNameTv = itemView.findViewById(R.id.item_notice_rv_topic_name_tv);
            topicContentTv = itemView.findViewById(R.id.item_notice_rv_topic_content_tv);
        }
    }

}
