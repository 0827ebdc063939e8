package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods category of a shop (SHOP_GOOD_TYPE). select marks the chosen row on screen; it is not
 * sent by the server and starts false.
 */
public class ShopGoodTypeBean {
    private int id;//分类编号
    private String names;//分类名称
    private boolean select;

    /**
     * A missing key gives "" for the name and 0 for the id. select is left as it was.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.names = object.optString("names");
    }

    public int getId() {
        return id;
    }

    public String getNames() {
        return names;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
