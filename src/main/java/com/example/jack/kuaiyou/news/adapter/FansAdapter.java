/*
 * Lists FansBean records in item_fans_rv rows: nickname, follow time, avatar, and a follow
 * checkbox drawn from the bean's status. A row tap goes to the OnItemClickListener given to
 * setListener, with the position captured at bind time. Tapping the checkbox posts the viewer id
 * from setUserId and the fan's id to the attention endpoint; a reply with status 1 stores the new
 * checked state in the bean, while any other reply, unparseable body or error rebinds every row so
 * the box again shows the bean's status. add appends rows and refresh replaces them, both inside
 * the list the caller passed in.
 */
package com.example.jack.kuaiyou.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.news.bean.FansBean;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansViewHolder> {

    private List<FansBean> been;
    private Context context;
    /**
     * Sent as uid with each follow request; it is 0 until setUserId is called.
     */
    private int userId;
    public FansAdapter(List<FansBean> been, Context context) {
        this.been = been;
        this.context = context;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_rv, parent, false);
        FansViewHolder holder = new FansViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FansViewHolder holder, final int position) {
        // 粉丝名称
        holder.nameTv.setText(been.get(position).getNickname());
        //关注时间
        holder.timeTv.setText(been.get(position).getCreatetime());
        // Glide ties the load to the context, and when a recycled view receives a new load Glide
        // cancels the one it was running.
        Glide.with(context).load(been.get(position).getAvatar()).into(holder.headImg);

        // Status 0 clears and 1 checks the box; any other value keeps whatever state the recycled
        // checkbox last had.
        if (been.get(position).getStatus() == 0){
            holder.followedCb.setChecked(false);
        }else if (been.get(position).getStatus() == 1){
            holder.followedCb.setChecked(true);
        }


        // The listener field is read at click time, so a listener set after binding still receives
        // taps; while none is set the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        //添加点击事件
        holder.followedCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pid is the fan's own id, whereas the ding rows send getUserid; isChecked already
                // reflects the toggle made by this click.
                int pid = been.get(position).getId();
                getGuanZhuInfo(pid, been.get(position), ((CheckBox) view).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }


    /**
     * Static, so it holds no reference to the adapter; it only caches the row's four views.
     */
    public static class FansViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView nameTv;
        TextView timeTv;
        CheckBox followedCb;
        public FansViewHolder(View itemView) {
            super(itemView);

            headImg = (RoundImageView) itemView.findViewById(R.id.item_fans_rv_head_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_fans_rv_head_name);
            timeTv = (TextView) itemView.findViewById(R.id.item_fans_rv_time);
            followedCb = (CheckBox) itemView.findViewById(R.id.item_fans_follow_checked);
        }
    }

    /**
     * Callback for whole-row taps; it receives the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private FansAdapter.OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Posts uid and pid, then reads the JSON status field, which optInt takes as 0 when absent. On
     * 1 the bean takes the box's state, 1 for checked and 0 for unchecked, with no rebind. Any
     * other status, invalid JSON or a failed request rebinds all rows, so each box is reset from
     * its stored status.
     */
    private void getGuanZhuInfo(int pid, final FansBean bean, final boolean checked) {

        Log.d("粉丝列表》》》", "pid:"+pid);
        OkGo.<String>post(URLConstance.SQUARE_DETAILS_ATTENTION)
                .params("uid", userId)
                .params("pid", pid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("粉丝》》》", "关注response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if( object.optInt( "status") == 1){
                                Log.d("粉丝》》》","关注msg:"+object.optString("message"));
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
     * Inserts at the old size and reports only the new range; 8 existing fans plus 4 new ones
     * report 4 inserts starting at position 8.
     */
    public void add(List<FansBean> list){
        int position  = been.size();
        been.addAll(position, list);//2个参数
        Log.d("粉丝》》》", "adapter 加载addMessageList:"+list);
        notifyItemRangeInserted(position, list.size());
    }
    /**
     * Clears the list in place so the caller's reference stays valid, fills it with the new fans,
     * and rebinds every row.
     */
    public void refresh(List<FansBean> list){
        been.removeAll(been);
        been.addAll(list);
        Log.d("推荐列表》》》", "adapter 刷新recommenBeen:"+been);
        notifyDataSetChanged();
    }
}
