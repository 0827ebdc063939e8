/*
 * Shows goods that are off the shelf, binding each GoodsManageBean into an item_down_shelf_rv row
 * with its image, name, per-portion weight and price. Every row carries two actions: delete posts
 * the goods id to GOODS_DEL, and putting it back on sale posts it to GOODS_CZ with type 1. Neither
 * request edits the list; a status of 1 is broadcast on the default EventBus as XjDelGoodsEventBus
 * or SjGoodsEventBus, and any other status shows the server's message as a toast. add and refresh
 * change the constructor's list in place and notify the RecyclerView.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.me.bean.GoodsManageBean;
import com.example.jack.kuaiyou.me.bean.SjGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.XjDelGoodsEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DownShelfAdapter extends RecyclerView.Adapter<DownShelfAdapter.DownShelfViewHolder> {
    private Context context;
    private List<GoodsManageBean> been;
    /**
     * Id of the goods last tapped, written by a click listener just before it is passed to sjGoods
     * or delGoods.
     */
    private int goodsId;
    /**
     * Weight of the row currently being bound, overwritten on every bind and read only within that
     * same bind.
     */
    private int unit;

    public DownShelfAdapter(Context context, List<GoodsManageBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public DownShelfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_down_shelf_rv, parent, false);
        DownShelfViewHolder viewHolder = new DownShelfViewHolder(view);
        return viewHolder;
    }


    /**
     * Binding loads the image with Glide, then parses goods_unit with Integer.valueOf, so a
     * non-numeric or null unit string throws NumberFormatException and the bind fails.
     */
    @Override
    public void onBindViewHolder(DownShelfViewHolder holder, final int position) {
        //加载商品图片
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodsImg);
        //商品的名字和商品的主重量
        unit = Integer.valueOf(been.get(position).getGoods_unit());
        // Weights below 1000, or not a whole number of kilograms, show in grams; whole kilograms
        // show in kg, so 1500 shows as "1500g/份" and 999 as "999g/份".
        if (unit < 1000 || unit % 1000 != 0) {//如果商品重量小于1000，按克计算
            holder.nameTv.setText(been.get(position).getGoods_name() + "  " + unit + "g/份");
        } else {//如果商品重量大于等于1000，按公斤算
            // Only exact multiples reach this branch, so 2000 becomes 2kg/份 with no fractional
            // part lost.
            holder.nameTv.setText(been.get(position).getGoods_name() + "  " + unit / 1000 + "kg/份");
        }
        //商品的价格
        holder.priceTv.setText("¥" + been.get(position).getPrice());

        // Listeners are replaced on every bind and read the id from the bean at the bind-time
        // position only when tapped.
        holder.delTv.setOnClickListener(new View.OnClickListener() {//删除商品
            @Override
            public void onClick(View v) {
                goodsId = been.get(position).getId();
                delGoods(goodsId);
            }
        });

        holder.sjStateTv.setOnClickListener(new View.OnClickListener() {//商品上架
            @Override
            public void onClick(View v) {
                goodsId = been.get(position).getId();
                sjGoods(goodsId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    //商品上架
    private void sjGoods(int id) {
        // Type 1 on GOODS_CZ is the on-shelf request; the event carries the status, which is
        // always 1 in the branch that posts it.
        OkGo.<String>post(URLConstance.GOODS_CZ)
                .params("goodsid", id)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int state = jsonObject.optInt("status");
                            if (state == 1) {
                                EventBus.getDefault().post(new SjGoodsEventBus(jsonObject.optInt("status")));
                            } else {
                                //如果服务器端回复的状态码不是1，即失败时调用弹出吐司：服务器返回的消息
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON only prints a stack trace; no toast or
                            // event follows.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 删除商品
     */
    private void delGoods(int id) {
        // Deletion mirrors sjGoods: status 1 posts XjDelGoodsEventBus, and anything else,
        // including a missing status read as 0, shows the server message as a toast.
        OkGo.<String>post(URLConstance.GOODS_DEL)
                .params("goodsid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int state = jsonObject.optInt("status");
                            if (state == 1) {
                                EventBus.getDefault().post(new XjDelGoodsEventBus(jsonObject.optInt("status")));
                            } else {
                                //如果服务器端回复的状态码不是1，即失败时调用弹出吐司：服务器返回的消息
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void add(List<GoodsManageBean> addMessageList) {
        // The old size is the first new index, so 6 rows plus 3 added notifies positions 6 to 8
        // only.
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("商品下架列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<GoodsManageBean> newList) {
        // Removing the list from itself empties it in place, keeping the list object the caller
        // shares, before the new goods are copied in and all rows rebound.
        been.removeAll(been);
        been.addAll(newList);
        Log.d("商品下架列表》》》", "adapter 刷新Been:" + been);
        notifyDataSetChanged();
    }

    /**
     * Caches the row views once per inflated layout; delTv and sjStateTv receive click listeners
     * on each bind.
     */
    public class DownShelfViewHolder extends RecyclerView.ViewHolder {
        CheckBox goodsCk;//选择
        ImageView goodsImg;//商品图片
        TextView nameTv;//商品名字
        TextView priceTv;//商品价格
        TextView sjStateTv;//商品上架
        TextView editTv;//编辑
        TextView delTv;//删除

        public DownShelfViewHolder(View itemView) {
            super(itemView);
            //选择
            goodsCk = itemView.findViewById(R.id.item_all_goods_manage_check);
            //商品图片
            goodsImg = itemView.findViewById(R.id.item_all_goods_manage_img);
            //商品名字
            nameTv = itemView.findViewById(R.id.item_all_goods_manage_name);
            //商品的价格
            priceTv = itemView.findViewById(R.id.item_all_goods_manage_price);
            //商品上架
            sjStateTv = itemView.findViewById(R.id.item_all_goods_manage_state_sj);
            //商品编辑
            editTv = itemView.findViewById(R.id.item_all_goods_manage_edit);
            //删除
            delTv = itemView.findViewById(R.id.item_all_goods_manage_del);
        }
    }
}
