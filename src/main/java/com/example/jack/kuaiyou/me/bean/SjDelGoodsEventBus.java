/*
 * Event object with a single int status, 0 by default, set through the constructor or setStatus.
 */
package com.example.jack.kuaiyou.me.bean;

public class SjDelGoodsEventBus {
    private int status;

    public SjDelGoodsEventBus(int status) {
        this.status = status;
    }

    public SjDelGoodsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
