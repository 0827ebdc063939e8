/*
 * Holds one int status set by the constructor or setter; the no-argument constructor keeps it at
 * 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class EditAddressEventBus {
    private int status;

    public EditAddressEventBus(int status) {
        this.status = status;
    }

    public EditAddressEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
