package com.example.jack.kuaiyou.square.bean;

/**
 * Posted after a square post or user was blocked; subscribers reload their list when status is 1.
 */
public class RefrashEventBus {

    public RefrashEventBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    private int status;
}
