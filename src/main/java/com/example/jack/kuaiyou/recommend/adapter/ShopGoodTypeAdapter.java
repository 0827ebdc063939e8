/*
 * Lists ShopGoodTypeBean categories by name, highlights the ones whose bean is marked selected,
 * and reports taps with the category id. The adapter never changes the selection flag itself.
 * Highlighting follows whatever isSelect returns at bind time, so the caller updates the beans and
 * notifies the adapter to move the highlight.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.recommend.bean.ShopGoodTypeBean;

import java.util.List;

public class ShopGoodTypeAdapter extends RecyclerView.Adapter<ShopGoodTypeAdapter.ViewHolder>{

    private Context context;
    private List<ShopGoodTypeBean> been;
    private OnItemClickListener listener;
    /**
     * Id of the last tapped category, overwritten on each click and passed straight to the
     * listener.
     */
    private int typeId;

    public ShopGoodTypeAdapter(Context context, List<ShopGoodTypeBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_good_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.typeNameTv.setText(been.get(position).getNames());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the id at tap time, using the position captured at bind.
                typeId = been.get(position).getId();
                // Taps made before setListener still update typeId but notify no one.
                if (listener != null){
                    listener.click(position,typeId);
                }
            }
        });

        // setSelected sets the view's selected state, which state-list backgrounds can use to draw
        // a highlight. Setting it to false explicitly clears the state left on recycled rows.
        if (been.get(position).isSelect()){
            holder.linearLayout.setSelected(true);
        }else {
            holder.linearLayout.setSelected(false);
        }


    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView typeNameTv;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            typeNameTv = (TextView)itemView.findViewById(R.id.item_shop_good_type);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.item_shop_good_type_ll);
        }
    }

    public interface OnItemClickListener{
        void click(int position,int typeId);
    }
}
