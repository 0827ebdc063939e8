/*
 * Carries a single int status as an event payload, set by the one-argument constructor or
 * setStatus, else 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class PtSjGetQhEventBus {
    private int status;

    public PtSjGetQhEventBus(int status) {
        this.status = status;
    }

    public PtSjGetQhEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
