/*
 * Wraps one int status, given by the constructor or setter; without an argument the status stays
 * 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 上架所有商品
 */

public class AllSjGoodsEventBus {
    private int status;

    public AllSjGoodsEventBus(int status) {
        this.status = status;
    }

    public AllSjGoodsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
