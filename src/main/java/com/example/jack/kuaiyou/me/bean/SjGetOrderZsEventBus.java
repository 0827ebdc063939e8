/*
 * Event holder for one int status; building it without an argument leaves status 0 until setStatus
 * runs.
 */
package com.example.jack.kuaiyou.me.bean;

public class SjGetOrderZsEventBus {
    private int status;

    public SjGetOrderZsEventBus(int status) {
        this.status = status;
    }

    public SjGetOrderZsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
