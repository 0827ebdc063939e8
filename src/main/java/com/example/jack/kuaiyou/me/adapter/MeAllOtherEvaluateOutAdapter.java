/*
 * Builds a list whose rows use one of three layouts, picked by typeList: 0 gives
 * item_all_evaluate_sj, 1 gives item_all_evaluate_pt and 2 gives item_all_evaluate_jz. setDatas
 * must be called before the first bind, and datas must have an entry for every position of
 * typeList. If datas is unset, binding throws a NullPointerException; if it is shorter, binding
 * throws an IndexOutOfBoundsException. onBindViewHolder picks a setter by holder class, and each
 * setter writes the text into item_all_evaluate_content.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

/**
 * Mixes three row layouts. Both the row count and each row's type come from typeList alone; each
 * row shows the entry of datas at its position as its content.
 */
public class MeAllOtherEvaluateOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String> datas;
    private List<Integer> typeList;
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    public MeAllOtherEvaluateOutAdapter(Context context, List<Integer> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    /**
     * Entries other than 0, 1 or 2 fall back to TYPE_ONE, so the null return in onCreateViewHolder
     * is not reached through this method. For example, typeList [2, 0, 7] gives types 2, 0, 0. A
     * null entry throws when it is unboxed for the comparison.
     */
    @Override
    public int getItemViewType(int position) {
        if(typeList.get(position) == 0){
            return TYPE_ONE;
        }else if(typeList.get(position) == 1){
            return TYPE_TWO;
        }else if(typeList.get(position) == 2){
            return TYPE_THREE;
        }
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ONE){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_evaluate_sj,parent,false);
            return new OneTypeViewHolder(view);
        }else if(viewType == TYPE_TWO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_evaluate_pt,parent,false);
            return new TwoTypeViewHolder(view);
        }else if(viewType == TYPE_THREE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_evaluate_jz,parent,false);
            return new ThreeTypeViewHolder(view);
        }

        return null;
    }

    /**
     * The holder's class, fixed when onCreateViewHolder chose the layout, decides which setter
     * runs. An unknown holder type is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OneTypeViewHolder){
            setOneType((OneTypeViewHolder)holder , position);
        }else if(holder instanceof TwoTypeViewHolder){
            setTwoType((TwoTypeViewHolder)holder, position);
        }else if(holder instanceof ThreeTypeViewHolder){
            setThreeType((ThreeTypeViewHolder)holder, position);
        }

    }

    /**
     * Each setter looks up item_all_evaluate_content in the row, so all three layouts need a
     * TextView with that id.
     */
    private void setOneType(OneTypeViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_all_evaluate_content)).setText(datas.get(position));
    }
    private void setTwoType(TwoTypeViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_all_evaluate_content)).setText(datas.get(position));
    }
    private void setThreeType(ThreeTypeViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_all_evaluate_content)).setText(datas.get(position));
    }

    /**
     * The row count comes from typeList, not datas, so datas can be longer but not shorter.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public class OneTypeViewHolder extends RecyclerView.ViewHolder{
        public OneTypeViewHolder(View view) {
            super(view);

        }
    }
    /**
     * headImg holds the view with id square_two_type_head, or null if the pt layout has none.
     * Binding does not read it.
     */
    public class TwoTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public TwoTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView)view.findViewById(R.id.square_two_type_head);
        }
    }
    /**
     * headImg holds the view with id square_three_type_head. Binding does not read it.
     */
    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public ThreeTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView)view.findViewById(R.id.square_three_type_head);
        }
    }
}
