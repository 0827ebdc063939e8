package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

/**
 * One notice from NEWS_NOTICE. The service_ fields name the sender shown in the row.
 */
public class NewNoticeBean {
    private String createtime;//通知时间
    private String content;//通知内容
    private String service_name;//发送方名称
    private String service_avatar;//发送方头像

    /**
     * A missing key gives "", and a null argument throws NullPointerException.
     */
    public void pareJSON(JSONObject jsonObject){
        this.createtime = jsonObject.optString("createtime");
        this.content = jsonObject.optString("content");
        this.service_name = jsonObject.optString("service_name");
        this.service_avatar = jsonObject.optString("service_avatar");
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getService_name() {
        return service_name;
    }

    public String getService_avatar() {
        return service_avatar;
    }
}
