/*
 * Shows a list of TitleBean entries as rows holding a name and an image, and forwards row taps to
 * an optional listener. onCreateViewHolder inflates the row layout, and the ViewHolder looks up
 * its two views once. onBindViewHolder then fills those views from the bean at that position. The
 * list given to the constructor is read directly, so changes to it only show after the adapter is
 * notified.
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
import com.example.jack.kuaiyou.recommend.bean.TitleBean;

import java.util.List;

public class RecommendTitleAdapter extends RecyclerView.Adapter<RecommendTitleAdapter.ViewHolder>{

    /**
     * Read by index on every bind, and its size is the item count, so it must not be null.
     */
    private List<TitleBean> titleBeen;
    private Context context;
    private RecommendItemClickListener listener;

    public RecommendTitleAdapter(List<TitleBean> titleBeen,Context context) {
        this.titleBeen = titleBeen;
        this.context = context;
    }

    public void setListener(RecommendItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecommendTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_title_rv,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendTitleAdapter.ViewHolder holder, final int position) {
        TitleBean bean = titleBeen.get(position);
        holder.name.setText(bean.getName());
        // Boxing the image id as an Integer makes Glide load it as an Android resource id, not as
        // a URL or file path.
        Glide.with(context).load(Integer.valueOf(bean.getImageId())).into(holder.img);
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setListener is called are dropped.
                if (listener != null){
                    listener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleBeen.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.item_recommend_title_img);
            name = (TextView)itemView.findViewById(R.id.item_recommend_title_tv);
        }
    }

    public interface RecommendItemClickListener{
        void itemClick(int position);
    }
}
