package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

/**
 * One housekeeper of HUSBANDRY_LIST, for 日常清洁 and 深层清洁 alike.
 */
public class QJBean {
    private int id;//家政人员编号
    private String realname;//姓名
    private String avatar;//头像
    private int age;//年龄
    private int sex;//性别 1 男

    /**
     * A missing key gives "" for text and 0 for numbers.
     */
    public void pareJSON(JSONObject object){
        this.id = object.optInt("id");
        this.realname = object.optString("realname");
        this.avatar = object.optString("avatar");
        this.age = object.optInt("age");
        this.sex = object.optInt("sex");
    }

    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }
}
