package com.example.jack.kuaiyou.recommend.bean;

/**
 * One shortcut of the home page: a name and a drawable resource id.
 */
public class TitleBean {
    private String name;
    private int imageId;

    public TitleBean(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
