/*
 * Shows QJBean people as rows with an avatar, name and age, plus one of two icons chosen by sex. A
 * tapped row's position and bean id are passed to a ScqjItemClickListener. onCreateViewHolder
 * inflates item_qj_rv, the holder finds every view of that layout once, and onBindViewHolder fills
 * a subset of them from the bean. Unlike bind, getItemCount accepts a null list and returns 0, so
 * bind is then never called.
 */
package com.example.jack.kuaiyou.recommend.adapter;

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
import com.example.jack.kuaiyou.recommend.bean.QJBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class ScqjAdapter extends RecyclerView.Adapter<ScqjAdapter.ScqjViewHolder>{

    private Context context;
    private List<QJBean> been;
    private ScqjItemClickListener listener;

    public ScqjAdapter(Context context, List<QJBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(ScqjItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ScqjViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qj_rv,parent,false);
        return new ScqjViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScqjViewHolder holder, final int position) {
        holder.name.setText(been.get(position).getRealname());
        // Shows the age with the 岁 suffix appended.
        holder.age.setText(been.get(position).getAge()+"岁");
        // Glide loads the avatar value asynchronously into the round image view; a reused row gets
        // a new request for its new bean.
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        // A sex of 1 shows the nan icon and hides nv; any other value, including 0, shows nv
        // instead, so exactly one of the two is visible.
        if (been.get(position).getSex() == 1){
            holder.nan.setVisibility(View.VISIBLE);
            holder.nv.setVisibility(View.GONE);
        }else {
            holder.nan.setVisibility(View.GONE);
            holder.nv.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The id is read from the list at tap time, using the position captured when
                    // the row was bound.
                    listener.click(position,been.get(position).getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows; a null list thus yields no rows rather than an
        // exception.
        return (been != null && been.size() != 0) ? been.size() : 0;
    }

    /**
     * Caches every view of the row layout so that binding does not repeat findViewById.
     */
    public class ScqjViewHolder extends RecyclerView.ViewHolder{

        ImageView nv;
        ImageView nan;
        RoundImageView headImg;
        TextView name;
        TextView age;
        TextView location;
        TextView flowOne;
        RelativeLayout flowOneRl;
        TextView flowTwo;
        RelativeLayout flowTwoRl;

        public ScqjViewHolder(View itemView) {
            super(itemView);

            nv = (ImageView)itemView.findViewById(R.id.nv);
            nan = (ImageView)itemView.findViewById(R.id.nan);
            // Cast to the app's RoundImageView, so the view with this id must be that type or the
            // cast throws.
            headImg = (RoundImageView)itemView.findViewById(R.id.item_qj_head_img);
            name = (TextView)itemView.findViewById(R.id.item_qj_name);
            age = (TextView)itemView.findViewById(R.id.item_qj_age);
            location = (TextView)itemView.findViewById(R.id.item_qj_location);
            flowOne = (TextView)itemView.findViewById(R.id.item_qj_flow_one_tv);
            flowOneRl = (RelativeLayout)itemView.findViewById(R.id.item_qj_flow_one_rl);
            flowTwo = (TextView)itemView.findViewById(R.id.item_qj_flow_two_tv);
            flowTwoRl = (RelativeLayout)itemView.findViewById(R.id.item_qj_flow_two_rl);
        }
    }

    public interface ScqjItemClickListener{
        void click(int position,int id);
    }
}
