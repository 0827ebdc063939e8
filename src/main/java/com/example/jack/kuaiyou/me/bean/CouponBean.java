/*
 * Holds one coupon's values, filled by pareJSON from a JSON object and exposed through a getter
 * and setter each. pareJSON writes every field from the key of the same name, so calling it again
 * fully replaces earlier values. The prices and times stay as the server's strings, and the
 * remaining fields are ints.
 */
package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * 优惠券
 */

public class CouponBean {

    /**
     * Until pareJSON or a setter runs, the String fields are null and the int fields 0.
     */
    private String createtime;
    private int status;
    private int type;
    /**
     * Both amounts are kept as strings; any code that computes with them has to parse them first.
     */
    private String fullprice;
    private String minusprice;
    private int discount;
    /**
     * discountstatus and discount_status come from two distinct JSON keys and are stored
     * separately; changing one leaves the other alone.
     */
    private int discountstatus;
    private int remove;
    private int cate;
    private int discount_status;
    private String begintime;
    private String endtime;
    private String merchant;

    /**
     * optString and optInt do not throw on a missing key. optInt also converts numeric strings, so
     * {"discount":"8"} sets 8, while a missing or non-numeric value gives 0. A null json argument
     * throws NullPointerException.
     */
    public void pareJSON(JSONObject json) {
        createtime = json.optString("createtime");
        status = json.optInt("status");
        type = json.optInt("type");
        fullprice = json.optString("fullprice");
        minusprice = json.optString("minusprice");
        discount = json.optInt("discount");
        discountstatus = json.optInt("discountstatus");
        remove = json.optInt("remove");
        cate = json.optInt("cate");
        discount_status = json.optInt("discount_status");
        begintime = json.optString("begintime");
        endtime = json.optString("endtime");
        merchant = json.optString("merchant");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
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


    public String getFullprice() {
        return fullprice;
    }

    public void setFullprice(String fullprice) {
        this.fullprice = fullprice;
    }

    public String getMinusprice() {
        return minusprice;
    }

    public void setMinusprice(String minusprice) {
        this.minusprice = minusprice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscountstatus() {
        return discountstatus;
    }

    public void setDiscountstatus(int discountstatus) {
        this.discountstatus = discountstatus;
    }

    public int getRemove() {
        return remove;
    }

    public void setRemove(int remove) {
        this.remove = remove;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public int getDiscount_status() {
        return discount_status;
    }

    public void setDiscount_status(int discount_status) {
        this.discount_status = discount_status;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    /**
     * Setters change only this object; a later pareJSON call overwrites whatever they set.
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
