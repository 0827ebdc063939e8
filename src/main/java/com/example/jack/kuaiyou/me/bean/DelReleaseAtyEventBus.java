/*
 * Carries one int status from the constructor or setter; the no-argument constructor leaves that
 * status at 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class DelReleaseAtyEventBus {
    private int status;

    public DelReleaseAtyEventBus(int status) {
        this.status = status;
    }

    public DelReleaseAtyEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
