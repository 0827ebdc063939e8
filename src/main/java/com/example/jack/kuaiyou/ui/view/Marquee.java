/*
 * Plain holder for one MarqueeView row; startWithList reads the image address, title and time from
 * each instance. Fields stay null until set, and nothing here checks them.
 */
package com.example.jack.kuaiyou.ui.view;

/**
 * MarqueeView 滚动的一条：头像地址、标题、时间。
 */
public class Marquee {
    private String imgUrl;
    private String title;
    private String time;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
