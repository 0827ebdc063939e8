/*
 * Builds goods rows inside a caller-supplied LinearLayout. Each method walks a list of order,
 * cart, merchant, activity or refund beans and inflates one layout per item. It appends that row
 * to the container and fills the name, a Glide-loaded image, the price and, in most layouts, the
 * specification and count. The methods only append and never clear the container, so calling one
 * twice on the same layout shows every item twice. A null or empty list leaves the container
 * unchanged. The variants differ in the layout used, the price and count prefixes, and whether a
 * row reacts to clicks.
 */
package com.example.jack.kuaiyou.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.goods.bean.ShopCartBean;
import com.example.jack.kuaiyou.me.bean.OrderBean;
import com.example.jack.kuaiyou.me.bean.OrderDetailsBean;
import com.example.jack.kuaiyou.me.bean.OutRefundBean;
import com.example.jack.kuaiyou.me.bean.ReleaseAtyBean;
import com.example.jack.kuaiyou.me.bean.SjGetOrderBean;
import com.example.jack.kuaiyou.news.bean.SjjdBean;

import java.util.List;

public class CommonViewsUtils {
    /**
     * Uses include_goods rows with the price prefixed by "¥" and the count by "x": a price of 12.5
     * and a goods_sum of 3 show "¥12.5" and "x3". Context is final because each row's click
     * listener captures it.
     */
    public static void addGoodsInfo(String type, String orderId, final Context context, List<OrderBean.GoodslistBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The row is inflated with no parent, so the layout_* attributes of the layout's
                // root are dropped. The row then takes the LinearLayout's default layout params
                // when addView runs.
                View goodsView = View.inflate(context, R.layout.include_goods, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.goods_image);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.good_name);
                //商品现价
                TextView moneyTv = goodsView.findViewById(R.id.real_price);
                //商品规格（重量）
                TextView weight = goodsView.findViewById(R.id.weight);
                //商品数量
                TextView num_tv = goodsView.findViewById(R.id.count);
                //赋值
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                goodsNameTv.setText(goodsName);
                moneyTv.setText("¥" + list.get(i).getPrice());
                weight.setText(list.get(i).getSpecification());
                num_tv.setText("x" + list.get(i).getGoods_sum());

