/*
 * Holds one int status, passed to the constructor or to setStatus; the no-arg constructor leaves
 * status at 0.
 */
package com.example.jack.kuaiyou.news.bean;

public class SjZsCompleteOrderEventBus {

    public SjZsCompleteOrderEventBus(int status) {
        this.status = status;
    }
    public SjZsCompleteOrderEventBus() {

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;
}
