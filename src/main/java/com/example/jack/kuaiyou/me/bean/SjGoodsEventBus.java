/*
 * Holds one int status as an event object, 0 unless given to the constructor or setStatus.
 */
package com.example.jack.kuaiyou.me.bean;

public class SjGoodsEventBus {
    private int status;

    public SjGoodsEventBus(int status) {
        this.status = status;
    }

    public SjGoodsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
