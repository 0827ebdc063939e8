/*
 * Event object holding a single int status, supplied through the constructor or setStatus, and 0
 * when neither is used.
 */
package com.example.jack.kuaiyou.me.bean;

public class RefreshOrderEventBus {
    private int status;

    public RefreshOrderEventBus(int status) {
        this.status = status;
    }

    public RefreshOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
