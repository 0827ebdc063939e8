/*
 * Stores a single int status, passed to the constructor or setter; with no argument it stays at 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 删除家政订单
 */

public class DelJzOrderEventBus {
    private int status;

    public DelJzOrderEventBus(int status) {
        this.status = status;
    }

    public DelJzOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
