/*
 * Multi-type list adapter in which each entry of an Integer list selects the layout for its row.
 * getItemViewType maps the entry to a view type, onCreateViewHolder inflates the matching
 * item_square layout into one of four holder classes, and onBindViewHolder dispatches on the
 * holder's class to a per-type set method. The item count is the size of the type list, so that
 * list alone decides how many rows appear and in what order.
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

public class ErShouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * View type codes passed from getItemViewType to onCreateViewHolder; each equals the list
     * value that selects it.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_FOUR = 3;
    private static final int TYPE_FIVE = 4;
    /**
     * One entry per row, with values 0 to 3 choosing a layout.
     */
    private List<Integer> typeList;

    public ErShouAdapter(Context context, List<Integer> type) {
        this.context = context;
        typeList = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Each comparison unboxes the Integer, so a null entry throws NullPointerException. Values
        // 0 to 3 map to the type with the same number; any other value, such as 4 or -1, falls
        // back to TYPE_ONE, so every position gets a type that onCreateViewHolder handles.
        if (typeList.get(position) == 0) {
            return TYPE_ONE;
        } else if (typeList.get(position) == 1) {
            return TYPE_TWO;
        } else if (typeList.get(position) == 2) {
            return TYPE_THREE;
        } else if (typeList.get(position) == 3) {
            return TYPE_FOUR;
        }
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with the parent's context rather than the stored context field.
        if (viewType == TYPE_ONE) {
            View viewOne = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.item_square_one_type, parent, false);
            OneTypeViewHolder onHolder = new OneTypeViewHolder(viewOne);
            return onHolder;
        } else if (viewType == TYPE_TWO) {
            View viewTwo = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.item_square_two_type, parent, false);
            TwoTypeViewHolder twoHolder = new TwoTypeViewHolder(viewTwo);
            return twoHolder;
        } else if (viewType == TYPE_THREE) {
            View viewThree = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.item_square_three_type, parent, false);
            ThreeTypeViewHolder threeHolder = new ThreeTypeViewHolder(viewThree);
            return threeHolder;
        } else if (viewType == TYPE_FOUR) {
            View viewFour = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.item_square_four_type, parent, false);
            FourTypeViewHolder fourHolder = new FourTypeViewHolder(viewFour);
            return fourHolder;
        }
        // Reached only for a view type outside 0 to 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch checks the holder's class rather than recomputing the type, so it always
        // matches what onCreateViewHolder built; only the first setter receives the position.
        if (holder instanceof OneTypeViewHolder) {
            setOneType(((OneTypeViewHolder) holder), position);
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

    private void setOneType(OneTypeViewHolder holder, int position) {
    }

    private void setTwoType(TwoTypeViewHolder holder) {

    }

    private void setThreeType(ThreeTypeViewHolder holder) {

    }

    private void setFourType(FourTypeViewHolder holder) {

    }

    /**
     * Each holder looks up one RoundImageView by an id specific to its layout; the four holder
     * classes differ only in that id.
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
}
