/*
 * Picks one of two row layouts per position from a list of integer type codes: code 0 selects
 * item_ding_type_one_rv and code 1 selects item_ding_type_two_rv. getItemViewType turns each code
 * into a view type, onCreateViewHolder inflates the matching layout and wraps it in the matching
 * holder, and the row count is the size of the code list. The two holder classes look up their
 * layouts' child views by id.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class DingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * One entry per row; the stored value, not the index, chooses that row's layout.
     */
    private List<Integer> types;
    public DingAdapter(Context context, List<Integer> types) {
        this.context = context;
        this.types = types;
    }

    /**
     * View-type ids returned by getItemViewType and compared again in onCreateViewHolder; they
     * equal the codes 0 and 1 kept in types.
     */
    private static int TYPE_ONE = 0;
    private static int TYPE_TWO = 1;
    @Override
    public int getItemViewType(int position) {
        // Each Integer entry is unboxed for the comparison, so a null entry throws
        // NullPointerException. Any code other than 0 or 1 falls through to 0, so a code of 2 gets
        // the type-one layout.
        if (types.get(position) == 0) {
            return TYPE_ONE;
        } else if (types.get(position) == 1) {
            return TYPE_TWO;
        }

        return 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate with attachToRoot false, leaving it to RecyclerView to attach the
        // row.
        if (viewType == TYPE_ONE) {
            View viewTypeOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ding_type_one_rv, parent, false);
            DingTypeOneViewHolder typeOne = new DingTypeOneViewHolder(viewTypeOne);
            return typeOne;
        } else if (viewType == TYPE_TWO) {
            View viewTypeTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ding_type_two_rv, parent, false);
            DingTypeTwoViewHolder typeTwo = new DingTypeTwoViewHolder(viewTypeTwo);
            return typeTwo;
        }

        // Reached only for a view type other than TYPE_ONE or TYPE_TWO, which getItemViewType
        // never returns.
        return null;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * Holds the type-one row's header, image and text views, each looked up by its type-one id.
     */
    public class DingTypeOneViewHolder extends RecyclerView.ViewHolder {
        RoundImageView plUserHeadTypeOne;
        TextView plUserNameTypeOne;
        TextView plTimeTypeOne;
        TextView userNameTypeOne;
        TextView topicContentTypeOne;
        ImageView topicImgTypeOne;
        ImageView gzCheckedTypeOne;
        ImageView gzCheckTypeOne;

        public DingTypeOneViewHolder(View itemView) {
            super(itemView);
            plUserHeadTypeOne = (RoundImageView) itemView.findViewById(R.id.item_ding_type_one_fans_head_img);
            plUserNameTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_fans_head_name);
            plTimeTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_fans_time);

            topicImgTypeOne = (ImageView) itemView.findViewById(R.id.item_ding_type_one_topic_img);
            topicContentTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_topic_content);
            userNameTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_topic_name);
        }
    }

    /**
     * Looks up the same kinds of views with the type-two ids, plus the comment text view
     * plContentTypeTwo.
     */
    public class DingTypeTwoViewHolder extends RecyclerView.ViewHolder {
        RoundImageView plUserHeadTypeTwo;
        TextView plUserNameTypeTwo;
        TextView plTimeTypeTwo;
        TextView userNameTypeTwo;
        TextView topicContentTypeTwo;
        ImageView topicImgTypeTwo;
        ImageView gzCheckedTypeTwo;
        ImageView gzCheckTypeTwo;
        TextView plContentTypeTwo;

        public DingTypeTwoViewHolder(View itemView) {
            super(itemView);
            plUserHeadTypeTwo = (RoundImageView) itemView.findViewById(R.id.item_ding_type_two_fans_head_img);
            plUserNameTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_fans_head_name);
            plTimeTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_fans_time);

            topicImgTypeTwo = (ImageView) itemView.findViewById(R.id.item_ding_type_two_topic_img);
            topicContentTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_topic_content);
            userNameTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_topic_name);

            plContentTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_pl_content);
        }
    }

}
