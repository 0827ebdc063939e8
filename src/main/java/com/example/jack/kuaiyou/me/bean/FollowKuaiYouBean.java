package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * A followed user in the follow list: id, nickname and avatar.
 */
public class FollowKuaiYouBean {

    private int id;//被关注用户id
    private String nickname;
    private String avatar;

    /**
     * data must not be null. A missing key gives 0 for id and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        nickname = data.optString("nickname");
        avatar = data.optString("avatar");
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
}
