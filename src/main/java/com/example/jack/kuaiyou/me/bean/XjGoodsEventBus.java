/*
 * Wraps a single int status for an event; the empty constructor keeps it at 0 until set.
 */
package com.example.jack.kuaiyou.me.bean;

public class XjGoodsEventBus {
    private int status;
    public XjGoodsEventBus(int status){
        this.status = status;
    }
    public XjGoodsEventBus() {
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
