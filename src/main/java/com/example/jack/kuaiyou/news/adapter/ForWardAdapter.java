/*
 * Shows a list of strings in item_forward_rv rows, one row per string. Binding writes only the
 * string into the nickname view plUserName; the holder also looks up the row's other views, and
 * binding never changes them, so they keep what the layout defines.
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

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class ForWardAdapter extends RecyclerView.Adapter<ForWardAdapter.ForWardViewHolder> {

    private Context context;
    /**
     * Row data: position i shows datas.get(i), and the row count is its size.
     */
    private List<String> datas;
    public ForWardAdapter(Context context,  List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ForWardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, with attachToRoot false so
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_forward_rv, parent, false);
        ForWardViewHolder holder = new ForWardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ForWardViewHolder holder, int position) {
        holder.plUserName.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Looks up the forward row's header, image, text and reply views by their item_forward ids,
     * once per inflated row.
     */
    public class ForWardViewHolder extends RecyclerView.ViewHolder {

        RoundImageView plUserHead;
        TextView plUserName;
        TextView plTime;
        TextView userName;
        TextView topicContent;
        ImageView topicImg;
        TextView plContent;
        RelativeLayout hfRl;
        public ForWardViewHolder(View itemView) {
            super(itemView);
            plUserHead = (RoundImageView) itemView.findViewById(R.id.item_forward_fans_head_img);
            plUserName = (TextView) itemView.findViewById(R.id.item_forward_fans_head_name);
            plTime = (TextView) itemView.findViewById(R.id.item_forward_fans_time);

            topicImg = (ImageView) itemView.findViewById(R.id.item_forward_topic_img);
            topicContent = (TextView) itemView.findViewById(R.id.item_forward_topic_content);
            userName = (TextView) itemView.findViewById(R.id.item_forward_topic_name);

            plContent = (TextView) itemView.findViewById(R.id.item_forward_pl_content);
            hfRl = (RelativeLayout) itemView.findViewById(R.id.item_forward_hf_rl);
        }
    }
}
