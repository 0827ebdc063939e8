package com.example.jack.kuaiyou.me.bean;

/**
 * Posted by ChangeTagActivity with the new first service tag.
 */
public class TagOneEventBus {
    private String tag;

    public TagOneEventBus(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
