/*
 * Lists a merchant's published activities, filling each row with the activity name, category,
 * scope, time range, status and a block of goods views, and deletes an activity from its row's
 * button. The delete click stores the row's activity id in the shared id field and then calls
 * delAty, which reads that field, so the two steps must stay in that order. A successful delete is
 * announced by posting DelReleaseAtyEventBus(1) on the default EventBus. The list itself changes
 * only through add and refresh.
 */
package com.example.jack.kuaiyou.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.DelReleaseAtyEventBus;
import com.example.jack.kuaiyou.me.bean.ReleaseAtyBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.CommonViewsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AtyManageAdapter extends RecyclerView.Adapter<AtyManageAdapter.AtyManageViewHolder> {
    private Context context;
    private List<ReleaseAtyBean> been;
    /**
     * Activity id of the last delete click, read by delAty.
     */
    private int id;

    public AtyManageAdapter(Context context, List<ReleaseAtyBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public AtyManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aty_manage_rv,parent,false);
        return new AtyManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AtyManageViewHolder holder, final int position) {
        holder.goods_container.removeAllViews(); //移除控件防止复用重复
        // Runs after the container is emptied, so the container ends up with only this row's
        // goods.
        CommonViewsUtils.addAtyGoodsInfo(context,been.get(position).getGoodslist(), holder.goods_container);
        // cate 1 means in-store consumption and 2 means online; other values leave the recycled
        // text.
        if (been.get(position).getCate()==1) {
            holder.cateTv.setText("到店消费");
        }else if (been.get(position).getCate()==2){
            holder.cateTv.setText("线上消费");
        }
        // type 1 means usable across the whole store, 2 only on specified goods; other values also
        // leave the old text.
        if (been.get(position).getType()==1){
            holder.typeTv.setText("全店可用");
        }else if (been.get(position).getType()==2){
            holder.typeTv.setText("指定商品可用");
        }
        // Shows the begin and end times joined by "--" after the label, as the bean returns them.
        holder.timeTv.setText("活动时间：    "+been.get(position).getBegintime()+"--"+been.get(position).getEndtime());
        // status 1 reads as in progress and 2 as ended.
        if (been.get(position).getStatus()==1) {
            holder.statusTv.setText("（正在进行中...）");
        }else if (been.get(position).getStatus()==2) {
            holder.statusTv.setText("（活动已结束）");
        }
        //活动名
        holder.atyNameTv.setText(been.get(position).getActivity_name());
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = been.get(position).getId();
                delAty();
            }
        });
    }
    //删除活动
    private void delAty(){
        Log.d("删除商家发布的活动", "activityid:"+id);
        // Posts only activityid. Status 1 fires the event, any other status shows the server
        // message in a Toast, and a body that is not JSON is only printed.
        OkGo.<String>post(URLConstance.DEL_RELEASE_ATY)
                .params("activityid",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("删除商家发布的活动", "response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                EventBus.getDefault().post(new DelReleaseAtyEventBus(1));
                            }else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Inserts the new items after the current last one and notifies just that range, e.g. 3 rows
     * plus 2 new ones gives notifyItemRangeInserted(3, 2).
     */
    public void add(List<ReleaseAtyBean> addMessageList) {
        // 通知刷新
        int positionstart = been.size();
        been.addAll(positionstart, addMessageList);
        Log.d("商家发布的活动列表加载》》》","adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(positionstart, addMessageList.size());
    }
    public void refresh(List<ReleaseAtyBean> newBeen) {
        // Empties the same list object in place rather than replacing it, then copies newBeen in
        // and rebinds all rows.
        been.removeAll(been);
        been.addAll(newBeen);
        Log.d("商家发布的活动列表刷新》》》","adapter ReleaseCouponBean:" + been);
        notifyDataSetChanged();
    }

    public class AtyManageViewHolder extends RecyclerView.ViewHolder {
        CheckBox atyCb;
        TextView atyNameTv,cateTv,typeTv,timeTv,statusTv;
        Button delBtn;
        LinearLayout goods_container;
        public AtyManageViewHolder(View view) {
            super(view);
            atyCb = view.findViewById(R.id.item_aty_manage_check);
            atyNameTv = view.findViewById(R.id.item_aty_manage_aty_name);
            cateTv = view.findViewById(R.id.item_aty_manage_cate);
            typeTv = view.findViewById(R.id.item_aty_manage_type);
            timeTv = view.findViewById(R.id.item_aty_manage_time);
            statusTv = view.findViewById(R.id.item_aty_manage_status);
            delBtn = view.findViewById(R.id.delBtn);
            goods_container = view.findViewById(R.id.goods_container);
        }
    }
}
