package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods of the 优享专区 section ("hotlist" of SQZB_TYPE_HOME).
 */
public class SpecialAreaBean {
    private int id;//商品编号
    private String goods_name;//商品名称
    private String goods_img;//商品图片
    private String price;//价格

    /**
     * A missing key gives "" for text and 0 for the id.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.goods_name = object.optString("goods_name");
        this.goods_img = object.optString("goods_img");
        this.price = object.optString("price");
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
}
