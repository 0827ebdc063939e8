package com.example.jack.kuaiyou.me.bean;

import org.json.JSONObject;

/**
 * One coupon the merchant released. discount_status: 1 满减, 2 折扣 (discount in percent, 85 is
 * 8.5折), 3 代金券 (discount in yuan); status: 1 正常发放, 2 领取完, 3 已结束; repertory is how
 * many are left.
 */
public class ReleaseCouponBean {

    private int id;
    private int type;//1全店可用 2指定商品可用
    private int cate;//1进店 2线上
    private int status;
    private int discount_status;
    private String fullprice;
    private String minusprice;
    private int discount;
    private int repertory;//剩余张数
    private String begintime;
    private String endtime;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields;
     * optInt drops a fraction, so a discount of "8.5" reads as 8.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        type = data.optInt("type");
        cate = data.optInt("cate");
        status = data.optInt("status");
        discount_status = data.optInt("discount_status");
        fullprice = data.optString("fullprice");
        minusprice = data.optString("minusprice");
        discount = data.optInt("discount");
        repertory = data.optInt("repertory");
        begintime = data.optString("begintime");
        endtime = data.optString("endtime");
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCate() {
        return cate;
    }

    public int getStatus() {
        return status;
    }

    public int getDiscount_status() {
        return discount_status;
    }

    public String getFullprice() {
        return fullprice;
    }

    public String getMinusprice() {
        return minusprice;
    }

    public int getDiscount() {
        return discount;
    }

    public int getRepertory() {
        return repertory;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }
}
