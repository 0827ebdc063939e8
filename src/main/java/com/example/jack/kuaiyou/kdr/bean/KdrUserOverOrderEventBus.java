/*
 * Carries one mutable int status as an event object; when built without an argument, the status
 * stays 0.
 */
package com.example.jack.kuaiyou.kdr.bean;

public class KdrUserOverOrderEventBus {

    private int status;

    public KdrUserOverOrderEventBus(int status) {
        this.status = status;
    }

    public KdrUserOverOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
