/*
 * Shows goods as RecyclerView rows with name plus portion size, price, distance, fastest delivery
 * time and picture. A tap on a row goes to an optional listener with the position, goods id and
 * the user id set through setUserId. A tap on the cart icon starts CodeActivity when the user id
 * is 0; otherwise it posts an add-to-cart request through OkGo and shows the server's message in a
 * Toast. add appends a page of items and refresh replaces the contents, both changing the list
 * passed to the constructor. goodId and unit are shared fields that are overwritten during taps
 * and binds.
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

public class ZbTypeGoodAdapter extends RecyclerView.Adapter<ZbTypeGoodAdapter.ZbTypeGoodViewHolder> {
    private Context context;
    /**
     * A value of 0 is the default until setUserId is called, and it sends cart taps to
     * CodeActivity instead of the server.
     */
    private int userId;
    /**
     * The cart handler writes this just before calling addShopCart, which reads it, so the request
     * always uses the most recently tapped good.
     */
    private int goodId;
    /**
     * Overwritten on every bind, so it holds meaning only inside a single onBindViewHolder call.
     */
    private int unit;

    public interface GoodItemClickListener {
        void click(int position, int goodId, int userId);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private GoodItemClickListener listener;

    public void setListener(GoodItemClickListener listener) {
        this.listener = listener;
    }

    public ZbTypeGoodAdapter(Context context, List<SqzbTypeGoodBean> been) {
        this.context = context;
        this.been = been;
    }

    private List<SqzbTypeGoodBean> been;

    @Override
    public ZbTypeGoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zb_type_good_rv, parent, false);
        return new ZbTypeGoodViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ZbTypeGoodViewHolder holder, final int position) {
        // The unit is shown in grams below 1000 or when it is not a whole number of kilograms;
        // otherwise it is divided by 1000. For example, 999 shows "999g/份", 1500 shows
        // "1500g/份" and 2000 shows "2kg/份".
        unit = Integer.valueOf(been.get(position).getGoods_unit());
        // Integer.valueOf above throws NumberFormatException if the unit string is not a plain
        // integer, which makes the bind fail.
        if (unit < 1000 || unit % 1000 != 0) {
            holder.nameTv.setText(been.get(position).getGoods_name() + "  " + unit + "g/份");

        } else {
            holder.nameTv.setText(been.get(position).getGoods_name() + "  " + unit / 1000 + "kg/份");
        }
        // Price, distance and time are shown exactly as returned, wrapped in a currency sign, a
        // kilometre suffix and a fastest-arrival-in-minutes phrase.
        holder.priceTv.setText("¥" + been.get(position).getPrice());
        holder.locationTv.setText(been.get(position).getDistance() + "公里");
        holder.timeTv.setText("最快" + been.get(position).getTimes() + "分钟到达");
        Glide.with(context).load(been.get(position).getGoods_img()).into(holder.goodImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // userId is read when the tap happens, so a later setUserId call affects rows
                    // that are already bound.
                    listener.click(position, been.get(position).getId(), userId);
                }
            }
        });
        holder.shopCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodId = been.get(position).getId();
                // When no user id has been set, the tap opens CodeActivity and no request is sent.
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
     * Posts uid, goodsid and a fixed sum of 1 to ADD_SHOPPING_CART. When a response arrives, the
     * body is parsed as JSON and a Toast shows the add-to-cart prefix with the server's message
     * for status 1 and for any other status alike. If the body is not valid JSON, only a stack
     * trace is printed and no Toast appears.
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
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                Toast.makeText(context, "加入购物车" + object.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "加入购物车" + object.optString("message"), Toast.LENGTH_SHORT).show();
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
     * Finds the cart icon, picture and four text views once per inflated row.
     */
    public class ZbTypeGoodViewHolder extends RecyclerView.ViewHolder {
        ImageView shopCartImg;
        ImageView goodImg;
        TextView nameTv;
        TextView priceTv;
        TextView locationTv;
        TextView timeTv;

        public ZbTypeGoodViewHolder(View itemView) {
            super(itemView);
            shopCartImg = (ImageView) itemView.findViewById(R.id.shopcart_img);
            goodImg = (ImageView) itemView.findViewById(R.id.item_zb_type_good_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_zb_type_good_name);
            priceTv = (TextView) itemView.findViewById(R.id.item_zb_type_good_price);
            locationTv = (TextView) itemView.findViewById(R.id.item_zb_type_good_location);
            timeTv = (TextView) itemView.findViewById(R.id.item_zb_type_good_time);

        }
    }

    /**
     * Inserts at the old end of the list and notifies only the new range. For example, with 10
     * rows and a page of 5, positions 10 to 14 are inserted and animated. The caller's list is
     * changed in place.
     */
    public void add(List<SqzbTypeGoodBean> addMessageList) {
        int position = been.size();
        been.addAll(position, addMessageList);
        Log.d("列表》》》", "adapter 加载addMessageList:" + addMessageList);
        notifyItemRangeInserted(position, addMessageList.size());
    }

    public void refresh(List<SqzbTypeGoodBean> newList) {
        // removeAll(been) empties the list in place, because every element is contained in itself,
        // and the same list object stays shared with the caller. Passing the adapter's own list as
        // newList therefore leaves it empty.
        been.removeAll(been);
        been.addAll(newList);
        Log.d("列表》》》", "adapter 刷新SqzbTypeGoodBean:" + been);
        // Uses a full refresh because every position may now hold a different item.
        notifyDataSetChanged();
    }
}
