package com.example.jack.kuaiyou.search.bean;

import org.json.JSONObject;

/**
 * One topic found by MAIN_SEARCH ("topiclist"); only its text is shown.
 */
public class HomeTopicBean {
    private String content;//话题内容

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
