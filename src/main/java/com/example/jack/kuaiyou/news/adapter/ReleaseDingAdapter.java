/*
 * Lists posts with the author's avatar, name and time, an optional image, the text, and a follow
 * CheckBox that mirrors each bean's status. Clicking the box sends userId and the author's user id
 * to SQUARE_DETAILS_ATTENTION, and the reply decides whether the bean takes the box's new state.
 * userId stays 0 until setUserId is called. add and refresh change the list the caller passed in.
 */
package com.example.jack.kuaiyou.news.adapter;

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
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.ReleaseDingBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseDingAdapter extends RecyclerView.Adapter<ReleaseDingAdapter.ReleaseDingViewHolder> {
    private List<ReleaseDingBean> been;
    private Context context;
    private int userId;

    public ReleaseDingAdapter(Context context, List<ReleaseDingBean> been) {
        this.been = been;
        this.context = context;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public ReleaseDingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the Glide calls use the context given to the
        // constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ding_type_one_rv, parent, false);
        return new ReleaseDingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReleaseDingViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.plUserHeadTypeOne);
        holder.plUserNameTypeOne.setText(been.get(position).getNickname());
        // Status 0 clears the box and status 1 checks it; any other value leaves the box as the
        // layout or a previous bind left it.
        if (been.get(position).getStatus() == 0){
            holder.gzCb.setChecked(false);
        }else if (been.get(position).getStatus() == 1){
            holder.gzCb.setChecked(true);
        }
        holder.plTimeTypeOne.setText(been.get(position).getCreatetime());
        // A post with no image hides the ImageView with GONE so its space collapses. The other
        // branch sets VISIBLE explicitly because a reused holder may have been hidden for an
        // earlier row.
        if (StringUtils.isEmpty(been.get(position).getImgurl())){
            holder.topicImgTypeOne.setVisibility(View.GONE);
        }else {
            holder.topicImgTypeOne.setVisibility(View.VISIBLE);
            Glide.with(context).load(been.get(position).getImgurl()).into(holder.topicImgTypeOne);
        }
        holder.topicContentTypeOne.setText(been.get(position).getContent());

        //关注或取消关注
        holder.gzCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pid is the post author's user id, the person being followed, not an id of the
                // row.
                int pid = been.get(position).getUserid();
                // isChecked is read after the click has toggled the box, so it is the new state
                // the user asked for.
                getGuanZhuInfo(pid, been.get(position), ((CheckBox) v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    //广场详情页关注或取消关注
    private void getGuanZhuInfo(int pid, final ReleaseDingBean bean, final boolean checked){
        // The CheckBox toggles itself on click. A success keeps that state in the bean; a failure
        // rebinds the rows from the beans, which puts the box back.
        Log.d("发布顶》》》", "pid:" + pid);
        OkGo.<String>post(URLConstance.SQUARE_DETAILS_ATTENTION)
                .params("uid", userId)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("发布顶》》》", "关注response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1){
                                Log.d("发布顶》》》", "关注msg:" + object.optString("message"));
                                // Only the bean is updated; no notify is needed, because the box
                                // already shows this state.
                                bean.setStatus(checked ? 1 : 0);
                            } else {
                                // The callback holds the bean but not its position, so it rebinds
                                // every row to put the box back.
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        notifyDataSetChanged();
                    }
                });
    }

    //加载
    public void add(List<ReleaseDingBean> ps){
        // Appends after the last row and notifies just the new range, for example rows 8 to 9 when
        // 2 items are added to 8.
        int lastPosition = been.size();
        been.addAll(lastPosition,ps);
        Log.d("发布顶》》》","adapter 加载addMessageList:"+ps);
        notifyItemRangeInserted(lastPosition, ps.size());
    }

    //刷新
    public void refresh(List<ReleaseDingBean> ps) {
        // Clears the shared list in place and refills it, so ps must be a different list from the
        // adapter's own.
        been.removeAll(been);
        been.addAll(ps);
        Log.d("发布顶》》》","adapter 刷新recommenBeen:"+been);
        notifyDataSetChanged();
    }

    public class ReleaseDingViewHolder extends RecyclerView.ViewHolder {
        RoundImageView plUserHeadTypeOne;
        TextView plUserNameTypeOne, plTimeTypeOne, topicContentTypeOne;
        ImageView topicImgTypeOne;
        CheckBox gzCb;

        public ReleaseDingViewHolder(View itemView) {
            super(itemView);
            plUserHeadTypeOne = (RoundImageView) itemView.findViewById(R.id.item_ding_type_one_fans_head_img);
            plUserNameTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_fans_head_name);
            plTimeTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_fans_time);
            topicImgTypeOne = (ImageView) itemView.findViewById(R.id.item_ding_type_one_topic_img);
            topicContentTypeOne = (TextView) itemView.findViewById(R.id.item_ding_type_one_topic_content);
            gzCb = (CheckBox) itemView.findViewById(R.id.item_release_ding_gz_cb);
        }
    }
}
