/*
 * Lists a merchant's goods with image, name, unit weight and price, plus buttons that delete an
 * item or take it off the shelf. A tap reads the row's id and posts it to GOODS_DEL, or to
 * GOODS_CZ with type 0. When the server answers status 1, the adapter broadcasts
 * SjDelGoodsEventBus or XjGoodsEventBus for subscribers to reload; otherwise it shows the server
 * message as a toast. The adapter never removes the row itself, and list changes arrive through
 * add and refresh, which change the caller's list in place.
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
import com.example.jack.kuaiyou.me.bean.SjDelGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.XjGoodsEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpShelfAdapter extends RecyclerView.Adapter<UpShelfAdapter.UpShelfViewHolder> {

    private Context context;
    private List<GoodsManageBean> been;
    /**
     * Overwritten on every bind and used only within that bind.
     */
    private int unit;
    /**
     * Set by the latest delete or off-shelf tap just before the request is sent.
     */
    private int goodsId;

    public UpShelfAdapter(Context context,List<GoodsManageBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public UpShelfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_up_shelf_rv, parent, false);
        return new UpShelfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UpShelfViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodsImg);

        // goods_unit is treated as grams and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. Only whole kilograms show in kg, so 1500 shows as "1500g/份" and
        // 999 shows as "999g/份".
        unit = Integer.valueOf(been.get(position).getGoods_unit());
        if (unit < 1000 || unit % 1000 != 0) {
            holder.nameTv.setText(been.get(position).getGoods_name() + "  " + unit + "g/份");
        } else {
            // Integer division is exact here because the earlier check excludes remainders, so
            // 2000 shows as "2kg/份".
            holder.nameTv.setText(been.get(position).getGoods_name() + "  " + unit / 1000 + "kg/份");
        }

        holder.priceTv.setText("¥" + been.get(position).getPrice());

        // The captured position is read again when the tap happens, so the id comes from the list
        // as it is at click time.
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsId = been.get(position).getId();
                delGoods(goodsId);
            }
        });

        holder.xjStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsId = been.get(position).getId();
                xjGoods(goodsId);
            }
        });
    }


    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Sends type 0 to GOODS_CZ. The event is posted only in the status 1 branch, so the status it
     * carries is always 1.
     */
    private void xjGoods(int goodsId) {
        OkGo.<String>post(URLConstance.GOODS_CZ)
                .params("goodsid", goodsId)
                .params("type", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new XjGoodsEventBus(jsonObject.optInt("status")));
                            } else {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same reply handling as xjGoods, but posts SjDelGoodsEventBus so subscribers can tell a
     * delete from a shelf change.
     */
    private void delGoods(int goodsId) {
        OkGo.<String>post(URLConstance.GOODS_DEL)
                .params("goodsid", goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                EventBus.getDefault().post(new SjDelGoodsEventBus(jsonObject.optInt("status")));
                            } else {
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Looks up the row views once per inflated layout for reuse by onBindViewHolder.
     */
    public class UpShelfViewHolder extends RecyclerView.ViewHolder {

        CheckBox goodsCk;
        ImageView goodsImg;
        TextView nameTv;
        TextView priceTv;
        TextView xjStateTv;
        TextView editTv;
        TextView delTv;

        public UpShelfViewHolder(View itemView){
            super(itemView);

            goodsCk = (CheckBox) itemView.findViewById(R.id.item_all_goods_manage_check);
            goodsImg = (ImageView) itemView.findViewById(R.id.item_all_goods_manage_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_all_goods_manage_name);
            priceTv = (TextView) itemView.findViewById(R.id.item_all_goods_manage_price);
            xjStateTv = (TextView) itemView.findViewById(R.id.item_all_goods_manage_state_xj);
            editTv = (TextView) itemView.findViewById(R.id.item_all_goods_manage_edit);
            delTv = (TextView) itemView.findViewById(R.id.item_all_goods_manage_del);
        }

    }



    /**
     * Appends at the end and reports only the inserted range, starting at the old size.
     */
    public void add(List<GoodsManageBean> been) {
        int position = this.been.size();
        this.been.addAll(position, been);
        Log.d("商品上架列表》》》", "adapter 加载addMessageList:" + been);
        notifyItemRangeInserted(position, been.size());
    }

    /**
     * Empties the adapter's own list and refills it from the parameter, which shadows the field,
     * and then redraws all rows.
     */
    public void refresh(List<GoodsManageBean> been) {
        this.been.removeAll(this.been);
        this.been.addAll(been);
        Log.d("商品上架列表》》》", "adapter 刷新Been:" + this.been);
        notifyDataSetChanged();
    }
}
