package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods of SQZB_TYPE_GOODS_LIST. Price, unit, distance and delivery time stay as the text the
 * server sends.
 */
public class SqzbTypeGoodBean {
    private int id;//商品编号
    private String goods_name;//商品名称
    private String goods_img;//商品图片
    private String price;//价格
    private String goods_unit;//每份的克数
    private String distance;//距离(公里)
    private String times;//最快到达(分钟)

    /**
     * A missing key gives "" for text and 0 for the id.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.goods_name = object.optString("goods_name");
        this.goods_img = object.optString("goods_img");
        this.price = object.optString("price");
        this.goods_unit = object.optString("goods_unit");
        this.distance = object.optString("distance");
        this.times = object.optString("times");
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

    public String getPrice() {
        return price;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public String getDistance() {
        return distance;
    }

    public String getTimes() {
        return times;
    }
}
