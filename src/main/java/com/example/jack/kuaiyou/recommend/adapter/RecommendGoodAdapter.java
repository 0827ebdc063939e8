/*
 * Lists goods, with their name, price per unit, distance, delivery time and an image loaded by
 * Glide. Each row has a cart icon. A row tap passes the position, the good's id and the current
 * userId to an optional listener. A cart tap opens CodeActivity when userId is 0. Otherwise it
 * posts an add-to-cart request for one unit through OkGo and shows the server's message as a
 * toast. add and refresh change the caller's list in the same way as the other paged adapters.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.bean.SqzbTypeGoodBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGoodAdapter extends RecyclerView.Adapter<RecommendGoodAdapter.ZbTypeGoodViewHolder> {
    private List<SqzbTypeGoodBean> been;
    private Context context;
    private GoodItemClickListener listener;
    /**
     * The value is 0 until setUserId is called with another value. A cart tap treats 0 as having
     * no user and opens CodeActivity instead of posting.
     */
    private int userId;
    /**
     * Set on each cart tap just before addShopCart runs, which reads it for the request. It holds
     * the id of the last tapped good.
     */
    private int goodId;

    public RecommendGoodAdapter(Context context, List<SqzbTypeGoodBean> been) {
        this.context = context;
        this.been = been;
    }

    public void setListener(GoodItemClickListener listener) {
        this.listener = listener;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public ZbTypeGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zb_type_good_rv, parent, false);
        return new ZbTypeGoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ZbTypeGoodViewHolder holder, final int position) {
        holder.nameTv.setText(been.get(position).getGoods_name());
        // The price and unit come from the bean. For example, price 12 and unit "kg" show
        // "¥12/kg".
        holder.priceTv.setText("¥" + been.get(position).getPrice() + "/" + been.get(position).getGoods_unit());
        // The distance gets a fixed kilometre suffix, and the time gets fixed text before and
        // after it.
        holder.locationTv.setText(been.get(position).getDistance() + "公里");
        holder.timeTv.setText("最快" + been.get(position).getTimes() + "分钟到达");
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // userId is read at tap time, so a later setUserId call is reflected without
                    // rebinding.
                    listener.click(position, been.get(position).getId(), userId);
                }
            }
        });

        holder.shopCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodId must be set before addShopCart runs, because the request reads the field
                // rather than taking an argument.
                goodId = been.get(position).getId();
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    addShopCart();
                }
            }
        });
    }

    /**
     * The request sends the uid, the goodsid and a sum of 1, so each tap adds one unit.
     */
    private void addShopCart() {
        OkGo.<String>post(URLConstance.ADD_SHOPPING_CART)
                .params("uid", userId)
                .params("goodsid", goodId)
                .params("sum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Both branches show the same toast, a fixed prefix plus the server's
                            // message. The status value only picks the branch.
                            if (jsonObject.optInt("status") == 1) {
                                Toast.makeText(context, "加入购物车" + jsonObject.optString("message"), Toast
                                        .LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(context, "加入购物车" + jsonObject.optString("message"), Toast
                                        .LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // If the body is not valid JSON, no toast is shown and only the stack
                            // trace is printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ZbTypeGoodViewHolder extends RecyclerView.ViewHolder {
        ImageView shopCartImg;
        ImageView goodImg;
        TextView nameTv;
        TextView priceTv;
        TextView locationTv;
        TextView timeTv;

        public ZbTypeGoodViewHolder(View itemView) {
            super(itemView);
            shopCartImg = itemView.findViewById(R.id.shopcart_img);
            goodImg = itemView.findViewById(R.id.item_zb_type_good_img);
            nameTv = itemView.findViewById(R.id.item_zb_type_good_name);
            priceTv = itemView.findViewById(R.id.item_zb_type_good_price);
            locationTv = itemView.findViewById(R.id.item_zb_type_good_location);
            timeTv = itemView.findViewById(R.id.item_zb_type_good_time);

        }
    }

    public interface GoodItemClickListener {
        void click(int position, int id, int userId);
    }

    public void add(List<SqzbTypeGoodBean> addMessageList) {
        // 将最新 更多的商品信息添加进来
        int position = been.size();
        // The new page goes after the current items. For example, 20 goods plus 10 new ones
        // notifies inserts at positions 20 to 29.
        been.addAll(position, addMessageList);
        Log.d("列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<SqzbTypeGoodBean> newMessageList) {
        // This empties the caller's list in place and refills it from newMessageList, then rebinds
        // everything.
        been.removeAll(been);
        been.addAll(newMessageList);
        Log.d("列表》》》", "adapter 刷新SqzbTypeGoodBean:" + been);
        notifyDataSetChanged();
    }
}
