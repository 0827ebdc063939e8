/*
 * Event object with one mutable int status; the no-argument constructor gives status 0 until it is
 * set.
 */
package com.example.jack.kuaiyou.me.bean;

public class PtSjGetSdEventBus {
    private int status;

    public PtSjGetSdEventBus(int status) {
        this.status = status;
    }

    public PtSjGetSdEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
