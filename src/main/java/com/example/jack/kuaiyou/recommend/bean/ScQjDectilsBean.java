package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One 深层清洁 option inside a group of HUSBANDRY_SC. checked is the tick in the grid, not sent by
 * the server, and starts false.
 */
public class ScQjDectilsBean {
    private int id;//选项编号
    private String content;//选项名称
    private String price;//价格(元)
    private boolean checked;

    /**
     * A missing key gives "" for text and 0 for the id. checked is left as it was.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.content = object.optString("content");
        this.price = object.optString("price");
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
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
