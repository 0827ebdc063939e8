package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

/**
 * One fan from NEWS_FANS_LIST. Filled by pareJSON from one list object.
 */
public class FansBean {
    private int id;//粉丝的用户编号
    private String nickname;//粉丝昵称
    private String avatar;//粉丝头像
    private String createtime;//关注时间
    private int status;//是否已回关 0 未关注 1 已关注

    /**
     * A missing key gives "" for text and 0 for numbers, and a null argument throws
     * NullPointerException.
     */
    public void pareJSON(JSONObject jsonObject){
        this.id = jsonObject.optInt("id");
        this.nickname = jsonObject.optString("nickname");
        this.avatar = jsonObject.optString("avatar");
        this.createtime = jsonObject.optString("createtime");
        this.status = jsonObject.optInt("status");
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
