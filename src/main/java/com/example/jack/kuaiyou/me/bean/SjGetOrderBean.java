/*
 * Holds one order a merchant received, parsed from a JSONObject. pareJSON copies the scalar fields
 * with the opt getters, then builds goodslist by giving each element of the "goodslist" array to a
 * new nested GoodslistBean, whose own pareJSON reads the fields of one good. The getters return
 * what the last pareJSON call stored; before any call the fields keep Java defaults (0 and null).
 */
package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order a merchant received, with the buyer's name and avatar and the ordered goods.
 * merchant_errand: 1 配送, 2 自取. Prices stay as the strings sent.
 */
public class SjGetOrderBean {

    private int id;
    /**
     * type and status are stored as sent; a missing key reads as 0, and the class gives that no
     * special meaning.
     */
    private int type;
    private int status;
    private int merchant_errand;
    private String sum_price;
    private String actual_price;
    private String errand_price;
    private String username;//下单人昵称
    private String userimg;//下单人头像
    /**
     * Never null after pareJSON, only possibly empty.
     */
    private List<GoodslistBean> goodslist;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        type = data.optInt("type");
        status = data.optInt("status");
        merchant_errand = data.optInt("merchant_errand");
        sum_price = data.optString("sum_price");
        actual_price = data.optString("actual_price");
        errand_price = data.optString("errand_price");
        username = data.optString("username");
        userimg = data.optString("userimg");
        // A fresh list is made on every call, so parsing the same bean twice replaces the goods
        // rather than appending to them.
        goodslist = new ArrayList<>();
        JSONArray goodsArray = data.optJSONArray("goodslist");
        if (goodsArray == null) {
            // A missing or non-array "goodslist" ends parsing here with the empty list; every
            // scalar field is already set by this point.
            return;
        }
        // Goods keep the array's order, index 0 first.
        for (int i = 0; i < goodsArray.length(); i++) {
            GoodslistBean bean = new GoodslistBean();
            bean.pareJSON(goodsArray.optJSONObject(i));
            goodslist.add(bean);
        }
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getMerchant_errand() {
        return merchant_errand;
    }

    public String getSum_price() {
        return sum_price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getErrand_price() {
        return errand_price;
    }

    public String getUsername() {
        return username;
    }

    public String getUserimg() {
        return userimg;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    /**
     * One ordered good.
     */
    public static class GoodslistBean {

        private String goods_name;
        private String goods_img;
        private String price;
        private String specification;
        /**
         * goods_sum is the only number in a good; optInt gives 0 when the key is missing or not
         * numeric, while the other four fields fall back to an empty string.
         */
        private int goods_sum;

        public void pareJSON(JSONObject data) {
            goods_name = data.optString("goods_name");
            goods_img = data.optString("goods_img");
            price = data.optString("price");
            specification = data.optString("specification");
            goods_sum = data.optInt("goods_sum");
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getPrice() {
            return price;
        }

        public String getSpecification() {
            return specification;
        }

        public int getGoods_sum() {
            return goods_sum;
        }
    }
}
