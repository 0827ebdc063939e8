package com.example.jack.kuaiyou.me.bean;

/**
 * Posted by ChangeTagActivity with the new second service tag.
 */
public class TagTwoEventBus {
    private String tag;

    public TagTwoEventBus(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
