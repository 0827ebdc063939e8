package com.example.jack.kuaiyou.search.bean;

import org.json.JSONObject;

/**
 * One shop found by MAIN_SEARCH ("merchantlist").
 */
public class HomeShopBean {
    private String merchant;//店铺名称
    private String avatar;//店铺头像

    /**
     * A missing key gives "".
     */
    public void pareJSON(JSONObject object){
        this.merchant = object.optString("merchant");
        this.avatar = object.optString("avatar");
    }

    public String getMerchant() {
        return merchant;
    }

    public String getAvatar() {
        return avatar;
    }
}
