/*
 * Carries a single int status from the constructor or setter; constructing it without arguments
 * keeps it 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 删除优惠券
 */

public class DelCouponEventBus {
    private int status;

    public DelCouponEventBus(int status) {
        this.status = status;
    }

    public DelCouponEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
