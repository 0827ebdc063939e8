package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One goods type of the fresh-produce mall (SQZB_TYPE_LIST): name and icon.
 */
public class SqzbTypeBean {
    private int id;//类型编号
    private String typename;//类型名称
    private String imgurl;//类型图标

    /**
     * A missing key gives "" for text and 0 for the id.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.typename = object.optString("typename");
        this.imgurl = object.optString("imgurl");
    }

    public int getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    public String getImgurl() {
        return imgurl;
    }
}
