package com.example.jack.kuaiyou.goods.bean;

/**
 * One shop's part of a cart order: the shop, its joined cart ids, delivery type, coupon and
 * remark. Filled by the checkout screen and turned into the "list" JSON sent with the order.
 */
public class GoodPayOrderBean {

    private int shopId;//商家id
    private String shopCartId;//购物车id，逗号分隔
    private int psType;//1配送 2自取
    private int yhId;//优惠券id，0为不用
    private String remarks;//备注

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopCartId() {
        return shopCartId;
    }

    public void setShopCartId(String shopCartId) {
        this.shopCartId = shopCartId;
    }

    public int getPsType() {
        return psType;
    }

    public void setPsType(int psType) {
        this.psType = psType;
    }

    public int getYhId() {
        return yhId;
    }

    public void setYhId(int yhId) {
        this.yhId = yhId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
