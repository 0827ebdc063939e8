/*
 * Carries one mutable int status as an event object; the no-argument constructor leaves the status
 * at 0.
 */
package com.example.jack.kuaiyou.kdr.bean;

public class KdrAddAddressEventBus {

    private int status;

    public KdrAddAddressEventBus(int status) {
        this.status = status;
    }

    public KdrAddAddressEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
