package com.example.jack.kuaiyou.goods.bean;

/**
 * Posted when a cart row changed; status 1 makes the cart screen recompute its total.
 */
public class ShopPriceEventBus {
    private int status;

    public ShopPriceEventBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
