package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One 日常清洁 service option of HUSBANDRY_RC: hours and price. checked is the tick in the grid,
 * not sent by the server, and starts false.
 */
public class RcQJDetailsBean {
    private int id;//选项编号
    private String content;//选项名称
    private String times;//时长(小时)
    private String price;//价格(元)
    private boolean checked;

    /**
     * A missing key gives "" for text and 0 for the id. checked is left as it was.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.content = object.optString("content");
        this.times = object.optString("times");
        this.price = object.optString("price");
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTimes() {
        return times;
    }

    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
