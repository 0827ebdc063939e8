/*
 * Holds one order record parsed from a JSON object, including the name, avatar and id of the user
 * who sent it. The caller creates an instance, passes the order object to pareJSON, then reads
 * values through the getters; before that, strings are null and ints are 0. Unlike OutRefundBean,
 * it has no goods list and no nested type.
 */
package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * Plain mutable holder: each of its fields is overwritten on every pareJSON call and can also be
 * replaced through its setter.
 */
public class PtGetOrderBean {

    private int id;
    private String ordersn;
    private String createtime;
    private int type;
    private String begin_address;
    private String begin_phone;
    private String begin_realname;
    private String finish_realname;
    private String finish_address;
    private String finish_phone;
    private String weight;
    /**
     * The price fields keep the server text, for example "8.00", so no rounding happens here, and
     * an absent key gives an empty string that must not be parsed as a number.
     */
    private String press_price;
    private String price;
    private String actual_price;
    private String sum_price;
    private String errand_price;
    private int status;
    /**
     * Stored as text and read with optString, so a JSON number such as 2 arrives as "2"; compare
     * it with equals against a string, not as an int.
     */
    private String hyusbandry_type;
    private int merchant_errand;
    private String userimg;//发单人头像
    private String username;//发单人昵称
    private int userid;//发单人id

    /**
     * Fills every field from data with the opt accessors, so missing keys give an empty string or
     * 0 instead of an exception; data itself must not be null. Values are stored as they come,
     * with no check that, for example, sum_price matches price plus errand_price.
     */
    public void pareJSON(JSONObject data) {
        this.id = data.optInt("id");
        this.ordersn = data.optString("ordersn");
        this.createtime = data.optString("createtime");
        this.type = data.optInt("type");
        this.begin_address = data.optString("begin_address");
        this.begin_phone = data.optString("begin_phone");
        this.begin_realname = data.optString("begin_realname");
        this.finish_realname = data.optString("finish_realname");
        this.finish_address = data.optString("finish_address");
        this.finish_phone = data.optString("finish_phone");
        this.weight = data.optString("weight");
        this.press_price = data.optString("press_price");
        this.price = data.optString("price");
        this.actual_price = data.optString("actual_price");
        this.sum_price = data.optString("sum_price");
        this.errand_price = data.optString("errand_price");
        // optInt turns a missing or non-numeric status into 0, so 0 cannot be told apart from an
        // absent value.
        this.status = data.optInt("status");
        this.hyusbandry_type = data.optString("hyusbandry_type");
        this.merchant_errand = data.optInt("merchant_errand");
        // The sender fields come from the keys username, userimg and userid at the top level of
        // the same object, not from a nested user object.
        this.username = data.optString("username");
        this.userimg = data.optString("userimg");
        // A missing userid reads as 0, which a caller should treat as no known sender.
        this.userid = data.optInt("userid");


    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBegin_address() {
        return begin_address;
    }

    public void setBegin_address(String begin_address) {
        this.begin_address = begin_address;
    }

    public String getBegin_phone() {
        return begin_phone;
    }

    public void setBegin_phone(String begin_phone) {
        this.begin_phone = begin_phone;
    }

    public String getBegin_realname() {
        return begin_realname;
    }

    public void setBegin_realname(String begin_realname) {
        this.begin_realname = begin_realname;
    }

    public String getFinish_realname() {
        return finish_realname;
    }

    public void setFinish_realname(String finish_realname) {
        this.finish_realname = finish_realname;
    }

    public String getFinish_address() {
        return finish_address;
    }

    public void setFinish_address(String finish_address) {
        this.finish_address = finish_address;
    }

    public String getFinish_phone() {
        return finish_phone;
    }

    public void setFinish_phone(String finish_phone) {
        this.finish_phone = finish_phone;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPress_price() {
        return press_price;
    }

    public void setPress_price(String press_price) {
        this.press_price = press_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getSum_price() {
        return sum_price;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
    }

    public String getErrand_price() {
        return errand_price;
    }

    public void setErrand_price(String errand_price) {
        this.errand_price = errand_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHyusbandry_type() {
        return hyusbandry_type;
    }

    public void setHyusbandry_type(String hyusbandry_type) {
        this.hyusbandry_type = hyusbandry_type;
    }

    public int getMerchant_errand() {
        return merchant_errand;
    }

    public void setMerchant_errand(int merchant_errand) {
        this.merchant_errand = merchant_errand;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
