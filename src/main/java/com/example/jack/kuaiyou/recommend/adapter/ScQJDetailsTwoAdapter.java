/*
 * Renders ScQjDectilsBean options as checkbox rows with prices, allowing at most one to be
 * checked, and tells a ScTwoClickListener which id is chosen. The beans' checked flags are the
 * shared state. onBindViewHolder copies each flag into its checkbox, and the click handler
 * rewrites every flag and then calls notifyDataSetChanged. The listener receives (position, id) on
 * check and (position, 0) on uncheck.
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
import com.example.jack.kuaiyou.recommend.bean.ScQjDectilsBean;

import java.util.List;

public class ScQJDetailsTwoAdapter extends RecyclerView.Adapter<ScQJDetailsTwoAdapter.ScQjDetailsTwoViewHolder> {

    private List<ScQjDectilsBean> been;
    private Context context;
    private ScTwoClickListener listener;
    /**
     * Id of the bean last tapped; it survives between clicks but reaches the listener only on a
     * check.
     */
    private int id;

    public void setListener(ScTwoClickListener listener) {
        this.listener = listener;
    }

    public ScQJDetailsTwoAdapter(Context context, List<ScQjDectilsBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public ScQjDetailsTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sc_qj_details, parent, false);
        return new ScQjDetailsTwoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScQjDetailsTwoViewHolder holder, final int position) {
        // Resetting the check from the bean matters for recycled views that may carry another
        // row's state.
        holder.content.setChecked(been.get(position).isChecked());

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the tapped bean and clears the rest; e.g. tapping row 0 while row 1 is
                // checked leaves only row 0 checked.
                for (int i = 0; i < been.size(); i++) {
                    if (i == position) {
                        been.get(position).setChecked(!been.get(position).isChecked());
                        id = been.get(position).getId();
                    } else {
                        been.get(i).setChecked(false);
                    }
                }

                // The CheckBox toggles itself before its click listener is called, so this reads
                // the new state that was just written to the bean.
                if (holder.content.isChecked()) {
                    if (listener != null) {
                        listener.click(position, id);
                    }
                } else {
                    if (listener != null) {
                        // Reports 0 when the tapped option was turned off; e.g. tapping a checked
                        // row 0 sends (0, 0).
                        listener.click(position, 0);
                    }
                }
                // Every row must rebind, because the loop may have unchecked beans in other rows.
                notifyDataSetChanged();
            }
        });
        holder.content.setText(been.get(position).getContent());
        // Appends the 元 suffix to the price.
        holder.price.setText(been.get(position).getPrice() + "元");
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ScQjDetailsTwoViewHolder extends RecyclerView.ViewHolder {

        CheckBox content;
        TextView price;

        public ScQjDetailsTwoViewHolder(View itemView) {
            super(itemView);

            content = (CheckBox) itemView.findViewById(R.id.item_sc_qj_details_cb);
            price = (TextView) itemView.findViewById(R.id.item_sc_qj_details_tv);
        }
    }

    public interface ScTwoClickListener {
        void click(int position, int id);
    }
}
