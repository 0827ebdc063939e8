package com.example.jack.kuaiyou.kdr.bean;

/**
 * A house type offered in the address picker, such as 电梯房 or 楼梯房.
 */
public class HouseTypeBean {

    private int id;
    private String name;

    public HouseTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The text the options picker shows for this entry.
     */
    public String getPickerViewText() {
        return name;
    }
}
