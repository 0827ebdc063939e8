package com.example.jack.kuaiyou.me.bean;

/**
 * Posted by ChangeNameActivity with the new nickname.
 */
public class ChangeUserNameEventBus {
    private String name;

    public ChangeUserNameEventBus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
