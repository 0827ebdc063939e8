/*
 * Holds one order record, filled by pareJSON from a JSON object and exposed through a getter and
 * setter for each field. pareJSON reads all 22 fields, each from the key with the same name, so
 * reusing an instance for another object leaves no earlier values behind. The two ids and the type
 * and status codes are ints. Addresses, phones, names, weight and every price stay as the strings
 * the server sent.
 */
package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * 家政接取的订单
 */

public class JzGetOrderBean {

    /**
     * id and userid are ints; optInt turns {"id":"15"} into 15 and a missing or non-numeric id
     * into 0, so an id of 0 cannot be told apart from an absent one.
     */
    private int id;
    private String ordersn;
    private String createtime;
    private int type;
    /**
     * The begin_ and finish_ groups each hold an address, phone and realname, read from keys with
     * exactly those names.
     */
    private String begin_address;
    private String begin_phone;
    private String begin_realname;
    private String finish_realname;
    private String finish_address;
    private String finish_phone;
    /**
     * weight and the five price fields stay as text; this class does no arithmetic, so any sum or
     * comparison needs the caller to parse them.
     */
    private String weight;
    private String press_price;
    private String price;
    private String actual_price;
    private String sum_price;
    private String errand_price;
    private int status;
    /**
     * Field and JSON key both keep the spelling hyusbandry_type; changing either side breaks the
     * match with the server's data.
     */
    private int hyusbandry_type;
    private String merchant_errand;
    private String username;
    private String userimg;
    private int userid;

    /**
     * Uses only opt methods, so a missing key yields a default value instead of throwing; a null
     * json argument throws NullPointerException on the first read.
     */
    public void pareJSON(JSONObject json) {
        id = json.optInt("id");
        ordersn = json.optString("ordersn");
        createtime = json.optString("createtime");
        type = json.optInt("type");
        begin_address = json.optString("begin_address");
        begin_phone = json.optString("begin_phone");
        begin_realname = json.optString("begin_realname");
        finish_realname = json.optString("finish_realname");
        finish_address = json.optString("finish_address");
        finish_phone = json.optString("finish_phone");
        weight = json.optString("weight");
        press_price = json.optString("press_price");
        price = json.optString("price");
        actual_price = json.optString("actual_price");
        sum_price = json.optString("sum_price");
        errand_price = json.optString("errand_price");
        status = json.optInt("status");
        hyusbandry_type = json.optInt("hyusbandry_type");
        merchant_errand = json.optString("merchant_errand");
        username = json.optString("username");
        userimg = json.optString("userimg");
        // Last of the 22 reads; a field added to the class needs its own line here, or it keeps
        // its Java default after parsing.
        userid = json.optInt("userid");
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

    /**
     * Changes only this local copy; nothing in this class sends it anywhere, and a later pareJSON
     * call overwrites it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getHyusbandry_type() {
        return hyusbandry_type;
    }

    public void setHyusbandry_type(int hyusbandry_type) {
        this.hyusbandry_type = hyusbandry_type;
    }

    public String getMerchant_errand() {
        return merchant_errand;
    }

    public void setMerchant_errand(String merchant_errand) {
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

    /**
     * Like the other setters, this stores any int without checks, including 0 or a negative value.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }
}
