/*
 * Shows a list whose rows use one of five layouts, chosen by the integer code stored at each
 * position of typeList. getItemViewType turns that code into a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder dispatches on the holder's class
 * to a per-type setter. The item count is the size of typeList.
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

public class QuanBuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Each element is a type code from 0 to 4; elements are unboxed when compared with the int
     * constants, so a null element throws a NullPointerException.
     */
    private List<Integer> typeList;

    /**
     * These values serve both as the codes expected in typeList and as the RecyclerView view type
     * ids.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_FOUR = 3;
    private static final int TYPE_FIVE = 4;

    public QuanBuAdapter(Context context, List<Integer> typeList){
        this.context = context;
        this.typeList = typeList;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes outside 0 to 4 fall back to TYPE_ONE; for example typeList [2, 0, 7] yields view
        // types 2, 0 and 0, so the third row uses the first layout.
        if (typeList.get(position) == TYPE_ONE){
            return TYPE_ONE;
        }else if (typeList.get(position) == TYPE_TWO){
            return  TYPE_TWO;
        }else if (typeList.get(position) == TYPE_THREE){
            return TYPE_THREE;
        }else if (typeList.get(position) == TYPE_FOUR){
            return TYPE_FOUR;
        }else if (typeList.get(position) == TYPE_FIVE){
            return TYPE_FIVE;
        }
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stays null only for a view type outside 0 to 4, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (i == TYPE_ONE){
            // Layouts are inflated with the parent's context, not the stored context field.
            View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_one_type,viewGroup,false);
            holder = new OneTypeViewHolder(view);
        }else if (i == TYPE_TWO){
            View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_two_type,viewGroup,false);
            holder = new TwoTypeViewHolder(view);
        }else if (i == TYPE_THREE){
            View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_three_type,viewGroup,false);
            holder = new ThreeTypeViewHolder(view);
        }else if (i == TYPE_FOUR){
            View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_four_type,viewGroup,false);
            holder = new FourTypeViewHolder(view);
        }else if (i == TYPE_FIVE){
            View view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_five_type,viewGroup,false);
            holder =  new FiveTypeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes by holder class rather than by the view type number, so it relies on
        // onCreateViewHolder pairing each type with its own holder class.
        if (viewHolder instanceof OneTypeViewHolder){
            setOneType((OneTypeViewHolder)viewHolder,i);
        }else if(viewHolder instanceof TwoTypeViewHolder){
            setTwoType((TwoTypeViewHolder)viewHolder);
        }else if (viewHolder instanceof ThreeTypeViewHolder){
            setThreeType((ThreeTypeViewHolder)viewHolder);
        }else if (viewHolder instanceof FourTypeViewHolder){
            setFourType((FourTypeViewHolder)viewHolder);
        }

    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }



    public class  OneTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public OneTypeViewHolder(View view){
            super(view);
            // Each holder type looks up the head image by the id from its own layout.
            headImg = (RoundImageView) itemView.findViewById(R.id.square_one_type_head);
        }
    }

    public class  TwoTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public TwoTypeViewHolder(View view){
            super(view);
            headImg = (RoundImageView)itemView.findViewById(R.id.square_two_type_head);
        }
    }

    public class  ThreeTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public ThreeTypeViewHolder(View view){
            super(view);
            headImg = (RoundImageView)itemView.findViewById(R.id.square_three_type_head);
        }
    }

    public class  FourTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public FourTypeViewHolder(View view){
            super(view);
            headImg = (RoundImageView)itemView.findViewById(R.id.square_four_type_head);
        }
    }

    public class  FiveTypeViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        public FiveTypeViewHolder(View view){
            super(view);
        }
    }


    private void setOneType(OneTypeViewHolder holder, int i){

    }

    private void setTwoType(TwoTypeViewHolder viewHolder){

    }

    private void setThreeType(ThreeTypeViewHolder viewHolder){

    }

    private void setFourType(FourTypeViewHolder viewHolder){

    }
}
