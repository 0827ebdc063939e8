/*
 * Lists evaluations, one item_all_evaluate_jz row per OutEvaluateBean. Each row shows the
 * reviewer's avatar, nickname, time and text, up to three photos, the reviewed service's avatar,
 * name and remark, and a grade label. onCreateViewHolder ignores viewType, so every row uses the
 * same layout. add appends a page and refresh replaces all entries. Both work on the list passed
 * to the constructor.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.OutEvaluateBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class MeAllEvaluateAdapter extends RecyclerView.Adapter<MeAllEvaluateAdapter.ViewHolder>{
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private Context context;
    private List<OutEvaluateBean> been;

    public MeAllEvaluateAdapter(Context context, List<OutEvaluateBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_evaluate_jz,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.userName.setText(been.get(position).getNickname());
        holder.createTime.setText(been.get(position).getCreatetime());
        holder.evaluateContent.setText(been.get(position).getContent());
        // The photo strip is shown first because a recycled holder may still be hidden from an
        // earlier row that had no photos.
        holder.evluateImgRl.setVisibility(View.VISIBLE);
        // getImgurl must not be null. 0 photos hides the strip. 1 to 3 photos load that many image
        // views in order. More than 3 leaves the strip visible and loads none here.
        if(been.get(position).getImgurl().size()==0){
            holder.evluateImgRl.setVisibility(View.GONE);
        }else if(been.get(position).getImgurl().size()==1){
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.oneImg);
        }else if(been.get(position).getImgurl().size()==2){
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.oneImg);
            Glide.with(context).load(been.get(position).getImgurl().get(1)).into(holder.twoImg);
        }else if(been.get(position).getImgurl().size()==3){
            Glide.with(context).load(been.get(position).getImgurl().get(0)).into(holder.oneImg);
            Glide.with(context).load(been.get(position).getImgurl().get(1)).into(holder.twoImg);
            Glide.with(context).load(been.get(position).getImgurl().get(2)).into(holder.threeImg);
        }
        Glide.with(context).load(been.get(position).getLeft_avatar()).into(holder.serviceImg);
        holder.serviceName.setText(been.get(position).getLeft_name());
        holder.serviceWeight.setText(been.get(position).getLeft_remark());
        // Grades 5 down to 1 map to very good, good, average, poor and very poor. Any other grade
        // leaves the label as an earlier bind set it.
        if(been.get(position).getGrade()==5){
            holder.gradeTv.setText("非常好");
        }else if(been.get(position).getGrade()==4){
            holder.gradeTv.setText("很好");
        }else if(been.get(position).getGrade()==3){
            holder.gradeTv.setText("一般");
        }else if(been.get(position).getGrade()==2){
            holder.gradeTv.setText("差评");
        }else if(been.get(position).getGrade()==1){
            holder.gradeTv.setText("极差");
        }

    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView headImg;
        TextView userName;
        TextView createTime;
        TextView evaluateContent;
        ImageView serviceImg;
        TextView serviceName;
        TextView serviceWeight;
        TextView gradeTv;
        LinearLayout evluateImgRl;
        ImageView oneImg,twoImg,threeImg;

        /**
         * Finds each row view once so that binding does not search the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.item_all_evaluate_head_img);
            userName = view.findViewById(R.id.item_all_evaluate_name);
            createTime = view.findViewById(R.id.item_all_evaluate_time);
            evaluateContent = view.findViewById(R.id.item_all_evaluate_content);
            serviceName = view.findViewById(R.id.item_all_evaluate_name_tv);
            serviceWeight = view.findViewById(R.id.item_all_evaluate_weight);
            gradeTv = view.findViewById(R.id.item_all_evaluate_grade);
            serviceImg = view.findViewById(R.id.item_all_evaluate_title_img);
            evluateImgRl = view.findViewById(R.id.item_all_evaluate_jz_img_rl);
            oneImg = view.findViewById(R.id.item_all_evaluate_img_one);
            twoImg = view.findViewById(R.id.item_all_evaluate_img_two);
            threeImg = view.findViewById(R.id.item_all_evaluate_img_three);




        }
    }
    /**
     * Adds the new entries at the end and notifies only that range. For example, 20 existing rows
     * plus 10 new ones gives notifyItemRangeInserted(20, 10).
     */
    public void add(List<OutEvaluateBean> list) {
        int start = been.size();
        been.addAll(start,list);
        Log.d("我发出的评价列表加载》》》", "adapter 加载addMessageList:"+list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removing the list's own elements empties it. The new entries are then copied in and every
     * row is redrawn.
     */
    public void refresh(List<OutEvaluateBean> newList) {
        been.removeAll(been);
        been.addAll(newList);
        Log.d("我发出的评价列表刷新》》》","adapter newList :"+ been);
        notifyDataSetChanged();
    }
}
