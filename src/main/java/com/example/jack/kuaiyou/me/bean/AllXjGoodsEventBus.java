/*
 * Stores one int status set through the constructor or setter; the no-argument constructor keeps
 * it at 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 下架所有商品
 */

public class AllXjGoodsEventBus {
    private int status;

    public AllXjGoodsEventBus(int status) {
        this.status = status;
    }

    public AllXjGoodsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
