/*
 * Wraps a single int status to pass as an event object; the no-argument constructor leaves status
 * at 0 until setStatus.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 平台完成订单
 */

public class PtFinishOrderEventBus {
    private int status;

    public PtFinishOrderEventBus(int status) {
        this.status = status;
    }

    public PtFinishOrderEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
