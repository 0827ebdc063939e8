/*
 * Holds one shop entry read from a JSON object. pareJSON copies eight keys into the fields, and
 * plain getters and setters expose them.
 */
package com.example.jack.kuaiyou.recommend.bean;

import org.json.JSONObject;

public class ShopListBean {
    private int id;
    private String beginbusiness;
    private String endbusiness;
    private int business;
    private String merchant;
    private String avatar;
    /**
     * Grade and distance are kept as strings, so a numeric JSON value arrives in its text form
     * through optString.
     */
    private String grade;
    private String distance;

    /**
     * Fills every field from the object in place, so calling it again overwrites all eight values.
     * Each read uses an org.json opt method, so a missing or mistyped key never throws: the int
     * fields fall back to 0 and the string fields to an empty string. A null object throws
     * NullPointerException on the first call.
     */
    public void pareJSON(JSONObject object){
        this.id=object.optInt("id");
        this.beginbusiness=object.optString("beginbusiness");
        this.endbusiness=object.optString("endbusiness");
        this.merchant=object.optString("merchant");
        this.avatar=object.optString("avatar");
        this.grade=object.optString("grade");
        this.business=object.optInt("business");
        this.distance=object.optString("distance");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeginbusiness() {
        return beginbusiness;
    }

    public void setBeginbusiness(String beginbusiness) {
        this.beginbusiness = beginbusiness;
    }

    public String getEndbusiness() {
        return endbusiness;
    }

    public void setEndbusiness(String endbusiness) {
        this.endbusiness = endbusiness;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
