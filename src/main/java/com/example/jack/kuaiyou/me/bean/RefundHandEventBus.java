/*
 * Carries one int status for this notice; without a constructor argument or a setStatus call,
 * status stays 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 退单成功通知
 */
public class RefundHandEventBus {
    private int status;

    public RefundHandEventBus(int status) {
        this.status = status;
    }

    public RefundHandEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
