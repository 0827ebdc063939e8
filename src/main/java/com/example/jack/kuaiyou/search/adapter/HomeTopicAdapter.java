/*
 * Lists recommended topics as rows holding the topic's content text. A bind sets only that text
 * from the constructor's list, and the row count is that list's size.
 */
package com.example.jack.kuaiyou.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.search.bean.HomeTopicBean;

import java.util.List;

/**
 * 搜索页面搜索商品成功之后推荐发表的话题的adapter
 *
 */
public class HomeTopicAdapter extends RecyclerView.Adapter<HomeTopicAdapter.HomeTopicViewHolder> {
    private Context context;
    private List<HomeTopicBean> been;
    private int userId;
    private int id;

    public HomeTopicAdapter(Context context, List<HomeTopicBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public HomeTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_topic, parent, false);
        HomeTopicViewHolder holder = new HomeTopicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeTopicViewHolder holder, int position) {
        // Only the content text changes per row; the rest of the row stays as the inflated layout
        // defines it.
        holder.topicName.setText(been.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class HomeTopicViewHolder extends RecyclerView.ViewHolder {

        TextView topicName;
        /**
         * Found together with the title, so the holder can reach it without another lookup.
         */
        RelativeLayout toSeeRl;

        public HomeTopicViewHolder(View itemView) {
            super(itemView);
            topicName = itemView.findViewById(R.id.item_home_search_topic_title);
            toSeeRl = itemView.findViewById(R.id.item_home_search_topic_to_see);
        }
    }
}
