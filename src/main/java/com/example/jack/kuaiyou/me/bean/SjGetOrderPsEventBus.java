/*
 * Carries a single int status for an event, set by the constructor or setStatus, otherwise left at
 * 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class SjGetOrderPsEventBus {
    private int status;

    public SjGetOrderPsEventBus(int status) {
        this.status = status;
    }

    public SjGetOrderPsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
