package com.example.jack.kuaiyou.recommend.bean;

/**
 * Posted when one piece of a goods was taken off the cart; price is that goods' unit price, taken
 * off the shown total.
 */
public class DelShopCartEventBus {

    public DelShopCartEventBus(int status, String price) {
        this.status = status;
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    private int status;
    private String price;
}
