package com.example.jack.kuaiyou.square.bean;

import org.json.JSONObject;

/**
 * One line of the Q&A marquee ("carousel" of SQUARE_QA_LIST).
 */
public class QaBannerBean {
    private String content;//轮播内容

    /**
     * A missing key gives "".
     */
    public void pareJSON(JSONObject object){
        this.content = object.optString("content");
    }

    public String getContent() {
        return content;
    }
}
