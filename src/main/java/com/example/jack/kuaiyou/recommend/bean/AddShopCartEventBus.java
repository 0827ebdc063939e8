package com.example.jack.kuaiyou.recommend.bean;

/**
 * Posted when one piece of a goods was added to the cart; price is that goods' unit price, added
 * to the shown total.
 */
public class AddShopCartEventBus {

    public AddShopCartEventBus(int status, String price) {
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
