/*
 * Shows a list of rows whose layout is picked per position from the integer code at that position
 * in typeList, with three row layouts in all. getItemViewType turns each code into a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder picks the
 * setter by the holder's class. The number of rows comes only from typeList.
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

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ONE = 0; //商家
    private static final int TYPE_TWO = 1; // 跑腿
    private static final int TYPE_THREE = 2; // 家政
    private Context context;
    private List<String> datas;
    private List<Integer> typeList;

    /**
     * Keeps the caller's typeList object, not a copy, so later changes to that list change the row
     * count and codes. The adapter only redraws after a notify call.
     */
    public EvaluateAdapter(Context context, List<Integer> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public void setDatas(List<String> dataList) {
        this.datas = dataList;
    }

    @Override
    public int getItemViewType(int position) {

        // Each element is unboxed, so null entries throw. Codes 0, 1 and 2 map to the same view
        // types, and any other code, such as 7, falls through to TYPE_ONE.
        if (typeList.get(position) == 0) {
            return TYPE_ONE;
        } else if (typeList.get(position) == 1) {
            return TYPE_TWO;
        } else if (typeList.get(position) == 2) {
            return TYPE_THREE;
        }
        return TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, which only returns these three codes, so
        // RecyclerView's calls always reach one of these branches.
        if (viewType == TYPE_ONE) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to RecyclerView to attach.
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangjia_type, parent, false);
            return new OneTypeViewHolder(inflatedView);
        } else if (viewType == TYPE_TWO) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paotui_type, parent, false);
            return new TwoTypeViewHolder(inflatedView);
        } else if (viewType == TYPE_THREE) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiazheng_type, parent, false);
            return new ThreeTypeViewHolder(inflatedView);
        }


        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class follows from the view type it was created for, so testing instanceof
        // picks the same case as the view type. Only the first kind receives the position.
        if (holder instanceof OneTypeViewHolder) {
            setOneType((OneTypeViewHolder) holder, position);
        } else if (holder instanceof TwoTypeViewHolder) {
            setTwoType((TwoTypeViewHolder) holder);
        } else if (holder instanceof ThreeTypeViewHolder) {
            setThreeType((ThreeTypeViewHolder) holder);
        }

    }

    private void setThreeType(ThreeTypeViewHolder holder) {


    }

    private void setTwoType(TwoTypeViewHolder holder) {


    }

    private void setOneType(OneTypeViewHolder holder, int position) {

        LinearLayout goods_container = (LinearLayout) holder.itemView.findViewById(R.id.goods_container);


    }


    @Override
    public int getItemCount() {
        // One row per typeList entry, so typeList must have an entry for every row shown.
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
            // Looks up the avatar view once, when the holder is created, so later binds can reuse
            // it without searching the row again.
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
