/*
 * Lists people, with their name, age, an avatar loaded by Glide, and one of two sex icons. A row
 * tap passes the position and the person's id to an optional listener. The adapter only reads the
 * list it is given.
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

public class RcqjAdapter extends RecyclerView.Adapter<RcqjAdapter.RcqjViewHoler> {
    private List<QJBean> been;

    private Context context;
    private RcqjItemClickListener listener;

    public RcqjAdapter(Context context, List<QJBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(RcqjItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RcqjAdapter.RcqjViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qj_rv, parent, false);
        return new RcqjAdapter.RcqjViewHoler(view);
    }

    @Override
    public void onBindViewHolder(final RcqjAdapter.RcqjViewHoler holer, final int position) {

        holer.name.setText(been.get(position).getRealname());
        // The age number is followed by a fixed unit suffix.
        holer.age.setText(been.get(position).getAge()+"岁");
        Glide.with(context).load(been.get(position).getAvatar()).into(holer.headImg);
        // A sex value of 1 shows the nan icon and hides nv. Any other value shows nv. Both icons
        // are set on every bind so a recycled holder never shows both or keeps the last row's
        // icon.
        if (been.get(position).getSex() == 1) {
            holer.nan.setVisibility(View.VISIBLE);
            holer.nv.setVisibility(View.GONE);
        } else {
            holer.nan.setVisibility(View.GONE);
            holer.nv.setVisibility(View.VISIBLE);
        }

        // The id is read from the list when the row is tapped, using the position captured at bind
        // time.
        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position,been.get(position).getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving 0 rows.
        return been != null && been.size() != 0 ? been.size() : 0;
    }

    public class RcqjViewHoler extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView name;
        ImageView nan;
        ImageView nv;
        TextView age;
        TextView location;
        TextView flowOne;
        TextView flowTwo;
        RelativeLayout flowOneRl;
        RelativeLayout flowTwoRl;

        /**
         * Every view is looked up once when the holder is created, so binding only sets values.
         */
        public RcqjViewHoler(View itemView) {
            super(itemView);
            nv = itemView.findViewById(R.id.nv);
            nan = itemView.findViewById(R.id.nan);
            headImg = itemView.findViewById(R.id.item_qj_head_img);
            name = itemView.findViewById(R.id.item_qj_name);
            age = itemView.findViewById(R.id.item_qj_age);
            location = itemView.findViewById(R.id.item_qj_location);
            flowOne = itemView.findViewById(R.id.item_qj_flow_one_tv);
            flowOneRl = itemView.findViewById(R.id.item_qj_flow_one_rl);
            flowTwo = itemView.findViewById(R.id.item_qj_flow_two_tv);
            flowTwoRl = itemView.findViewById(R.id.item_qj_flow_two_rl);

        }
    }

    public interface RcqjItemClickListener {
        void click(int position, int id);
    }

}
