/*
 * Feeds a RecyclerView from a list of integers, one per row, where each value picks one of five
 * square layouts. Values 0 to 4 map to the type constants of the same value, and any other value
 * falls back to TYPE_ONE. Each holder looks up at most its avatar view. The set methods called
 * from onBindViewHolder have empty bodies, so rows show their layouts as inflated.
 */
package com.example.jack.kuaiyou.square.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class HeatedDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constants equal the values expected in typeList, so getItemViewType maps 0 to 4 onto
     * themselves.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_FOUR = 3;
    private static final int TYPE_FIVE = 4;
    private Context context;
    /**
     * Holds one entry per row: its size is the item count and its values choose the layouts. It is
     * held by reference, and no method here changes it.
     */
    private List<Integer> typeList;

    public HeatedDetailsAdapter(Context context, List<Integer> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each Integer is unboxed for the comparison, so a null entry throws NullPointerException.
        // Example: an entry of 7 matches no check and is shown with the item_square_one_type
        // layout.
        if (typeList.get(position) == 0) {
            return TYPE_ONE;
        }
        if (typeList.get(position) == 1) {
            return TYPE_TWO;
        }
        if (typeList.get(position) == 2) {
            return TYPE_THREE;
        }
        if (typeList.get(position) == 3) {
            return TYPE_FOUR;
        }
        if (typeList.get(position) == 4) {
            return TYPE_FIVE;
        }
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type that getItemViewType returns has a layout here, from item_square_one_type to
        // item_square_five_type.
        if (viewType == TYPE_ONE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(v);
        }
        if (viewType == TYPE_TWO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_two_type, parent, false);
            return new TwoTypeViewHolder(v);
        }
        if (viewType == TYPE_THREE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new ThreeTypeViewHolder(v);
        }
        if (viewType == TYPE_FOUR) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_four_type, parent, false);
            return new FourTypeViewHolder(v);
        }
        if (viewType == TYPE_FIVE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_five_type, parent, false);
            return new FiveTypeViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches exist for the first four holder classes, and a FiveTypeViewHolder gets no
        // binding call.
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
        return typeList.size();
    }

    /**
     * This binder and the three below have empty bodies, so each row's avatar keeps whatever its
     * layout defines.
     */
    private void setTwoType(TwoTypeViewHolder holder) {
    }

    private void setOneType(OneTypeViewHolder holder, int position) {

    }

    private void setThreeType(ThreeTypeViewHolder holder) {
    }

    private void setFourType(FourTypeViewHolder holder) {
    }

    public class OneTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public OneTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_one_type_head);
        }
    }

    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public TwoTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_two_type_head);
        }
    }

    public class ThreeTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public ThreeTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_three_type_head);
        }
    }

    public class FourTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public FourTypeViewHolder(View view) {
            super(view);
            headImg = (RoundImageView) view.findViewById(R.id.square_four_type_head);
        }
    }

    /**
     * Holder for item_square_five_type that looks up no views.
     */
    public class FiveTypeViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;

        public FiveTypeViewHolder(View view) {
            super(view);

        }
    }
}
