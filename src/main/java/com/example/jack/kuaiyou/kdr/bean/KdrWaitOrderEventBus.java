/*
 * Carries one int status; KdrWaitFragment's subscriber reloads page 1 of its order list only when
 * the status equals 1.
 */
package com.example.jack.kuaiyou.kdr.bean;

public class KdrWaitOrderEventBus {

    private int status;

    public KdrWaitOrderEventBus(int status) {
        this.status = status;
    }

    public KdrWaitOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
