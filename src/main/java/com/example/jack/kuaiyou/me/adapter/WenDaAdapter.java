/*
 * Shows a RecyclerView list whose rows come in five layouts, chosen by the integer stored at each
 * position of typeList. getItemViewType maps each list value to one of the TYPE_ constants.
 * onCreateViewHolder inflates the matching item_square layout and wraps it in its own holder
 * class. onBindViewHolder then picks a fill method by testing which holder class it was given. The
 * row count is the size of typeList, so the caller's list is shared state, and changes to it must
 * be followed by an adapter notify call before the RecyclerView shows them.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

/**
 * 问答列表
 */

public class WenDaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes whose values 0 to 4 equal the typeList values that select them; RecyclerView
     * only needs one distinct code per layout so it recycles holders between rows of the same
     * kind.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_FOUR = 3;
    private static final int TYPE_FIVE = 4;
    private Context context;

    //根据集合来判断填充那个条目视图
    private List<Integer> typeList;

    /**
     * The list is stored by reference, not copied, so later edits the caller makes to it change
     * what the adapter reports.
     */
    public WenDaAdapter(Context context, List<Integer> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each Integer is unboxed for the == test, so a null element throws NullPointerException;
        // the list is read again in each branch.
        if (typeList.get(position) == 0) {
            return TYPE_ONE;
        } else if (typeList.get(position) == 1) {
            return TYPE_TWO;
        } else if (typeList.get(position) == 2) {
            return TYPE_THREE;
        } else if (typeList.get(position) == 3) {
            return TYPE_FOUR;
        } else if (typeList.get(position) == 4) {
            return TYPE_FIVE;
        }
        // Any value outside 0 to 4 falls back to TYPE_ONE, so onCreateViewHolder always gets a
        // type one of its branches handles. Example: typeList [2, 7, 0] gives THREE, ONE, ONE.
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts null, but one of the five branches always replaces it, because getItemViewType
        // returns only the TYPE_ constants.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ONE) {
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // lets the layout's own width and height parameters apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            holder = new OneTypeViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_two_type, parent, false);
            holder = new TwoTypeViewHolder(view);
        } else if (viewType == TYPE_THREE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            holder = new ThreeTypeViewHolder(view);
        } else if (viewType == TYPE_FOUR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_four_type, parent, false);
            holder = new FourTypeViewHolder(view);
        } else if (viewType == TYPE_FIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_five_type, parent, false);
            holder = new FiveTypeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's runtime class selects the fill method, not the position's type; this works
        // because each view type builds exactly one holder class in onCreateViewHolder.
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder);
        } else if (holder instanceof ThreeTypeViewHolder) {
            setThreeType((ThreeTypeViewHolder) holder);
        } else if (holder instanceof FourTypeViewHolder) {
            setFourType((FourTypeViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // One row per typeList entry, so an empty list shows no rows.
        return typeList.size();
    }

    /**
     * 填充第一种视图
     */
    private void setOneType(final OneTypeViewHolder holder, final int position) {

    }

    /**
     * 填充第二种视图
     */
    private void setTwoType(final TwoTypeViewHolder holder) {

    }

    /**
     * 填充第三种视图
     */
    private void setThreeType(final ThreeTypeViewHolder holder) {

    }

    /**
     * 填充第四种视图
     */
    private void setFourType(final FourTypeViewHolder holder) {

    }


    /**
     * Holders look up their image view once at creation, so a recycled row can be refilled without
     * searching the view tree again.
     */
    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public OneTypeViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.square_one_type_head);
        }
    }

    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public TwoTypeViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.square_two_type_head);
        }
    }

    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public ThreeTypeViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.square_three_type_head);
        }
    }

    public class FourTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public FourTypeViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.square_four_type_head);
        }
    }

    /**
     * Holder for TYPE_FIVE rows, built from item_square_five_type.
     */
    public class FiveTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public FiveTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
