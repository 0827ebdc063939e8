package com.example.jack.kuaiyou.me.bean;

/**
 * Posted after the WeChat authorisation for binding the account, with the WeChat user's openid,
 * nickname, avatar url and unionid.
 */
public class WxBandEventBus {
    private String openId;
    private String name;
    private String headUrl;
    private String unionid;

    public WxBandEventBus(String openId, String name, String headUrl, String unionid) {
        this.openId = openId;
        this.name = name;
        this.headUrl = headUrl;
        this.unionid = unionid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUnionid() {
        return unionid;
    }
}
