/*
 * Holds one int status to send as an event; the empty constructor leaves it at 0 until changed.
 */
package com.example.jack.kuaiyou.me.bean;

public class RefundEventBus {
    private int status;

    public RefundEventBus(int status) {
        this.status = status;
    }

    public RefundEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
