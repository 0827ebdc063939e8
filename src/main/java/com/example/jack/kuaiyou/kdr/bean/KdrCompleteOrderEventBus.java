/*
 * Carries one int status; KdrCompleteFragemnt's subscriber reloads page 1 of its list only when
 * the status equals 1.
 */
package com.example.jack.kuaiyou.kdr.bean;

public class KdrCompleteOrderEventBus {

    private int status;

    public KdrCompleteOrderEventBus(int status) {
        this.status = status;
    }

    public KdrCompleteOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
