package com.example.jack.kuaiyou.square.bean;

import org.json.JSONObject;

/**
 * One tab title of the square (SQUARE_TYPE).
 */
public class SquareTabBean {
    private String tabName;//分类名称

    /**
     * A missing key gives "".
     */
    public void pareJSON(JSONObject object){
        this.tabName = object.optString("names");
    }

    public String getTabName() {
        return tabName;
    }
}
