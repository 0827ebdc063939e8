/*
 * Binds a list of HomeEsBean quick-search entries to RecyclerView rows, each showing an optional
 * image and a line of text. The constructor's list is kept by reference and read on every bind and
 * count, so changes to it appear only after the RecyclerView is notified.
 */
package com.example.jack.kuaiyou.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.search.bean.HomeEsBean;
import com.example.jack.kuaiyou.utils.StringUtils;

import java.util.List;

/**
 * 搜索页面快捷搜索显示的Adapter
 *
 */
public class HomeEsAdapter extends RecyclerView.Adapter<HomeEsAdapter.HomeEsViewHolder> {

    private Context context;
    /**
     * Backing list; its size is the row count, so it must not be null.
     */
    private List<HomeEsBean> been;

    public HomeEsAdapter(Context context, List<HomeEsBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public HomeEsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_es, parent, false);
        HomeEsViewHolder holder = new HomeEsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeEsViewHolder holder, int position) {
        // When StringUtils.isEmpty holds for the image URL, the image view is collapsed with GONE
        // so it leaves no gap beside the text.
        if (StringUtils.isEmpty(been.get(position).getImgurl())) {
            holder.esImg.setVisibility(View.GONE);
        } else {
            // recycled holders may have the image hidden from an earlier item
            holder.esImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(been.get(position).getImgurl()).into(holder.esImg);
        }

        // Text is set on every bind, so it replaces whatever a recycled holder showed before.
        holder.esTv.setText(been.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class HomeEsViewHolder extends RecyclerView.ViewHolder {
        ImageView esImg;
        TextView esTv;

        public HomeEsViewHolder(View itemView) {
            super(itemView);
            esImg = itemView.findViewById(R.id.item_home_search_es_img);
            esTv = itemView.findViewById(R.id.item_home_search_es_content);
        }
    }
}
