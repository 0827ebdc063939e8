/*
 * Presents a set of options as check boxes with an hours-and-price line under each, and allows at
 * most one to be selected. A tap flips the tapped bean, clears every other bean, then rebinds all
 * rows from the beans. The listener is told the chosen id, or 0 when the tap deselected the item.
 * The beans' checked flags are the single source of state, so the host can read the selection back
 * from its own list.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.recommend.bean.RcQJDetailsBean;

import java.util.List;

public class RcQjDetailsAdapter extends RecyclerView.Adapter<RcQjDetailsAdapter.RcQjDetailsViewHolder> {
    private List<RcQJDetailsBean> been;
    private Context context;
    private rcDetailsItemClickListener listener;
    private int id;

    public void setListener(RcQjDetailsAdapter.rcDetailsItemClickListener listener) {
        this.listener = listener;
    }

    public RcQjDetailsAdapter(Context context, List<RcQJDetailsBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public RcQjDetailsAdapter.RcQjDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_details_rv, parent, false);
        return new RcQjDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RcQjDetailsAdapter.RcQjDetailsViewHolder holder, final int position) {
        // The box is set from the bean on each bind, so after notifyDataSetChanged every row
        // matches the flags changed by the click handler.
        holder.btn.setChecked(been.get(position).isChecked());
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This loop keeps the selection to one item. For example, with A checked, a tap on
                // B sets B to true, A to false, and id to B's id. A second tap on B sets B back to
                // false.
                for (int i = 0; i < been.size(); i++) {
                    if (i == position) {
                        been.get(position).setChecked(!been.get(position).isChecked());
                        id = been.get(position).getId();
                    } else {
                        been.get(i).setChecked(false);
                    }
                }
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the new state. A check reports the item's id, and an uncheck reports 0. The
                // position is passed in both cases.
                if (holder.btn.isChecked()) {
                    if (listener != null) {
                        listener.click(position, id);
                    }
                }else{
                    if (listener != null) {
                        listener.click(position, 0);
                    }
                }
                // Every row is rebound because other rows' beans may have been cleared by the
                // loop.
                notifyDataSetChanged();
            }
        });
        holder.btn.setText(been.get(position).getContent());

        // This joins the hours and the price with fixed unit labels. For example, times 2 and
        // price 50 show "2小时50元".
        holder.tv.setText( been.get(position).getTimes()+"小时"+been.get(position).getPrice()+"元");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so the list shows no rows instead of failing. An empty
        // list also gives 0.
        return been != null && been.size() != 0 ? been.size() : 0;
    }

    public class RcQjDetailsViewHolder extends RecyclerView.ViewHolder {
        CheckBox btn;
        TextView tv;

        public RcQjDetailsViewHolder(View itemView) {
            super(itemView);
            btn = itemView.findViewById(R.id.item_rc_details_btn);
            tv = itemView.findViewById(R.id.item_rc_details_price_tv);
        }
    }

    public interface rcDetailsItemClickListener {
        void click(int position, int id);
    }
}
