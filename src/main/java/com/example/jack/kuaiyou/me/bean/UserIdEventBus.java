/*
 * Carries one int userId as an event object; the no-argument constructor leaves userId at 0 until
 * setUserId.
 */
package com.example.jack.kuaiyou.me.bean;

public class UserIdEventBus {
    private int userId;

    public UserIdEventBus(int userId) {
        this.userId = userId;
    }

    public UserIdEventBus() {

    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
