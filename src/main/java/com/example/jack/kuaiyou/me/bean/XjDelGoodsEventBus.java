/*
 * Event object with one int status, set by the constructor or setStatus, and 0 when built empty.
 */
package com.example.jack.kuaiyou.me.bean;

public class XjDelGoodsEventBus {
    private int status;
    public XjDelGoodsEventBus(int status){
        this.status = status;
    }
    public XjDelGoodsEventBus() {
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
