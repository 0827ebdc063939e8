/*
 * Shows CommentDingBean rows in the item_ding_type_two_rv layout, each with a user's avatar,
 * nickname, time, optional topic image, topic content and a comment line prefixed with the name
 * given to setUserName. A checkbox in each row reflects the bean's status; tapping it posts the
 * viewer id from setUserId and the row's user id to the attention endpoint through OkGo. A reply
 * with status 1 stores the box's new state in the bean, and any other outcome rebinds the whole
 * list so each box is redrawn from its bean. add and refresh change the caller's list in place and
 * then notify RecyclerView.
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
import com.example.jack.kuaiyou.news.bean.CommentDingBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDingAdapter extends RecyclerView.Adapter<CommentDingAdapter.CommentDingViewHolder> {
    private Context context;
    private List<CommentDingBean> been;
    /**
     * Sent as uid with every attention request; it is 0 until setUserId is called.
     */
    private int userId;
    /**
     * Prefix of each row's comment line; if it is never set, string concatenation prints "null" in
     * its place.
     */
    private String userName;
    public CommentDingAdapter(Context context, List<CommentDingBean> been) {
        this.context = context;
        this.been = been;

    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public CommentDingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single view type, so viewType is not consulted and every row uses the same
        // layout.
        View viewTypeTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ding_type_two_rv, parent, false);
        CommentDingViewHolder typeTwo = new CommentDingViewHolder(viewTypeTwo);
        return typeTwo;
    }

    @Override
    public void onBindViewHolder(CommentDingViewHolder holder, final int position) {
        //用户头像
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.plUserHeadTypeTwo);
        //用户昵称
        holder.plUserNameTypeTwo.setText(been.get(position).getNickname());
        //用户关注
        if (been.get(position).getStatus() == 0){
            // Status 0 clears the box and 1 checks it; any other value leaves whatever state the
            // recycled box last showed.
            holder.gzCb.setChecked(false);
        }else if (been.get(position).getStatus() == 1){
            holder.gzCb.setChecked(true);
        }
        holder.plTimeTypeTwo.setText(been.get(position).getCreatetime());

        //话题发布图片
        if (StringUtils.isEmpty(been.get(position).getImgurl())){
            // An empty image URL hides the image view; a non-empty one shows it again, since a
            // recycled holder may have been hidden.
            holder.topicImgTypeTwo.setVisibility(View.GONE);
        }else {
            holder.topicImgTypeTwo.setVisibility(View.VISIBLE);
            Glide.with(context).load(been.get(position).getImgurl()).into(holder.topicImgTypeTwo);

        }

        //话题内容
        holder.topicContentTypeTwo.setText(been.get(position).getContent());

        // isChecked is read after the click has toggled the box, so it is the state the user asked
        // for; it reaches the bean only if the server accepts the request.
        holder.gzCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pid = been.get(position).getUserid();
                getGuanZhuInfo(pid, been.get(position), ((CheckBox) v).isChecked());
            }
        });
        // For example, userName Tom and discuss content hello give "Tom : hello".
        holder.plContentTypeTwo.setText(userName+" : "+been.get(position).getDiscusscontent());
    }

    @Override
    public int getItemCount() {
        return been.size();
    }


    public class CommentDingViewHolder extends RecyclerView.ViewHolder {

        RoundImageView plUserHeadTypeTwo;
        TextView plUserNameTypeTwo;
        TextView plTimeTypeTwo;
        TextView userNameTypeTwo;
        TextView topicContentTypeTwo;
        ImageView topicImgTypeTwo;
        TextView plContentTypeTwo;
        CheckBox gzCb;

        public CommentDingViewHolder(View itemView) {
            super(itemView);

            plUserHeadTypeTwo = (RoundImageView) itemView.findViewById(R.id.item_ding_type_two_fans_head_img);
            plUserNameTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_fans_head_name);
            plTimeTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_fans_time);

            topicImgTypeTwo = (ImageView) itemView.findViewById(R.id.item_ding_type_two_topic_img);
            topicContentTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_topic_content);
            userNameTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_topic_name);

            plContentTypeTwo = (TextView) itemView.findViewById(R.id.item_ding_type_two_pl_content);
            gzCb = (CheckBox) itemView.findViewById(R.id.item_comment_ding_gz_cb);
        }
    }

    /**
     * Posts uid and pid, parses the response body as JSON and branches on its status field, which
     * optInt reads as 0 when absent. Status 1 stores checked as 1 or 0 in the bean without
     * rebinding, since the box already shows that state. Any other status, a body that is not
     * valid JSON, or a request error calls notifyDataSetChanged, so every box is redrawn from its
     * unchanged bean status and the tap is visually undone.
     */
    private void getGuanZhuInfo(int pid, final CommentDingBean bean, final boolean checked) {

        Log.d("发布顶》》》", "pid:"+pid);
        OkGo.<String>post(URLConstance.SQUARE_DETAILS_ATTENTION)
                .params("uid", userId)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("发布顶》》》", "关注response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if( object.optInt( "status") == 1){
                                Log.d("发布顶》》》","关注msg:"+object.optString("message"));
                                bean.setStatus(checked ? 1 : 0);
                            } else {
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

    /**
     * Appends after the current last row and notifies only that range; with 10 rows and 5 new
     * beans, positions 10 to 14 are reported as inserted.
     */
    public void add(List<CommentDingBean> list){
        int position  = been.size();
        been.addAll(position, list);
        Log.d("发布顶》》》", "adapter 加载addMessageList:"+list);
        notifyItemRangeInserted(position, list.size());
    }
    /**
     * Empties the list in place rather than replacing it, so the caller's reference stays the same
     * list; the new beans are then copied in and every row is rebound.
     */
    public void refresh(List<CommentDingBean> list){
        been.removeAll(been);
        been.addAll(list);
        Log.d("发布顶》》》", "adapter 刷新recommenBeen:"+been);
        notifyDataSetChanged();
    }
}
