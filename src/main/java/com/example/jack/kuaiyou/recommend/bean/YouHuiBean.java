package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods of the 特惠专区 section ("discountlist" of SQZB_TYPE_HOME), shown by its activity
 * name and activity price.
 */
public class YouHuiBean {
    private int id;//商品编号
    private String goods_img;//商品图片
    private String activity_name;//活动名称
    private String activity_price;//活动价格

    /**
     * A missing key gives "" for text and 0 for the id.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.goods_img = object.optString("goods_img");
        this.activity_name = object.optString("activity_name");
        this.activity_price = object.optString("activity_price");
    }

    public int getId() {
        return id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_price() {
        return activity_price;
    }
}
