/*
 * Wraps a single int status given through the constructor or setter; without an argument it
 * remains 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 完成订单
 */

public class JzFinishOrderEventBus {
    private int status;

    public JzFinishOrderEventBus(int status) {
        this.status = status;
    }

    public JzFinishOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
