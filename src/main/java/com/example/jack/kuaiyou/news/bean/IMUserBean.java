package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

/**
 * One chat partner from IM_LIST. The IM id of the partner is userid + "ky".
 */
public class IMUserBean {
    private int userid;//对方用户编号
    private String nickname;//对方昵称
    private String avatar;//对方头像
    private String createtime;//建立联系的时间

    /**
     * A missing key gives "" for text and 0 for numbers, and a null argument throws
     * NullPointerException.
     */
    public void pareJSON(JSONObject jsonObject){
        this.userid = jsonObject.optInt("userid");
        this.nickname = jsonObject.optString("nickname");
        this.avatar = jsonObject.optString("avatar");
        this.createtime = jsonObject.optString("createtime");
    }

    public int getUserid() {
        return userid;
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
}
