/*
 * Shows rows in three layouts chosen per position from an integer type list. getItemViewType maps
 * the entries 0, 1 and 2 to the three view types, onCreateViewHolder inflates the matching layout
 * and holder class, and onBindViewHolder dispatches by holder class to the setter for that type.
 * The item count comes from the type list, not from the strings given to setDatas.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class TuiKuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> datas;
    private List<Integer> typeList;
    /**
     * The constants equal the raw type-list values, so entries 0 to 2 map unchanged to view types.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    public TuiKuanAdapter(Context context, List<Integer> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(final int position) {
        // Unboxes each Integer entry, so a null entry throws. Any value outside 0 to 2, for
        // example 5, falls back to TYPE_ONE.
        if (typeList.get(position) == 0) {
            return TYPE_ONE;
        } else if (typeList.get(position) == 1) {
            return TYPE_TWO;
        } else if (typeList.get(position) == 2) {
            return TYPE_THREE;
        } else {
            return TYPE_ONE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; the first type reuses
        // item_shangjia_type, the same row layout as the merchant refund list.
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangjia_type, parent, false);
            return new TuiKuanAdapter.OneTypeViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paotui_type, parent, false);
            return new TuiKuanAdapter.TwoTypeViewHolder(view);
        } else if (viewType == TYPE_THREE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiazheng_type, parent, false);
            return new TuiKuanAdapter.ThreeTypeViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Checking the holder class matches checking the view type, because onCreateViewHolder
        // pairs each type with exactly one holder class.
        if (holder instanceof TuiKuanAdapter.OneTypeViewHolder) {
            setOneType((TuiKuanAdapter.OneTypeViewHolder) holder, position);
        } else if (holder instanceof TuiKuanAdapter.TwoTypeViewHolder) {
            setTwoType((TuiKuanAdapter.TwoTypeViewHolder) holder);
        } else if (holder instanceof TuiKuanAdapter.ThreeTypeViewHolder) {
            setThreeType((TuiKuanAdapter.ThreeTypeViewHolder) holder);
        }
    }

    private void setOneType(final OneTypeViewHolder holder, final int positi) {
        // goods_container exists in item_shangjia_type, the layout inflated for this holder type.
        LinearLayout goods_container = (LinearLayout) holder.itemView.findViewById(R.id.goods_container);
    }

    private void setTwoType(final TwoTypeViewHolder holder) {

    }

    private void setThreeType(final ThreeTypeViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        // The count is the length of the type list; its size and order decide how many rows appear
        // and which layout each one uses.
        return typeList.size();
    }

    public class OneTypeViewHolder extends RecyclerView.ViewHolder {

        public OneTypeViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;
        public TwoTypeViewHolder(View itemView) {
            super(itemView);
            // The head image is looked up by an ID taken from this type's own layout.
            headImg = (RoundImageView) itemView.findViewById(R.id.square_two_type_head);
        }
    }

    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;
        public ThreeTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.square_three_type_head);
        }
    }
}
