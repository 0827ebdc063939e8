/*
 * Binds a list of CommentBean records to RecyclerView rows inflated from item_comment_rv, one row
 * per list entry. onCreateViewHolder inflates a row and CommentViewHolder looks up its child views
 * once, then onBindViewHolder fills them from the bean at the given position. Each row shows the
 * commenter's avatar, nickname, time and content, an optional image, and a reply block whose
 * layout depends on whether the comment answers the top post or another comment. The list is kept
 * by reference, so later changes by the caller show only after a notify call.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.news.bean.CommentBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.StringUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private Context context;
    /**
     * Backing list from the caller; its size is the row count and each adapter position indexes
     * straight into it.
     */
    private List<CommentBean> been;
    private int userId;
    public CommentAdapter(Context context, List<CommentBean> been) {
        this.context = context;
        this.been = been;

    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_rv, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        //用户评论内容
        holder.topicContent.setText(been.get(position).getContent());
        //用户头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.plUserHead);
        //用户昵称
        holder.plUserName.setText(been.get(position).getNickname());
        //用户评论时间
        holder.plTime.setText(been.get(position).getCreatetime());
        //用户评论楼主，还是楼中楼
        //评论楼主
        if (been.get(position).getParent() == 0){
            // A parent of 0 marks a comment on the top post: its discuss text fills plContent and
            // the reply block is hidden.
            holder.plContent.setText(been.get(position).getDiscuss());
            holder.hfRl.setVisibility(View.GONE);
        }else {
            //评论楼中楼
            holder.plContent.setText(been.get(position).getDiscount_nickname()+":  "+
                            been.get(position).getDiscount_content());
            // Otherwise the quoted comment is shown as nickname, colon, two spaces and content, so
            // nickname A with content hi gives "A:  hi", and this comment's own text goes into the
            // reply block, which is made visible.
            holder.hfContent.setText(been.get(position).getDiscuss());
            holder.hfRl.setVisibility(View.VISIBLE);
        }

        //评论图片
        String imgurl = been.get(position).getImgurl();
        // Both branches set visibility, and the empty branch also clears the drawable, because a
        // recycled holder may still show the image of the row it last bound.
        if (!StringUtils.isEmpty(imgurl)){
            holder.topicImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgurl).into(holder.topicImg);
        } else {
            holder.topicImg.setImageDrawable(null);
            holder.topicImg.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled holder never keeps the click handler
        // of its previous row.
        holder.hfBtnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hfInfo();
            }
        });
    }

    private void hfInfo() {

    }

    @Override
    public int getItemCount() {
        return been.size();
    }


    /**
     * Caches the row's child views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        RoundImageView plUserHead;
        TextView plUserName;
        TextView plTime;
        TextView userName;
        TextView topicContent;
        ImageView topicImg;
        TextView plContent;
        /**
         * hfBtnRl is the click target wired during binding; hfRl is the container whose visibility
         * follows the bean's parent value.
         */
        RelativeLayout hfBtnRl,hfRl;
        TextView hfContent;
        public CommentViewHolder(View itemView) {
            super(itemView);
            plUserHead = (RoundImageView) itemView.findViewById(R.id.item_comment_fans_head_img);
            plUserName = (TextView) itemView.findViewById(R.id.item_comment_fans_head_name);
            plTime = (TextView) itemView.findViewById(R.id.item_comment_fans_time);

            topicImg = (ImageView) itemView.findViewById(R.id.item_comment_topic_img);
            topicContent = (TextView) itemView.findViewById(R.id.item_comment_topic_content);
            userName = (TextView) itemView.findViewById(R.id.item_comment_topic_name);

            plContent = (TextView) itemView.findViewById(R.id.item_comment_pl_content);
            hfBtnRl = (RelativeLayout) itemView.findViewById(R.id.item_comment_hf);
            hfRl = (RelativeLayout) itemView.findViewById(R.id.item_comment_hf_rl);
            hfContent = (TextView) itemView.findViewById(R.id.item_comment_hf_content);
        }
    }
}
