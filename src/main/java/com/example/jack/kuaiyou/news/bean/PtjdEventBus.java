/*
 * Wraps a single int status, supplied to the constructor or setStatus; the no-arg constructor
 * leaves it at 0.
 */
package com.example.jack.kuaiyou.news.bean;

public class PtjdEventBus {

    public PtjdEventBus(int status) {
        this.status = status;
    }
    public PtjdEventBus() {

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;
}
