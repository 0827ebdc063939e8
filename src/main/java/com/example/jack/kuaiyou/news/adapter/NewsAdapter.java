/*
 * Lists chat contacts and opens a chat with the contact the user taps. Each row shows the
 * nickname, the createtime text and the avatar. A tap builds the chat id, saves the contact's id,
 * name and avatar through SPUtils, then starts ChatActivity with a bundle. add and refresh change
 * the caller's list in place and notify the view.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.activity.ChatActivity;
import com.example.jack.kuaiyou.news.bean.IMUserBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    private List<IMUserBean> imBeen;
    /**
     * Filled on each tap just before being saved and sent, so these fields hold only the last
     * tapped contact.
     */
    private String IMId;
    private String chatName;
    private String chatAvatar;

    public NewsAdapter(Context context, List<IMUserBean> imBeen) {

        this.context = context;
        this.imBeen = imBeen;
    }


    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while Glide and the click handler use the context
        // passed to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        holder.nameTv.setText(imBeen.get(position).getNickname());
        // The second line of the row shows the creation time text, not message content.
        holder.contentTv.setText(imBeen.get(position).getCreatetime());
        Glide.with(context).load(imBeen.get(position).getAvatar()).into(holder.headImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat id is the user id with "ky" appended: user 25 becomes "25ky". The same
                // string goes to SPUtils and to the bundle's userId.
                IMId = imBeen.get(position).getUserid() + "ky";
                Log.d("IMList", "IMId:" + IMId);
                chatName = imBeen.get(position).getNickname();
                chatAvatar = imBeen.get(position).getAvatar();
                //将聊天对方的id存起来
                SPUtils.put(context, "friendIMId", IMId);
                SPUtils.put(context, "friendChatName", chatName);
                SPUtils.put(context, "friendChatAvatar", chatAvatar);

                // The bundle carries chatType 1 and the built chat id under userId, and travels as
                // the "args" extra.
                Intent intent = new Intent(context, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putString("userId", IMId);
                intent.putExtra("args", bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imBeen.size();
    }

    public void add(List<IMUserBean> addMessageList) {
        // Appends after the current items and reports only that inserted range to the view.
        int position = imBeen.size();
        imBeen.addAll(position, addMessageList);
        Log.d("IM", "adapter 加载:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<IMUserBean> imUserBeen) {
        // Removing the list from itself empties it without replacing the object the caller shares;
        // the new items then replace it and every row is redrawn.
        imBeen.removeAll(imBeen);
        imBeen.addAll(imUserBeen);
        Log.d("IM", "adapter 刷新:" + imUserBeen);
        notifyDataSetChanged();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;
        TextView nameTv;
        TextView contentTv;

        public NewsViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_news_rv_head_img);
            nameTv = itemView.findViewById(R.id.item_news_rv_head_name);
            contentTv = itemView.findViewById(R.id.item_news_rv_content);

        }
    }

}
