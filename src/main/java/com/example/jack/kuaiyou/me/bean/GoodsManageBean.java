package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * One of the merchant's goods in goods management. status: 1 上架, 0 下架.
 */
public class GoodsManageBean {

    private int id;
    private String goods_name;
    private String goods_img;
    private String goods_unit;//每份重量（克），数字字符串
    private String price;
    private int status;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        goods_name = data.optString("goods_name");
        goods_img = data.optString("goods_img");
        goods_unit = data.optString("goods_unit");
        price = data.optString("price");
        status = data.optInt("status");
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

    public int getStatus() {
        return status;
    }
}
