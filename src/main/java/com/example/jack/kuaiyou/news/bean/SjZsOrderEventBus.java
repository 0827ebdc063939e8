/*
 * Carries a single int status, set at construction or via setStatus; with no argument it stays 0.
 */
package com.example.jack.kuaiyou.news.bean;

public class SjZsOrderEventBus {

    public SjZsOrderEventBus(int status) {
        this.status = status;
    }
    public SjZsOrderEventBus() {

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;


}
