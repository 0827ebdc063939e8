/*
 * Holds one order from a JSON object, together with the goods lines nested inside it. pareJSON
 * copies each top-level key into a field using org.json's lenient opt accessors. It then rebuilds
 * goodslist by creating one GoodslistBean per element of the "goodslist" array and letting that
 * bean parse itself. The getters and setters give plain field access, and no value is validated. A
 * new instance has goodslist null until pareJSON or setGoodslist runs, so callers must fill it
 * before reading the list.
 */
package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderBean {

    /**
     * Read with optInt, so an absent or non-numeric "id" leaves 0, which looks the same as a real
     * id of 0.
     */
    private int id;
    private String ordersn;
    private String createtime;
    /**
     * Integer code copied as-is from "type". Nothing here checks its value, so whatever the
     * numbers mean is decided by the code that reads them.
     */
    private int type;
    private String parcel_pw;
    private int service_id;
    private String errandid;
    private String begin_address;
    private String begin_phone;
    private String begin_realname;
    private String finish_realname;
    private String finish_address;
    private String finish_phone;
    /**
     * Kept as text like the amounts below, so units and formatting are whatever the JSON sent.
     */
    private String weight;
    /**
     * The amount fields from here to errand_price hold the strings optString produces. For
     * example, JSON 12.5 becomes "12.5", so no rounding happens here, and callers must parse the
     * text before doing arithmetic.
     */
    private String press_price;
    private String price;
    private String actual_price;
    private String sum_price;
    private String errand_price;
    private int status;
    private int hyusbandry_type;
    private int merchant_errand;
    private String service_name;
    private String service_avatar;
    private String service_phone;
    /**
     * Null on a fresh instance. After pareJSON it is always a list, empty when the JSON has no
     * usable "goodslist" array.
     */
    private List<GoodslistBean> goodslist;

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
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

    public String getParcel_pw() {
        return parcel_pw;
    }

    public void setParcel_pw(String parcel_pw) {
        this.parcel_pw = parcel_pw;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getErrandid() {
        return errandid;
    }

    public void setErrandid(String errandid) {
        this.errandid = errandid;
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

    public int getHyusbandry_type() {
        return hyusbandry_type;
    }

    public void setHyusbandry_type(int hyusbandry_type) {
        this.hyusbandry_type = hyusbandry_type;
    }

    public int getMerchant_errand() {
        return merchant_errand;
    }

    public void setMerchant_errand(int merchant_errand) {
        this.merchant_errand = merchant_errand;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_avatar() {
        return service_avatar;
    }

    public void setService_avatar(String service_avatar) {
        this.service_avatar = service_avatar;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    /**
     * Keeps the caller's reference. A later pareJSON replaces it with a new list instead of
     * clearing the one passed here.
     */
    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * One goods line of an order, filled from one element of the order's "goodslist" array. It is
     * a separate type from OrderDetailsBean.GoodslistBean, so a list of one cannot be assigned
     * where the other is expected.
     */
    public static class GoodslistBean {

        private int goods_id;
        private int goods_sum;
        private String price;
        private String specification;
        private String goods_name;
        private String goods_img;

        /**
         * Overwrites all six fields from data. A missing int key gives 0 and a missing string key
         * gives an empty string, so reusing a bean leaves no old values behind.
         */
        public void pareJSON(JSONObject data) {
            goods_id = data.optInt("goods_id");
            goods_sum = data.optInt("goods_sum");
            price = data.optString("price");
            specification = data.optString("specification");
            goods_name = data.optString("goods_name");
            goods_img = data.optString("goods_img");
        }
        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_sum() {
            return goods_sum;
        }

        public void setGoods_sum(int goods_sum) {
            this.goods_sum = goods_sum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }
    }
    /**
     * Overwrites every field from data, so a second call keeps nothing from the first. Ints use
     * optInt, which gives 0 for a missing key and turns a numeric string such as "3" into 3.
     * Strings use optString, which gives an empty string for a missing key.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        ordersn = data.optString("ordersn");
        createtime = data.optString("createtime");
        type = data.optInt("type");
        parcel_pw = data.optString("parcel_pw");
        service_id = data.optInt("service_id");
        errandid = data.optString("errandid");
        status = data.optInt("status");
        begin_address = data.optString("begin_address");
        begin_phone = data.optString("begin_phone");
        begin_realname = data.optString("begin_realname");
        finish_realname = data.optString("finish_realname");
        finish_address = data.optString("finish_address");
        finish_phone = data.optString("finish_phone");
        weight = data.optString("weight");
        press_price = data.optString("press_price");
        price = data.optString("price");
        actual_price = data.optString("actual_price");
        sum_price = data.optString("sum_price");
        errand_price = data.optString("errand_price");
        status = data.optInt("status");
        hyusbandry_type = data.optInt("hyusbandry_type");
        merchant_errand = data.optInt("merchant_errand");
        service_name = data.optString("service_name");
        service_avatar = data.optString("service_avatar");
        service_phone = data.optString("service_phone");

        // The list is replaced before the array check. That way goodslist becomes empty, rather
        // than null or the previous list, when the key is missing or holds something other than an
        // array.
        goodslist = new ArrayList<>();
        // optJSONArray returns null both when the key is missing and when its value is not a JSON
        // array.
        JSONArray goodsArray = data.optJSONArray("goodslist");
        if (goodsArray == null) {
            return;
        }
        // Adds one GoodslistBean per element in array order. A two-element array yields a two-bean
        // list with element 0 first.
        for (int i=0; i<goodsArray.length(); i++) {
            JSONObject object = goodsArray.optJSONObject(i);
            GoodslistBean bean = new GoodslistBean();
            bean.pareJSON(object);
            goodslist.add(bean);
        }
    }
}
