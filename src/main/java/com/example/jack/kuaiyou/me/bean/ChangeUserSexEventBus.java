package com.example.jack.kuaiyou.me.bean;

/**
 * Posted by ChangeSexActivity with the chosen sex: 1 男, 2 女.
 */
public class ChangeUserSexEventBus {
    private int sex;

    public ChangeUserSexEventBus(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }
}
