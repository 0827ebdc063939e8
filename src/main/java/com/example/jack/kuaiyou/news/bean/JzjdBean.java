/*
 * Holds one order record parsed from a JSON object. pareJSON copies all fifteen keys into the
 * same-named fields, and the getters and setters expose them afterwards. Ids, status, userid and
 * hyusbandry_type are ints, while prices, weight, times, contact details and profile data stay
 * strings. Fields are null or 0 until pareJSON or a setter runs, and calling pareJSON again
 * overwrites every field.
 */
package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

public class JzjdBean {
    /**
     * actual_price, sum_price and weight are kept as the text optString returns, so any arithmetic
     * needs parsing by the caller. A JSON number such as 12.5 arrives as "12.5", and a missing key
     * arrives as "".
     */
    private String actual_price;//实际价格
    private String avatar;//发布者头像
    private String createtime;//创建时间
    private String fetchtime;//接单时间
    private String finish_address;//到达地(默认收货人)
    private String finish_phone;//到达联系电话（默认收货人）
    private String finish_realname;//到达联系人（默认收货人）
    /**
     * Stored as the raw int from "hyusbandry_type"; a value of 0 means the key was missing or not
     * numeric, since optInt returns 0 for both.
     */
    private int hyusbandry_type;//车辆类型
    private int id;//订单编号
    private String nickname;//发布者昵称
    private String ordersn;//订单号
    private int status;//订单状态
    private String sum_price;//总价格
    private int userid;//买家用户编号
    private String weight;//重量


    /**
     * Reads each key with optInt or optString, so absent keys never throw: ints fall back to 0 and
     * strings to "". For example, {"id":9,"status":"2","weight":3} gives id 9, status 2 because
     * numeric strings are converted, and weight "3". It gives fetchtime "" when that key is
     * missing. A null jsonObject throws NullPointerException on the first read.
     */
    public void pareJSON(JSONObject jsonObject){//封装实体类
        this.id = jsonObject.optInt("id");
        this.ordersn = jsonObject.optString("ordersn");
        this.createtime = jsonObject.optString("createtime");
        this.fetchtime = jsonObject.optString("fetchtime");
        this.status = jsonObject.optInt("status");
        this.finish_realname = jsonObject.optString("finish_realname");
        this.finish_address = jsonObject.optString("finish_address");
        this.finish_phone = jsonObject.optString("finish_phone");
        this.hyusbandry_type = jsonObject.optInt("hyusbandry_type");
        this.weight = jsonObject.optString("weight");
        this.actual_price = jsonObject.optString("actual_price");
        this.sum_price = jsonObject.optString("sum_price");
        this.nickname = jsonObject.optString("nickname");
        this.avatar = jsonObject.optString("avatar");
        this.userid = jsonObject.optInt("userid");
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

    public String getFetchtime() {
        return fetchtime;
    }

    public void setFetchtime(String fetchtime) {
        this.fetchtime = fetchtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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


    public int getHyusbandry_type() {
        return hyusbandry_type;
    }

    public void setHyusbandry_type(int hyusbandry_type) {
        this.hyusbandry_type = hyusbandry_type;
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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
