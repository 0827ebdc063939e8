/*
 * Carries one mutable int status as an event object; the no-argument constructor leaves the status
 * at 0.
 */
package com.example.jack.kuaiyou.kdr.bean;

public class KdrDelAddressEventBus {

    private int status;

    public KdrDelAddressEventBus(int status) {
        this.status = status;
    }

    public KdrDelAddressEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
