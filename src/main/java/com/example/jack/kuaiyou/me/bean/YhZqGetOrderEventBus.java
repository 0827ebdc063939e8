/*
 * Carries one int status as an event object; the no-argument constructor leaves it 0 until
 * setStatus is called.
 */
package com.example.jack.kuaiyou.me.bean;

public class YhZqGetOrderEventBus {
    private int status;

    public YhZqGetOrderEventBus(int status) {
        this.status = status;
    }

    public YhZqGetOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
