/*
 * Carries a single int status from the constructor or setter; building it without arguments leaves
 * it at 0.
 */
package com.example.jack.kuaiyou.me.bean;

public class ChangeUserInfoEventBus {
    private int status;

    public ChangeUserInfoEventBus(int status) {
        this.status = status;
    }

    public ChangeUserInfoEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