                // The loop index is copied into an effectively final local so the anonymous
                // listener can capture it, and each row keeps its own position.
                int finalI = i;
                goodsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast shows the zero-based position of the tapped row in the list.
                        Toast.makeText(context, "item的位置pos：" + finalI, Toast.LENGTH_SHORT).show();
                    }
                });


            }
        }
    }

    /**
     * Fills include_jiesuan_goods rows for a list of cart goods. Unlike the order rows, the price
     * here is shown without a currency prefix.
     */
    public static void addJieSuanGoodsInfo(Context context, List<ShopCartBean.GoodsBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View goodsView = View.inflate(context, R.layout.include_jiesuan_goods, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.goods_image);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.good_name);
                //商品现价
                TextView moneyTv = goodsView.findViewById(R.id.money);
                //商品规格（重量）
                TextView weight = goodsView.findViewById(R.id.weight);
                //商品数量
                TextView num_tv = goodsView.findViewById(R.id.count);
                //赋值
                goodsNameTv.setText(goodsName);
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                // Appending "" turns the price into a String, so the CharSequence overload of
                // setText is used whatever numeric type getPrice returns.
                moneyTv.setText(list.get(i).getPrice() + "");
                weight.setText(list.get(i).getSpecification());
                num_tv.setText("x" + list.get(i).getGoods_sum());

            }
        }
    }

    /**
     * Same row layout and formatting as addGoodsInfo, but for order-detail goods and with no click
     * listener.
     */
    public static void addDetailsGoodsInfo(Context context, List<OrderDetailsBean.GoodslistBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View goodsView = View.inflate(context, R.layout.include_goods, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.goods_image);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.good_name);
                //商品现价
                TextView moneyTv = goodsView.findViewById(R.id.real_price);
                //商品规格（重量）
                TextView weight = goodsView.findViewById(R.id.weight);
                //商品数量
                TextView num_tv = goodsView.findViewById(R.id.count);
                //赋值
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                goodsNameTv.setText(goodsName);
                moneyTv.setText("¥" + list.get(i).getPrice());
                weight.setText(list.get(i).getSpecification());
                num_tv.setText("x" + list.get(i).getGoods_sum());
            }
        }
    }

    /**
     * Uses include_sjjd_goods rows, which have no specification field. The price shows as "¥ "
     * plus the amount (with a space) and the count after the "购买数量：" label, so a price of 8 and a
     * sum of 2 give "¥ 8" and "购买数量：2".
     */
    public static void addJieDanGoodsInfo(Context context, List<SjjdBean.GoodsBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(context, R.layout.include_sjjd_goods, null);
                ll_container.addView(view);

                //接单商品名
                String name = list.get(i).getGoods_name();
                //接单商品图片
                ImageView sjjd_spImg = view.findViewById(R.id.item_sjjd_goods_img);
                //接单商品名称
                TextView sjjd_spName = view.findViewById(R.id.item_sjjd_sjjd_goods_name_tv);
                //接单商品金额
                TextView sjjd_spMoney = view.findViewById(R.id.item_sjjd_goods_money_tv);
                //接单商品数量
                TextView sjjd_spNum = view.findViewById(R.id.item_sjjd_goods_num_tv);
                //赋值
                sjjd_spName.setText(name);
                Glide.with(context).load(list.get(i).getGoods_img()).into(sjjd_spImg);
                sjjd_spMoney.setText("¥ " + list.get(i).getPrice() + "");
                sjjd_spNum.setText("购买数量：" + list.get(i).getGoods_sum());
            }
        }
    }


    /**
     * Same layout and formatting as addGoodsInfo, but for SjGetOrderBean goods and with no click
     * listener.
     */
    public static void addSjGetGoodsInfo(String type, String orderId, final Context context, List<SjGetOrderBean.GoodslistBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View goodsView = View.inflate(context, R.layout.include_goods, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.goods_image);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.good_name);
                //商品现价
                TextView moneyTv = goodsView.findViewById(R.id.real_price);
                //商品规格（重量）
                TextView weight = goodsView.findViewById(R.id.weight);
                //商品数量
                TextView num_tv = goodsView.findViewById(R.id.count);
                //赋值
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                goodsNameTv.setText(goodsName);
                moneyTv.setText("¥" + list.get(i).getPrice());
                weight.setText(list.get(i).getSpecification());
                num_tv.setText("x" + list.get(i).getGoods_sum());
            }
        }
    }

    /**
     * Fills item_aty_good rows that show the original price, the activity price and a discount,
     * but no specification or count.
     */
    public static void addAtyGoodsInfo(Context context, List<ReleaseAtyBean.GoodslistBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View goodsView = View.inflate(context, R.layout.item_aty_good, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.item_aty_manage_goods_img);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.item_aty_manage_goods_name);
                //商品原价
                TextView moneyTv = goodsView.findViewById(R.id.item_aty_manage_yj);
                // The current price, set from the activity price rather than the original price.
                TextView xjTv = goodsView.findViewById(R.id.item_aty_manage_xj);
                //商品折扣
                TextView discount = goodsView.findViewById(R.id.item_aty_manage_discount);
                //赋值
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                goodsNameTv.setText(goodsName);
                moneyTv.setText("原价： ¥" + list.get(i).getPrice());
                xjTv.setText("¥" + list.get(i).getActivity_price());
                // The discount value is shown as-is with a percent sign appended, so 80 becomes
                // "80%".
                discount.setText(list.get(i).getDiscount() + "%");

            }
        }
    }

    /**
     * Same layout, formatting and position-toast click listener as addGoodsInfo, but for refund
     * goods.
     */
    public static void addRefundGoodsInfo(Context context, List<OutRefundBean.GoodslistBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View goodsView = View.inflate(context, R.layout.include_goods, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.goods_image);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.good_name);
                //商品现价
                TextView moneyTv = goodsView.findViewById(R.id.real_price);
                //商品规格（重量）
                TextView weight = goodsView.findViewById(R.id.weight);
                //商品数量
                TextView num_tv = goodsView.findViewById(R.id.count);
                //赋值
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                goodsNameTv.setText(goodsName);
                moneyTv.setText("¥" + list.get(i).getPrice());
                weight.setText(list.get(i).getSpecification());
                num_tv.setText("x" + list.get(i).getGoods_sum());

                // Copies the index for the listener, as in addGoodsInfo.
                int finalI = i;
                goodsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "item的位置pos：" + finalI, Toast.LENGTH_SHORT).show();
                    }
                });


            }
        }
    }

    /**
     * Takes the same refund bean type and layout as addRefundGoodsInfo but attaches no click
     * listener.
     */
    public static void addSjGetRefundGoodsInfo(Context context, List<OutRefundBean.GoodslistBean> list, LinearLayout ll_container) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View goodsView = View.inflate(context, R.layout.include_goods, null);
                ll_container.addView(goodsView);

                //商品名
                String goodsName = list.get(i).getGoods_name();
                //商品图片
                ImageView goodsImg = goodsView.findViewById(R.id.goods_image);
                //商品名称
                TextView goodsNameTv = goodsView.findViewById(R.id.good_name);
                //商品现价
                TextView moneyTv = goodsView.findViewById(R.id.real_price);
                //商品规格（重量）
                TextView weight = goodsView.findViewById(R.id.weight);
                //商品数量
                TextView num_tv = goodsView.findViewById(R.id.count);
                //赋值
                Glide.with(context).load(list.get(i).getGoods_img()).into(goodsImg);
                goodsNameTv.setText(goodsName);
                moneyTv.setText("¥" + list.get(i).getPrice());
                weight.setText(list.get(i).getSpecification());
                num_tv.setText("x" + list.get(i).getGoods_sum());


            }
        }
    }
}
