/*
 * Fills RecyclerView rows from a list of comment beans, showing avatar, nickname, like count, like
 * state, content and time, and wires two clicks on each row. A like click sends the user to
 * CodeActivity while userId is 0. Otherwise it posts a like request through getZanInfo, whose
 * reply updates the shown count and the bean. A reply click hands the row's id, uid, content,
 * nickname and avatar to the HuifuOnclickListener set from outside. add appends rows and refresh
 * replaces them, both in the one list that was passed to the constructor.
 */
package com.example.jack.kuaiyou.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.bean.NormalCommentBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情  评论列表
 */
public class TopicDetailsCommentAdapter extends RecyclerView.Adapter<TopicDetailsCommentAdapter.TopicDetailsCommentViewHolder> {

    /**
     * Same list object the constructor received, so add and refresh change the caller's list as
     * well.
     */
    private List<NormalCommentBean > been;

    private Context context;
    /**
     * Overwritten by each like or reply click with the clicked row's comment id and author uid;
     * they only carry those values on to the request or the listener.
     */
    private int id;
    private int pid;
    /**
     * Stays 0 until setUserId is called, and 0 is the value that sends a like click to
     * CodeActivity instead of the server.
     */
    private int userId;


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public TopicDetailsCommentAdapter(List<NormalCommentBean > been, Context context) {
        this.been = been;
        this.context = context;
    }

    @Override
    public TopicDetailsCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_details_comment_rv, parent, false);
        return new TopicDetailsCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicDetailsCommentViewHolder holder, final int position) {

        holder.nameTv.setText(been.get(position).getNickname());
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);
        // The "" prefix turns the int into a String, so setText shows the number and does not
        // treat it as a resource id.
        holder.zanNumTv.setText("" + been.get(position).getLike_sum());
        // Status 0 unchecks and 1 checks; any other value leaves the CheckBox as the recycled
        // holder last had it.
        if (been.get(position).getStatus() == 0) {
            holder.zanImg.setChecked(false);
        } else if (been.get(position).getStatus() == 1) {
            holder.zanImg.setChecked(true);
        }
        // An empty pnickname means a top-level comment. Otherwise the content is prefixed, e.g.
        // pnickname "A" and content "hi" show "回复A： hi".
        if(StringUtils.isEmpty(been.get(position).getPnickname())){
            holder.contentTv.setText(been.get(position).getContent());
        }else {
            holder.contentTv.setText("回复" + been.get(position).getPnickname() + "： " + been.get(position).getContent());
        }
        holder.timeTv.setText(been.get(position).getCreatetime());

        // The listener captures the position from bind time and reads that row's bean when
        // clicked.
        holder.zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = been.get(position).getId();
                pid = been.get(position).getUid();
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    getZanInfo(id, pid, holder);
                }
            }
        });

        holder.huifuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = been.get(position).getId();
                pid = been.get(position).getUid();
                String nickName=been.get(position).getNickname();
                String content=been.get(position).getContent();
                String avatar=been.get(position).getAvatar();
                // With no listener set, the click only updates id and pid.
                if (huifuOnclickListener!=null){
                    huifuOnclickListener.click(position,id,pid,content,nickName,avatar);
                }
            }
        });


    }

    /**
     * Posts comment id, author uid (pid) and the current userId. On status 1, the count shown in
     * the holder changes by one: up when the message is exactly "点赞成功", down for any other
     * message. For example, "12" becomes "13". The comment keeps the new count and like state. The
     * CheckBox is not changed here.
     */
    private void getZanInfo(int id, int pid, final TopicDetailsCommentViewHolder holder) {

        Log.d("话题详情》》》", "点赞id:" + id);
        Log.d("话题详情》》》", "点赞pid:" + pid);
        // Kept so the callback can check that the holder still shows the comment that was liked.
        final int commentId = id;
        OkGo.<String>post(URLConstance.SQUARE_COMMENT_ZAN)
                .params("id", id)
                .params("pid", pid)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("话题详情》》》", "点赞response:" + response.body());
                        // While the request was pending the holder may have been recycled for
                        // another row or removed. In either case the position or id no longer
                        // matches and the reply is dropped.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION || been.get(pos).getId() != commentId) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                Log.d("话题详情》》》", "点赞msg:" + jsonObject.optString("message"));

                                if (jsonObject.optString("message").equals("点赞成功")) {
                                    // The count is read back from the TextView, so it builds on
                                    // whatever onBind or an earlier reply last wrote there.
                                    String his = holder.zanNumTv.getText().toString();
                                    holder.zanNumTv.setText("" + (Integer.valueOf(his) + 1));
                                } else {
                                    String his = holder.zanNumTv.getText().toString();
                                    holder.zanNumTv.setText("" + (Integer.valueOf(his) - 1));
                                }
                                // The comment keeps the new count and like state, so a rebind shows them.
                                been.get(pos).setLike_sum(Integer.valueOf(holder.zanNumTv.getText().toString()));
                                // Like state follows the same message test as the count: "点赞成功"
                                // stores 1, anything else stores 0.
                                been.get(pos).setStatus(jsonObject.optString("message").equals("点赞成功") ? 1 : 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public int getItemCount() {
        // Row count is the list size, so the list must be non-null from construction on.
        return been.size();
    }





    public void add(List<NormalCommentBean> list) {
        // New rows go after the current ones. E.g. 10 rows plus a list of 5 inserts positions 10
        // to 14.
        int startIndex = been.size();
        been.addAll(startIndex, list);
        Log.d("评论列表》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(startIndex, list.size());
    }

    public void refresh(List<NormalCommentBean> newList) {
        // Empties the list in place and refills it, keeping the same list object the adapter was
        // built with.
        been.removeAll(been);
        been.addAll(newList);
        Log.d("评论列表》》》", "adapter 刷新NormalCommentBean:" + been);
        // Whole list replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    private HuifuOnclickListener huifuOnclickListener;

    public void setHuifuOnclickListener(HuifuOnclickListener huifuOnclickListener) {
        this.huifuOnclickListener = huifuOnclickListener;
    }

    /**
     * Receives the position, comment id, author uid, content, nickname and avatar of the row whose
     * reply button was tapped.
     */
    public interface HuifuOnclickListener{
        void click(int position,int id,int pid,String content,String nickName,String avatar);
    }

    /**
     * Looks up the row's views once so each bind only sets their values.
     */
    public class TopicDetailsCommentViewHolder extends RecyclerView.ViewHolder {

        RoundImageView headImg;
        CheckBox zanImg;
        TextView nameTv;
        TextView timeTv;
        TextView zanNumTv;
        TextView contentTv;
        TextView huifuTv;


        public TopicDetailsCommentViewHolder(View itemView) {
            super(itemView);
            headImg = (RoundImageView) itemView.findViewById(R.id.item_topic_details_comment_head_img);
            zanImg = (CheckBox) itemView.findViewById(R.id.item_topic_details_comment_zan_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_topic_details_comment_name);
            timeTv = (TextView) itemView.findViewById(R.id.item_topic_details_comment_time);
            zanNumTv = (TextView) itemView.findViewById(R.id.item_topic_details_comment_zan_num);
            contentTv = (TextView) itemView.findViewById(R.id.item_topic_details_comment_content);
            huifuTv = (TextView) itemView.findViewById(R.id.item_topic_details_comment_huifu_tv);
        }
    }
}
