package com.example.jack.kuaiyou.search.bean;

import org.json.JSONObject;

/**
 * One second-hand post found by MAIN_SEARCH ("secondlist"): its text and one picture.
 */
public class HomeEsBean {
    private String content;//二手内容
    private String imgurl;//图片，没有图片时为空

    /**
     * A missing key gives "", which hides the picture.
     */
    public void pareJSON(JSONObject object){
        this.content = object.optString("content");
        this.imgurl = object.optString("imgurl");
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }
}
