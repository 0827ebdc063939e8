/*
 * Shows a merchant's goods as rows with image, name plus pack size, price and listing state, and
 * turns each row's buttons into server requests. The toggle button reads the row's status when
 * tapped: a listed item (1) is delisted through xjGoods, and an unlisted one (0) is listed through
 * sjGoods. The delete button goes to delGoods. Each request reports success only by posting its
 * own event class on the default EventBus and reports failure with a Toast of the server message,
 * leaving the list untouched. New data reaches the adapter only through add and refresh.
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
import com.example.jack.kuaiyou.me.bean.AllDelGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.AllSjGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.AllXjGoodsEventBus;
import com.example.jack.kuaiyou.me.bean.GoodsManageBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AllGoodsManageAdapter extends RecyclerView.Adapter<AllGoodsManageAdapter.AllGoodsManageViewHolder> {
    private Context context;
    private List<GoodsManageBean> been;
    /**
     * Scratch value set by a click handler right before the request call, not tied to any one row.
     */
    private int goodsId;
    /**
     * Parsed anew on every bind from goods_unit and only used while that bind sets the name.
     */
    private int unit;
    public AllGoodsManageAdapter(Context context, List<GoodsManageBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public AllGoodsManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_goods_manage_rv, parent, false);
        return new AllGoodsManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllGoodsManageViewHolder holder, final int position) {
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodsImg);
        // Integer.valueOf throws NumberFormatException if goods_unit is not a whole decimal
        // number, including when it is null.
        unit = Integer.valueOf(been.get(position).getGoods_unit());
        // Units are grams. Values below 1000 or not a whole number of kilograms show in g, others in
        // kg, e.g. 500 gives "500g/份", 2500 gives "2500g/份" and 2000 gives "2kg/份".
        if(unit<1000 || unit%1000!=0){
            holder.nameTv.setText(been.get(position).getGoods_name()+"  "+unit+"g/份");
        }else {
            holder.nameTv.setText(been.get(position).getGoods_name()+"  "+unit/1000+"kg/份");
        }

        // Prefixes the price with the ¥ sign.
        holder.priceTv.setText("\u00A5"+been.get(position).getPrice());
        // Only statuses 1 and 0 set text; any other value leaves whatever a recycled holder last
        // showed.
        if (been.get(position).getStatus()==1){
            holder.statusTv.setText("已上架");
            holder.czStatusTv.setText("下架");
        }else if (been.get(position).getStatus()==0){
            holder.statusTv.setText("已下架");
            holder.czStatusTv.setText("上架");
        }
        /**
         * 删除商品
         * */
        holder.delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsId = been.get(position).getId();
                delGoods(goodsId);
            }
        });
        /**
         * 操作状态
         * */

        holder.czStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read at click time, not bind time, so the request matches the bean as
                // it stands when tapped.
                if (been.get(position).getStatus()==1){
                    goodsId = been.get(position).getId();
                    xjGoods(goodsId);
                }else if (been.get(position).getStatus()==0){
                    goodsId = been.get(position).getId();
                    sjGoods(goodsId);
                }
            }
        });
    }
//上架商品
    private void sjGoods(int id){
        // Shares the GOODS_CZ endpoint with xjGoods and differs only in type; on status 1 it posts
        // AllSjGoodsEventBus, so a subscriber can tell a listing from a delisting.
        OkGo.<String>post(URLConstance.GOODS_CZ)
                .params("goodsid",id)
                .params("type",1)  //下架type:0  上架type:1
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                EventBus.getDefault().post(new AllSjGoodsEventBus(object.optInt("status")));
                            }else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //下架商品
    private void xjGoods(int id){
        // Sends type 0 to GOODS_CZ; status 1 posts AllXjGoodsEventBus, any other status shows the
        // message in a Toast, and a body that is not JSON is only printed.
        OkGo.<String>post(URLConstance.GOODS_CZ)
                .params("goodsid",id)
                .params("type",0)  //下架type:0
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                EventBus.getDefault().post(new AllXjGoodsEventBus(object.optInt("status")));
                            }else {
                                Toast.makeText(context,object.optString("message"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除商品
    private void delGoods(int id){
        // Deletes by goodsid alone; on status 1 it posts AllDelGoodsEventBus and leaves removing
        // the row to whoever handles that event.
        OkGo.<String>post(URLConstance.GOODS_DEL)
                .params("goodsid",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object =new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                EventBus.getDefault().post(new AllDelGoodsEventBus(object.optInt("status")));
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
     * Appends at the end and announces only the new range, e.g. 10 rows plus 5 new ones calls
     * notifyItemRangeInserted(10, 5).
     */
    public void add(List<GoodsManageBean> addMessageList) {
        // 通知刷新
        int positionstart = been.size();
        been.addAll(positionstart, addMessageList);
        Log.d("商品列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(positionstart, addMessageList.size());
    }

    public void refresh(List<GoodsManageBean> newBeen) {
        // removeAll of itself empties the list in place, so the adapter keeps the same list object
        // it was given. The new items are then copied in and every row is rebound.
        been.removeAll(been);
        been.addAll(newBeen);
        Log.d("商品列表》》》", "adapter 刷新Been:" + been);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once when the item view is created.
     */
    public class AllGoodsManageViewHolder extends RecyclerView.ViewHolder {
        CheckBox goodsCk;
        ImageView goodsImg;
        TextView nameTv,priceTv,statusTv,czStatusTv,editTv,delTv;
        public AllGoodsManageViewHolder(View view) {
            super(view);
            goodsCk = view.findViewById(R.id.item_all_goods_manage_check);
            goodsImg = view.findViewById(R.id.item_all_goods_manage_img);
            nameTv = view.findViewById(R.id.item_all_goods_manage_name);
            priceTv = view.findViewById(R.id.item_all_goods_manage_price);
            statusTv = view.findViewById(R.id.item_all_goods_manage_status);
            czStatusTv = view.findViewById(R.id.item_all_goods_manage_status_cz);
            editTv = view.findViewById(R.id.item_all_goods_manage_edit);
            delTv = view.findViewById(R.id.item_all_goods_manage_del);
        }
    }
}
