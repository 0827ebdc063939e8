/*
 * Wraps one int status set by the constructor or setter; the no-argument constructor leaves the
 * status 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 删除商品
 */

public class DelGoodsEventBus {
    private int status;

    public DelGoodsEventBus(int status) {
        this.status = status;
    }

    public DelGoodsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
