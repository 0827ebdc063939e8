/*
 * Holds one order record parsed from a JSON object, with begin_* contact fields for the start
 * alongside the finish_* destination fields. pareJSON copies all eighteen keys into the same-named
 * fields, and the getters and setters expose them afterwards. Ids, status, userid and type are
 * ints, while prices, weight, times, addresses and phones are strings. Fields stay null or 0 until
 * pareJSON or a setter runs, and a second pareJSON call overwrites every field.
 */
package com.example.jack.kuaiyou.news.bean;

import org.json.JSONObject;

public class PtjdBean {
    private int userid;//买家用户编号
    private String sum_price;//总价格
    private String nickname;//发布者昵称
    private String avatar;//发布者头像
    private int id;//订单编号
    private String ordersn;//订单号
    private String createtime;//创建时间
    private int status;//订单状态
    private String begin_address;//起始地址
    private String begin_phone;//开始电话
    private String begin_realname;//开始联系人（寄货人）
    private String finish_realname;//到达联系人
    private String finish_address;//到达地
    private String finish_phone;//到达联系电话
    private String weight;//重量
    /**
     * Like sum_price, press_price and errand_price are kept as the text optString returns. A JSON
     * number 8 arrives as "8" and a missing key as "", so callers must parse them before doing
     * arithmetic.
     */
    private String press_price;
    private String errand_price;
    /**
     * Read from the "type" key with optInt, so it is 0 both when the key is absent and when its
     * value is not numeric.
     */
    private int type;

    /**
     * Copies each key by name with optInt or optString, so an incomplete object never throws:
     * missing ints become 0 and missing strings become "". For example,
     * {"id":"15","begin_phone":123,"type":1} yields id 15, begin_phone "123" and type 1. It yields
     * finish_phone "" when that key is absent. Each key maps to exactly one field, so the order of
     * the reads does not matter. A null jsonObject throws NullPointerException on the first read.
     */
    public void pareJSON(JSONObject jsonObject){//封装实体类
        this.userid = jsonObject.optInt("userid");
        this.sum_price = jsonObject.optString("sum_price");
        this.nickname = jsonObject.optString("nickname");
        this.avatar = jsonObject.optString("avatar");
        this.id = jsonObject.optInt("id");
        this.ordersn = jsonObject.optString("ordersn");
        this.createtime = jsonObject.optString("createtime");
        this.status = jsonObject.optInt("status");
        this.begin_address = jsonObject.optString("begin_address");
        this.begin_phone = jsonObject.optString("begin_phone");
        this.begin_realname = jsonObject.optString("begin_realname");
        this.finish_realname = jsonObject.optString("finish_realname");
        this.finish_address = jsonObject.optString("finish_address");
        this.finish_phone = jsonObject.optString("finish_phone");
        this.weight = jsonObject.optString("weight");
        this.press_price = jsonObject.optString("press_price");
        this.errand_price = jsonObject.optString("errand_price");
        this.type = jsonObject.optInt("type");
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getSum_price() {
        return sum_price;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getErrand_price() {
        return errand_price;
    }

    public void setErrand_price(String errand_price) {
        this.errand_price = errand_price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
