package com.example.jack.kuaiyou.me.bean;

/**
 * Posted by MySignActivity with the new signature.
 */
public class ChangeSignEventBus {
    private String sign;

    public ChangeSignEventBus(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
