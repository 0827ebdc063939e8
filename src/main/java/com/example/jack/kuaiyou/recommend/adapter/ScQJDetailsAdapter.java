/*
 * Lists ScQjDectilsBean options as checkboxes with a price, keeps at most one of them chosen, and
 * reports the chosen id to a ScClickListener. Each click flips the tapped bean's checked flag and
 * clears every other bean. It then calls notifyDataSetChanged so that all rows rebind from the
 * beans. The beans' checked flags are the state shared between clicks and binds, and the checkbox
 * widgets only mirror them.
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

public class ScQJDetailsAdapter extends RecyclerView.Adapter<ScQJDetailsAdapter.ScQjDetailsOneViewHolder>{

    private List<ScQjDectilsBean> been;
    private Context context;
    private ScClickListener listener;
    /**
     * Id of the most recently tapped bean, kept across clicks; it is sent to the listener only
     * when that row ends up checked.
     */
    private int id;

    public void setListener(ScClickListener listener) {
        this.listener = listener;
    }

    public ScQJDetailsAdapter(Context context, List<ScQjDectilsBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public ScQjDetailsOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sc_qj_details,parent,false);
        return new ScQjDetailsOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScQjDetailsOneViewHolder holder, final int position) {
        // Restores the checkbox from the bean, since a recycled row may still show an earlier
        // row's state.
        holder.content.setChecked(been.get(position).isChecked());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this loop at most one bean is checked; e.g. with row 0 checked, tapping
                // row 2 unchecks row 0 and checks row 2.
                for (int i = 0; i < been.size(); i++){
                    if (i == position){
                        been.get(position).setChecked(!been.get(position).isChecked());
                        id = been.get(position).getId();
                    }else {
                        been.get(i).setChecked(false);
                    }
                }

                // The CheckBox has already toggled itself before its click listener runs, so this
                // matches the flag just flipped in the loop.
                if (holder.content.isChecked()){
                    if (listener != null){
                        listener.click(position,id);
                    }
                }else {
                    if (listener != null){
                        // An id of 0 means the tapped row was unchecked and nothing is chosen;
                        // e.g. tapping row 2 once reports (2, its id), and tapping it again
                        // reports (2, 0).
                        listener.click(position,0);
                    }
                }


                // Rebinding every row is what visually unchecks the checkboxes cleared in the
                // loop.
                notifyDataSetChanged();
            }
        });

        holder.content.setText(been.get(position).getContent());
        // Shows the price with the 元 suffix appended.
        holder.price.setText(been.get(position).getPrice()+"元");


    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ScQjDetailsOneViewHolder extends RecyclerView.ViewHolder{

        CheckBox content;
        TextView price;

        public ScQjDetailsOneViewHolder(View itemView) {
            super(itemView);

            content = (CheckBox)itemView.findViewById(R.id.item_sc_qj_details_cb);
            price = (TextView)itemView.findViewById(R.id.item_sc_qj_details_tv);
        }
    }

    public interface ScClickListener{
        void click(int position,int id);
    }
}
