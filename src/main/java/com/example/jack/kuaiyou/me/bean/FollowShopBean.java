package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * A followed shop in the follow list: its name and avatar.
 */
public class FollowShopBean {

    private String merchant;//商家名称
    private String avatar;

    /**
     * data must not be null. A missing key gives "".
     */
    public void pareJSON(JSONObject data) {
        merchant = data.optString("merchant");
        avatar = data.optString("avatar");
    }

    public String getMerchant() {
        return merchant;
    }

    public String getAvatar() {
        return avatar;
    }
}
