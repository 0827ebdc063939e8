/*
 * Shows the followed shops as rows of avatar and merchant name, reusing the follow row layout with
 * its check box always ticked and locked. Its list is the caller's own, changed in place by add
 * and refresh.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.FollowShopBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;

import java.util.List;

public class MeShopFollowAdapter extends RecyclerView.Adapter<MeShopFollowAdapter.MeFollowViewHolder>{
    private Context context;
    private List<FollowShopBean> been;


    /**
     * Keeps the given list itself, not a copy, so changes made by add and refresh show in the
     * caller's list too.
     */
    public MeShopFollowAdapter(Context context, List<FollowShopBean> been){
        this.context = context;
        this.been = been;
    }

    @Override
    public MeFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_me_follow_rv,parent,false);
        return new MeFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeFollowViewHolder holder, int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.nameTv.setText(been.get(position).getMerchant());
        // Set on every bind so a recycled row is ticked as well; as it was just set, the check
        // below always passes and each row's box ends disabled, so a tap cannot untick it.
        holder.followCb.setChecked(true);
        if (holder.followCb.isChecked()){
            holder.followCb.setEnabled(false);//禁用checkbox
        }
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * With 8 rows and 3 new ones, the new rows land at 8 to 10 and only that range is reported
     * inserted.
     */
    public void add(List<FollowShopBean> addMessageList) {
        int position = been.size();
        been.addAll(position,addMessageList);
        Log.d("我的发布个人列表加载》》》","adapter 加载addMessageList:"+addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    /**
     * Empties the held list and refills it from the argument before a full redraw; given the
     * adapter's own list, it ends empty.
     */
    public void refresh(List<FollowShopBean> recommenBeen) {
        been.removeAll(been);
        been.addAll(recommenBeen);
        Log.d("我的发布个人列表刷新》》》","adapter 刷新recommenBeen:"+been);
        notifyDataSetChanged();
    }

    public class MeFollowViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView nameTv;
        TextView numTv;
        TextView shangXinTv;
        ImageView hxgzImg;
        CheckBox followCb;
        ImageView followImg;
        public MeFollowViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_me_follow_rv_head_img);
            nameTv = itemView.findViewById(R.id.item_me_follow_rv_name);
            numTv = itemView.findViewById(R.id.item_me_follow_rv_num);
            shangXinTv = itemView.findViewById(R.id.item_me_follow_rv_sx);
            followCb = itemView.findViewById(R.id.item_me_follow_rv_checked_img);
        }
    }
}
