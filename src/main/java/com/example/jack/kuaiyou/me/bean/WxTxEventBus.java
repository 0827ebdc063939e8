package com.example.jack.kuaiyou.me.bean;

/**
 * Posted after the WeChat authorisation for withdrawals, with the account's openid and nickname.
 */
public class WxTxEventBus {
    private String openId;
    private String name;

    public WxTxEventBus(String openId, String name) {
        this.openId = openId;
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }
}
