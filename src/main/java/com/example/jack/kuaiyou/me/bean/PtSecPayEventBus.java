/*
 * Holds one int status for an event; created empty, status is 0 until setStatus assigns a value.
 */
package com.example.jack.kuaiyou.me.bean;

public class PtSecPayEventBus {
    private int status;

    public PtSecPayEventBus(int status) {
        this.status = status;
    }

    public PtSecPayEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
