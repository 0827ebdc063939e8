/*
 * Shows a store's goods as rows and lets a signed-in user add or remove one unit of a goods in the
 * shopping cart from its row. onBindViewHolder fills each row from its ShopGoodsBean and shows
 * either the cart icon (count 0) or the count bar. It also wires the icon, plus and minus buttons
 * to addShopCart and disCountShopCart. Each cart call posts to the server with OkGo. Only when the
 * JSON reply has status 1 does it update the row's count, write the count back into the goods, and
 * post an add or remove event on the default EventBus with one unit and the goods price. setUserId
 * must be called first, because while userId is 0 every cart button opens CodeActivity instead of
 * sending a request.
 */
package com.example.jack.kuaiyou.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.bean.AddShopCartEventBus;
import com.example.jack.kuaiyou.recommend.bean.DelShopCartEventBus;
import com.example.jack.kuaiyou.recommend.bean.ShopGoodsBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder> {
    private Context context;
    /**
     * Goods list behind the rows; the constructor keeps this reference, and add and refresh change
     * it in place, so the caller's list changes with it.
     */
    private List<ShopGoodsBean> been;
    /**
     * Receives row taps with the position and goods id; while it is null, taps on a row do
     * nothing.
     */
    private OnItemClickListener listener;
    /**
     * sum, goodId, price and unit are shared by all rows. goodId and price are set by the tapped
     * row just before each cart request. Each request keeps its own copy of price, taken when it is
     * sent, for its success event.
     */
    private int sum;
    private int goodId;
    /**
     * Zero means no signed-in user; all three cart buttons then open CodeActivity instead of
     * calling the server.
     */
    private int userId;
    private String price;
    private int unit;

    public ShopGoodsAdapter(Context context, List<ShopGoodsBean> been) {
        this.context = context;
        this.been = been;
    }

    /**
     * Must be called before the user taps a cart button; the value is sent as uid with every cart
     * request.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.goodName.setText(been.get(position).getGoods_name());
        // Integer.valueOf throws NumberFormatException when goods_unit is not a whole-number
        // string, and the exception is not caught here.
        unit = Integer.valueOf(been.get(position).getGoods_unit());
        // Below 1000, or when it is not a whole number of kilograms, the raw gram value is shown.
        // Otherwise it is shown in kilograms, so 2500 shows as 2500g and 2000 as 2kg.
        if (unit < 1000 || unit % 1000 != 0) {
            holder.goodUnit.setText("大约" + been.get(position).getGoods_unit() + "g/份");
        } else {
            holder.goodUnit.setText("大约" + unit / 1000 + "kg/份");
        }
        holder.goodPrice.setText("¥" + been.get(position).getPrice());
        holder.goodSalesNum.setText("月销量" + been.get(position).getSales_sum());
        // Fresco loads the image from the goods' URL; auto-play lets animated images run.
        Uri uri = Uri.parse(been.get(position).getGoods_img());
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri).setAutoPlayAnimations(true).build();
        holder.goodImg.setController(draweeController);
        // The stored count decides the row's state: 0 shows only the cart icon, and any other
        // value shows the count bar with that number, so sum 3 shows the bar with "3".
        sum = been.get(position).getSum();
        if (sum == 0) {
            holder.shopCartImg.setVisibility(View.VISIBLE);
            holder.goodNumLl.setVisibility(View.GONE);
            // Resetting to "0" matters because a recycled holder may still show another row's
            // count, and addShopCart adds one to the text shown.
            holder.goodNum.setText("0");
        } else {
            holder.shopCartImg.setVisibility(View.GONE);
            holder.goodNumLl.setVisibility(View.VISIBLE);
            holder.goodNum.setText("" + sum);
        }
        // The cart icon and the plus button both add one unit; position is the one captured when
        // this row was bound.
        holder.shopCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    // goodId and price must be set before addShopCart, which reads both fields
                    // when it builds the request.
                    goodId = been.get(position).getId();
                    price = been.get(position).getPrice();
                    addShopCart(holder);
                }
            }
        });
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    goodId = been.get(position).getId();
                    price = been.get(position).getPrice();
                    addShopCart(holder);
                }
            }
        });
        // The minus button removes one unit through disCountShopCart, with the same sign-in check
        // as adding.
        holder.disCountImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    Intent intent = new Intent(context, CodeActivity.class);
                    context.startActivity(intent);
                } else {
                    goodId = been.get(position).getId();
                    price = been.get(position).getPrice();
                    disCountShopCart(holder);
                }
            }
        });
        // A tap elsewhere on the row only reports the goods to the listener and needs no sign-in.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodId = been.get(position).getId();
                if (listener != null) {
                    listener.click(position, goodId);
                }
            }
        });
    }

    /**
     * Asks the server to remove one unit of goodId for userId. On status 1, a shown count of "1"
     * turns the row back to the cart icon with "0", and a higher count drops by one through
     * changeCount, so "3" becomes "2". Both paths post one DelShopCartEventBus with the price
     * taken at send time. Any other status shows the server message in a Toast, and a reply that
     * is not JSON is only logged.
     */
    private void disCountShopCart(final ViewHolder holder) {
        final String itemPrice = price;
        // The row index is taken when the request is sent, so the reply writes the count into the
        // goods that the request was for.
        final int row = holder.getAdapterPosition();
        OkGo.<String>post(URLConstance.SHOP_DISCOUNT_SHOPPINGCART)
                .params("goodsid", goodId).params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺商品减少到购物车", "店铺商品减少到购物车:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                Log.d("店铺商品减少到购物车", "店铺商品减少到购物车:" + object.optString("message"));
                                // A count of 1 is handled here because changeCount leaves 1
                                // unchanged when lowering.
                                if (holder.goodNum.getText().toString().equals("1")) {
                                    holder.shopCartImg.setVisibility(View.VISIBLE);
                                    holder.goodNumLl.setVisibility(View.GONE);
                                    holder.goodNum.setText("0");
                                    EventBus.getDefault().post(new DelShopCartEventBus(1, itemPrice));
                                } else {
                                    changeCount(holder.goodNum, false);
                                    EventBus.getDefault().post(new DelShopCartEventBus(1, itemPrice));
                                }
                                // The goods keeps the count shown, so a row bound again shows it too.
                                been.get(row).setSum(Integer.parseInt(holder.goodNum.getText().toString()));
                            } else {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to add one unit (sum 1) of goodId for userId. On status 1 it shows the count
     * bar and raises the shown count by one, so the cart icon's "0" becomes "1". It then stores
     * the new count in the goods at the row taken at send time and posts AddShopCartEventBus with
     * one unit and the saved price. Other statuses show the server message in a Toast.
     */
    private void addShopCart(final ViewHolder holder) {
        final String itemPrice = price;
        final int row = holder.getAdapterPosition();
        OkGo.<String>post(URLConstance.SHOP_ADD_SHOPPINGCART)
                .params("goodsid", goodId).params("uid", userId)
                .params("sum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("店铺商品添加到购物车", "店铺商品添加到购物车:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                Log.d("店铺商品添加到购物车", "店铺商品添加到购物车:" + object.optString("message"));
                                holder.goodNumLl.setVisibility(View.VISIBLE);
                                holder.shopCartImg.setVisibility(View.GONE);
                                // Counts on from the text shown, which onBindViewHolder set from
                                // the goods' sum and earlier replies raised.
                                int num = Integer.parseInt(holder.goodNum.getText().toString()) + 1;
                                holder.goodNum.setText("" + num);
                                been.get(row).setSum(num);
                                EventBus.getDefault().post(new AddShopCartEventBus(1, itemPrice));
                            } else {
                                Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds one when jia is true and otherwise subtracts one, but never lowers a count of 1, so
     * lowering "1" leaves the text as it is. The text must parse as an int.
     */
    private void changeCount(TextView textView, boolean jia) {
        String str = textView.getText().toString();
        int num = Integer.parseInt(str);
        if (!jia && num == 1) {
            return;
        } else {
            if (jia) {
                num = num + 1;
            } else {
                num -= 1;
            }
            String sNum = String.valueOf(num);
            textView.setText(sNum);
        }

    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Receives the tapped row's position and its goods id.
     */
    public interface OnItemClickListener {
        void click(int position, int id);
    }

    /**
     * Holds the row's views, looked up once when the row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView goodImg;
        ImageView disCountImg, addImg, shopCartImg;
        TextView goodName, goodUnit, goodSalesNum, goodPrice, goodNum;
        LinearLayout goodNumLl;

        public ViewHolder(View itemView) {
            super(itemView);
            goodImg = itemView.findViewById(R.id.item_shop_good_img);
            disCountImg = itemView.findViewById(R.id.item_shop_good_discount_img);
            addImg = itemView.findViewById(R.id.item_shop_good_add_img);
            shopCartImg = itemView.findViewById(R.id.activity_shop_cart_img);
            goodName = itemView.findViewById(R.id.item_shop_good_name);
            goodUnit = itemView.findViewById(R.id.item_shop_good_unit);
            goodSalesNum = itemView.findViewById(R.id.item_shop_good_sale_num);
            goodPrice = itemView.findViewById(R.id.item_shop_good_price);
            goodNum = itemView.findViewById(R.id.item_shop_good_num);
            goodNumLl = itemView.findViewById(R.id.shop_good_num_ll);
        }
    }

    /**
     * Appends list after the current last row and notifies only that inserted range, so 10 rows
     * plus 5 new ones inserts positions 10 to 14.
     */
    public void add(List<ShopGoodsBean> list) {
        int lastposition = been.size();
        been.addAll(lastposition, list);
        Log.d("列表》》》", "adapter 加载addMessageList:" + list);
        notifyItemRangeInserted(lastposition, list.size());
    }

    /**
     * Replaces the whole list in place: removeAll with the list itself empties it, then newBeen is
     * copied in and every row is redrawn.
     */
    public void refresh(List<ShopGoodsBean> newBeen) {
        been.removeAll(been);
        been.addAll(newBeen);
        Log.d("列表》》》", "adapter 刷新SqzbTypeGoodBean:" + been);
        notifyDataSetChanged();
    }
}
