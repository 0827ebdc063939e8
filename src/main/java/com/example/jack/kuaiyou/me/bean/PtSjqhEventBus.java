/*
 * Wraps one int status for an event; status defaults to 0 unless passed to the constructor or
 * setStatus.
 */
package com.example.jack.kuaiyou.me.bean;

public class PtSjqhEventBus {
    private int status;

    public PtSjqhEventBus(int status) {
        this.status = status;
    }

    public PtSjqhEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
