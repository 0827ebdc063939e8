/*
 * Carries one int status value as an event; constructing it without arguments leaves status at 0
 * until setStatus.
 */
package com.example.jack.kuaiyou.me.bean;

public class PtsdOrderUserEventBus {
    private int status;

    public PtsdOrderUserEventBus(int status) {
        this.status = status;
    }

    public PtsdOrderUserEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
