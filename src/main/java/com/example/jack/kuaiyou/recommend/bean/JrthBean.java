package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods of 今日特惠 (goodslist of MAIN_JRTH) or of a shop activity (activitylist goods).
 */
public class JrthBean {
    private int id;//商品编号
    private String goods_name;//商品名称
    private String goods_img;//商品图片

    /**
     * A missing key gives "" for text and 0 for the id.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.goods_name = object.optString("goods_name");
        this.goods_img = object.optString("goods_img");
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
}
