/*
 * Event object carrying one int status, given in the constructor or by setStatus; the empty
 * constructor leaves it 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class PtFinishSjOrderEventBus {
    private int status;

    public PtFinishSjOrderEventBus(int status) {
        this.status = status;
    }

    public PtFinishSjOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
