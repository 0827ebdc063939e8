/*
 * Shows ScQjDectilsBean options as single-choice checkboxes with prices, using the same row layout
 * as the other detail adapters, and reports the selection to a ScThreeClickListener. A click
 * toggles the tapped bean, unchecks all other beans, and notifies a full data change. That change
 * rebinds every row from the beans' checked flags. The listener gets the bean id when a row
 * becomes checked and 0 when the tapped row is cleared.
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

public class ScQJDetailsThreeAdapter extends RecyclerView.Adapter<ScQJDetailsThreeAdapter.ScQjDetailsThreeViewHolder>{

    private List<ScQjDectilsBean> been;
    private Context context;
    private ScThreeClickListener listener;
    /**
     * Holds the id of the last tapped bean between clicks; it is reported only if that bean ends
     * up checked.
     */
    private int id;

    public void setListener(ScThreeClickListener listener) {
        this.listener = listener;
    }

    public ScQJDetailsThreeAdapter(Context context, List<ScQjDectilsBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public ScQjDetailsThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sc_qj_details,parent,false);
        return new ScQjDetailsThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScQjDetailsThreeViewHolder holder, final int position) {
        // Binding from the bean flag keeps recycled rows from showing a stale check state.
        holder.content.setChecked(been.get(position).isChecked());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enforces single choice; e.g. with rows 1 and 3 where row 1 is checked, a tap on
                // row 3 leaves only row 3 checked.
                for (int i = 0; i < been.size(); i++){
                    if (i == position){
                        been.get(position).setChecked(!been.get(position).isChecked());
                        id = been.get(position).getId();
                    }else {
                        been.get(i).setChecked(false);
                    }
                }

                // By the time onClick runs, the CheckBox has toggled itself, so its state equals
                // the bean flag flipped above.
                if (holder.content.isChecked()){
                    if (listener != null){
                        listener.click(position,id);
                    }
                }else {
                    if (listener != null){
                        // A 0 id tells the listener the option at this position was deselected;
                        // e.g. a second tap on row 3 sends (3, 0).
                        listener.click(position,0);
                    }
                }

                // The full rebind is needed because the loop changed beans whose rows are not
                // being touched here.
                notifyDataSetChanged();
            }
        });

        holder.content.setText(been.get(position).getContent());
        // The 元 suffix is added to the price text.
        holder.price.setText(been.get(position).getPrice()+"元");


    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ScQjDetailsThreeViewHolder extends RecyclerView.ViewHolder{

        CheckBox content;
        TextView price;

        public ScQjDetailsThreeViewHolder(View itemView) {
            super(itemView);

            content = (CheckBox)itemView.findViewById(R.id.item_sc_qj_details_cb);
            price = (TextView)itemView.findViewById(R.id.item_sc_qj_details_tv);
        }
    }


    public interface ScThreeClickListener{
        void click(int position,int id);
    }
}
