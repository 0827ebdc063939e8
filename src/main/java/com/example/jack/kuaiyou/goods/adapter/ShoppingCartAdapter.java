package com.example.jack.kuaiyou.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.goods.bean.ShopCartBean;
import com.example.jack.kuaiyou.goods.bean.ShopPriceEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart list, one row per shop with that shop's goods under it. The shop box selects or clears all
 * of its goods, and a good's box keeps the shop box ticked only while every good of the shop is
 * ticked. Every tick change calls onItemSelectChanged so the screen can redo its total. The + and -
 * buttons change a good's count on the server (cart id sent as "shoppingid"), and on status 1 the
 * bean's count is updated and a ShopPriceEventBus(1) is posted so the screen recomputes the total.
 */
public abstract class ShoppingCartAdapter extends BaseAdapter {
    /**
     * The list is shared with the screen that passes it in. Ticks and counts are written straight
     * into its beans, and the screen reads those beans to build its total.
     */
    private Context context;
    private List<ShopCartBean> shopCartBeen;
    /**
     * Sent as "uid" when counts change. It stays 0 until setUserId is called.
     */
    private int userId;

    public ShoppingCartAdapter(Context context, List<ShopCartBean> shopCartBeen) {
        this.context = context;
        this.shopCartBeen = shopCartBeen;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 店铺或商品的选中状态变了
     */
    protected abstract void onItemSelectChanged();

    @Override
    public int getCount() {
        return shopCartBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return shopCartBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled through the ViewHolder kept in the tag. Every field of the holder is
        // set again below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCartBean shopCartBean = shopCartBeen.get(position);
        holder.shopName.setText(shopCartBean.getMerchant());
        // A click listener is used instead of a change listener, so this setChecked during
        // rebinding fires no callback.
        holder.shopCheck.setChecked(shopCartBean.isSelect());
        //店铺全选：店铺下的商品跟着一起选中或取消
        holder.shopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state. If the shop has no goods, the loop does nothing and only the shop
                // flag changes.
                boolean isCheck = holder.shopCheck.isChecked();
                shopCartBean.setSelect(isCheck);
                for (int i = 0; i < shopCartBean.getGoods().size(); i++) {
                    shopCartBean.getGoods().get(i).setSelect(isCheck);
                }
                // The whole list is redrawn so every goods CheckBox picks up its new flag from its
                // bean.
                notifyDataSetChanged();
                onItemSelectChanged();
            }
        });

        // A recycled row still holds the previous shop's goods views, so they are cleared before
        // the current shop's goods are added.
        holder.goodsLl.removeAllViews();
        List<ShopCartBean.GoodsBean> goodsBeen = shopCartBean.getGoods();
        for (int i = 0; i < goodsBeen.size(); i++) {
            addGoodsView(holder.goodsLl, shopCartBean, goodsBeen.get(i));
        }
        return convertView;
    }

    private void addGoodsView(LinearLayout goodsLl, final ShopCartBean shopCartBean, final ShopCartBean.GoodsBean goodsBean) {
        // The view is inflated with attachToRoot false so it can be measured against goodsLl, then
        // added by hand on the next line.
        View goodsView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_goods, goodsLl, false);
        goodsLl.addView(goodsView);
        final CheckBox goodsCheck = (CheckBox) goodsView.findViewById(R.id.item_shopping_cart_goods_check);
        ImageView goodsImg = (ImageView) goodsView.findViewById(R.id.item_shopping_cart_goods_img);
        TextView nameTv = (TextView) goodsView.findViewById(R.id.item_shopping_cart_goods_name);
        TextView weightTv = (TextView) goodsView.findViewById(R.id.item_shopping_cart_goods_weight);
        TextView priceTv = (TextView) goodsView.findViewById(R.id.item_shopping_cart_goods_price);
        TextView minusTv = (TextView) goodsView.findViewById(R.id.item_shopping_cart_goods_minus);
        final TextView numTv = (TextView) goodsView.findViewById(R.id.item_shopping_cart_goods_num);
        TextView addTv = (TextView) goodsView.findViewById(R.id.item_shopping_cart_goods_add);

        Glide.with(context).load(goodsBean.getGoods_img()).into(goodsImg);
        nameTv.setText(goodsBean.getGoods_name());
        weightTv.setText(goodsBean.getSpecification());
        priceTv.setText("¥" + goodsBean.getPrice());
        numTv.setText("" + goodsBean.getGoods_sum());
        goodsCheck.setChecked(goodsBean.isSelect());

        //单个商品选中：店铺下的商品全部选中时店铺也选中
        goodsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsBean.setSelect(goodsCheck.isChecked());
                // Example: a shop has three goods and two are ticked. Ticking the third makes
                // allSelect true, so the shop box is ticked. Unticking any one of them sets it
                // false again.
                boolean allSelect = true;
                for (int i = 0; i < shopCartBean.getGoods().size(); i++) {
                    if (!shopCartBean.getGoods().get(i).isSelect()) {
                        allSelect = false;
                    }
                }
                shopCartBean.setSelect(allSelect);
                notifyDataSetChanged();
                onItemSelectChanged();
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(URLConstance.SHOPPING_CART_NUM_ADD, goodsBean, numTv, 1);
            }
        });
        //数量最少为 1，要去掉商品用“管理”里的删除
        minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At a count of 1 the button does nothing and no request is sent.
                if (goodsBean.getGoods_sum() > 1) {
                    changeNum(URLConstance.SHOPPING_CART_NUM_DEL, goodsBean, numTv, -1);
                }
            }
        });
    }

    /**
     * 购物车商品数量加一或减一，服务器成功后再改本地数量并通知页面重算总价
     */
    private void changeNum(String url, final ShopCartBean.GoodsBean goodsBean, final TextView numTv, final int change) {
        // Sends the cart row id, not goods_id. The local count changes only after the server
        // answers with status 1. Example: count 2 with change -1 becomes 1. Any other status shows
        // the server's message, and unparseable JSON is only logged.
        OkGo.<String>post(url)
                .params("uid", userId)
                .params("shoppingid", goodsBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                goodsBean.setGoods_sum(goodsBean.getGoods_sum() + change);
                                numTv.setText("" + goodsBean.getGoods_sum());
                                // A count change does not call onItemSelectChanged. The total is
                                // redone by the screen's ShopPriceEventBus subscriber instead.
                                EventBus.getDefault().post(new ShopPriceEventBus(1));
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
     * Holds the shop-level views of a row. The goods views are built again on every bind, so the
     * holder does not keep them.
     */
    class ViewHolder {
        CheckBox shopCheck;
        TextView shopName;
        LinearLayout goodsLl;

        ViewHolder(View view) {
            shopCheck = (CheckBox) view.findViewById(R.id.item_shopping_cart_shop_check);
            shopName = (TextView) view.findViewById(R.id.item_shopping_cart_shop_name);
            goodsLl = (LinearLayout) view.findViewById(R.id.item_shopping_cart_goods_ll);
        }
    }
}
