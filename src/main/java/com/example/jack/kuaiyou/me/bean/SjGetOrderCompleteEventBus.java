/*
 * Wraps one int status as an event object; the empty constructor leaves it 0 until setStatus is
 * called.
 */
package com.example.jack.kuaiyou.me.bean;

public class SjGetOrderCompleteEventBus {
    private int status;

    public SjGetOrderCompleteEventBus(int status) {
        this.status = status;
    }

    public SjGetOrderCompleteEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
