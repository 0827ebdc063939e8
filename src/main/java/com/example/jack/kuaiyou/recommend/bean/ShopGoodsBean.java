package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods of a shop (SHOP_GOOD_IFNO), with how many of it the user has in the cart.
 */
public class ShopGoodsBean {
    private int id;//商品编号
    private String goods_name;//商品名称
    private String goods_img;//商品图片
    private String goods_unit;//每份的克数
    private String price;//价格
    private String sales_sum;//月销量
    private int sum;//购物车中的数量

    /**
     * A missing key gives "" for text and 0 for numbers, so a goods not in the cart has sum 0.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.goods_name = object.optString("goods_name");
        this.goods_img = object.optString("goods_img");
        this.goods_unit = object.optString("goods_unit");
        this.price = object.optString("price");
        this.sales_sum = object.optString("sales_sum");
        this.sum = object.optInt("sum");
    }

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public String getPrice() {
        return price;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
