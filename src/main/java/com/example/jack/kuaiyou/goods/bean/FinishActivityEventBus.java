package com.example.jack.kuaiyou.goods.bean;

/**
 * Posted after a payment finished; the pay screens close themselves when status is 1.
 */
public class FinishActivityEventBus {
    private int status;

    public FinishActivityEventBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
