/*
 * Carries one int status, set by the constructor or setter; the no-argument constructor leaves
 * status at 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class AddAddressEventBus {
    private int status;

    public AddAddressEventBus(int status) {
        this.status = status;
    }

    public AddAddressEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
