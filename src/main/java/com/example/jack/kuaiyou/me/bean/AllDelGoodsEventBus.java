/*
 * Holds a single int status from the constructor or setter; the no-argument constructor leaves it
 * at 0.
 */
package com.example.jack.kuaiyou.me.bean;

/**
 * 删除所有商品
 */

public class AllDelGoodsEventBus {
    private int status;

    public AllDelGoodsEventBus(int status) {
        this.status = status;
    }

    public AllDelGoodsEventBus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
