/*
 * Holds one int status given by the constructor or setter; the no-argument constructor leaves it
 * at 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class DelAddressEventBus {
    private int status;

    public DelAddressEventBus(int status) {
        this.status = status;
    }

    public DelAddressEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
