/*
 * Shows the user's followed accounts as rows of avatar and nickname, and lets a tap on a row's
 * follow icon unfollow that account. The list given to the constructor is held and changed in
 * place by add, refresh and the unfollow tap, so the caller sees each change. An unfollow removes
 * the row at once, then posts the owner's id with the row's id; a failing reply only shows its
 * message, and the row stays gone.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.FollowKuaiYouBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeKuaiYouFollowAdapter extends RecyclerView.Adapter<MeKuaiYouFollowAdapter.MeFollowViewHolder>{

    private Context context;
    private List<FollowKuaiYouBean> been;
    /**
     * Sent as uid with every unfollow request; it stays 0 until setUserId is called, so that call
     * must come before any tap.
     */
    private int userId;
    /**
     * Id of the row being unfollowed; the click stores it here just before getGuanZhuInfo reads
     * it, as that method takes no arguments.
     */
    private int pid;

    public MeKuaiYouFollowAdapter(Context context, List<FollowKuaiYouBean> been){
        this.context = context;
        this.been = been;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public MeKuaiYouFollowAdapter.MeFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_me_follow_rv,parent,false);
        return new MeKuaiYouFollowAdapter.MeFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MeKuaiYouFollowAdapter.MeFollowViewHolder holder, int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        holder.nameTv.setText(been.get(position).getNickname());
        //取消关注
        holder.followImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去取消关注
                // The row's position now, not at bind: a second tap on a row already removed does
                // nothing, and a row below it that is not bound again yet still removes its own user.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // pid is read before the row is removed, because once removed the same position
                // would point at the next row's bean.
                pid = been.get(position).getId();
                getGuanZhuInfo();
                been.remove(position);//移除数据
                notifyItemRemoved(position);
                // Rebinds the rows from the removed position onward so their views match their new
                // places.
                notifyItemRangeChanged(position, getItemCount());
            }
        });

    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Appends at the end and reports the insert from the old size: with 10 rows and 5 new ones,
     * rows 10 to 14 are reported inserted.
     */
    public void add(List<FollowKuaiYouBean> addMessageList) {
        int position = been.size();
        been.addAll(position,addMessageList);
        Log.d("我的发布个人列表加载》》》","adapter 加载addMessageList:"+addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    /**
     * Clears the held list in place and refills it from the argument; passing the adapter's own
     * list leaves it empty, since it is cleared before the copy.
     */
    public void refresh(List<FollowKuaiYouBean> recommenBeen) {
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
        ImageView followImg;

        public MeFollowViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_me_follow_rv_head_img);
            nameTv = itemView.findViewById(R.id.item_me_follow_rv_name);
            numTv = itemView.findViewById(R.id.item_me_follow_rv_num);
            shangXinTv = itemView.findViewById(R.id.item_me_follow_rv_sx);
            followImg = itemView.findViewById(R.id.item_me_follow_gz_img);
        }
    }

    /**
     * Posts uid and pid without waiting for the reply; a JSON status of 1 is only logged, any
     * other status shows the server's message as a toast, and a body that is not JSON only prints
     * a stack trace.
     */
    private void getGuanZhuInfo(){
        //取消关注
        PostRequest post= OkGo.post(URLConstance.SQUARE_DETAILS_ATTENTION);
        post.params("uid",userId);
        post.params("pid",pid);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("我的关注》》》","我的关注response:"+response.body());
                try {
                    JSONObject obj = new JSONObject(response.body());
                    if (obj.optInt("status") == 1){
                        Log.d("我的关注》》》","我的关注msg:"+obj.optString("message"));
                    }else {
                        Toast.makeText(context,obj.optString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
