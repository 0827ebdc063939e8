/*
 * Shows a list of rows whose layout is picked per position from the integer code in typeList, with
 * four square-style row layouts. getItemViewType turns each code into a view type and
 * onCreateViewHolder inflates the matching layout into its holder class. onBindViewHolder then
 * sends each holder to its own setter by class. Each holder caches its avatar view when it is
 * created, and the number of rows equals the size of typeList.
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

public class HuaTiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_FOUR = 3;
    private static final int TYPE_FIVE = 4;

    private Context context;
    private List<Integer> typeList;

    /**
     * Keeps the caller's list object itself. Changing that list changes what the adapter reports,
     * but the rows only redraw once a notify method is called.
     */
    public HuaTiAdapter(Context context, List<Integer> typeList) {

        this.context = context;
        this.typeList = typeList;

    }

    @Override
    public int getItemViewType(int position) {

        // Elements are unboxed, so a null entry throws. Codes 0 to 3 map one-to-one onto view
        // types, and any other code, e.g. 9, is drawn with the first layout.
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

        // Each branch pairs one layout with its own holder class, and each holder looks up an
        // avatar id from that layout. A layout and its holder must therefore be changed together.
        if (viewType == TYPE_ONE) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_one_type, parent, false);
            return new OneTypeViewHolder(inflatedView);
        } else if (viewType == TYPE_TWO) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_two_type, parent, false);
            return new TwoTypeViewHolder(inflatedView);
        } else if (viewType == TYPE_THREE) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_three_type, parent, false);
            return new ThreeTypeViewHolder(inflatedView);
        } else if (viewType == TYPE_FOUR) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_four_type, parent, false);
            return new FourTypeViewHolder(inflatedView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Dispatching by holder class works because onCreateViewHolder fixes the class from the
        // view type. Only the first kind is given the position.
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

    private void setFourType(FourTypeViewHolder holder) {
    }

    private void setThreeType(ThreeTypeViewHolder holder) {
    }

    private void setTwoType(TwoTypeViewHolder holder) {
    }

    private void setOneType(OneTypeViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Row count equals the number of type codes.
        return typeList.size();
    }

    public class OneTypeViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;

        public OneTypeViewHolder(View itemView) {
            super(itemView);

            // Cached at creation so each bind can reach the avatar without another view lookup.
            headImg = (RoundImageView) itemView.findViewById(R.id.square_one_type_head);

        }
    }


    public class TwoTypeViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;

        public TwoTypeViewHolder(View itemView) {
            super(itemView);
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

    public class FourTypeViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;

        public FourTypeViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.square_four_type_head);

        }
    }


}
