package com.example.jack.kuaiyou.goods.bean;

import org.json.JSONObject;

/**
 * A coupon that can be used on a shop's goods at checkout. Filled by pareJSON.
 */
public class ShopCartCouponBean {

    private int id;
    private int type;//1全店可用 2指定商品可用
    private int cate;//1进店 2线上
    private int status;//1正常发放 2领取完 3已结束
    private int discount_status;//1满减 2折扣 3代金券
    /**
     * Prices and the discount stay as the strings that were sent.
     */
    private String fullprice;
    private String minusprice;
    private String discount;
    private String begintime;
    private String endtime;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        type = data.optInt("type");
        cate = data.optInt("cate");
        status = data.optInt("status");
        discount_status = data.optInt("discount_status");
        fullprice = data.optString("fullprice");
        minusprice = data.optString("minusprice");
        discount = data.optString("discount");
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

    public String getDiscount() {
        return discount;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }
}
