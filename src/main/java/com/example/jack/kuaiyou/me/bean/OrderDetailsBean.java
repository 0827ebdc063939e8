/*
 * Holds the full record of one order parsed from a JSON object. It carries everything OrderBean
 * has plus uid, pid, fetchtime, pay_status, remark, the errand_* contact fields, errand_id and
 * discount_price. pareJSON reads each key with org.json's opt accessors and then rebuilds
 * goodslist. For each array element it creates a nested GoodslistBean and calls its pareJSON.
 * Getters and setters expose the fields directly with no checks. Until pareJSON or setGoodslist is
 * called, goodslist is null and every other field keeps its Java default.
 */
package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsBean {

    /**
     * Filled by optInt, so 0 means either a real 0 or a missing or non-numeric "id".
     */
    private int id;
    private String ordersn;
    private int type;
    /**
     * Read from "uid" with optInt, giving 0 when the key is absent.
     */
    private int uid;
    /**
     * Read from "pid" with optInt, giving 0 when the key is absent.
     */
    private int pid;
    private String createtime;
    /**
     * Text copied from "fetchtime"; no date parsing happens, so its format is whatever the JSON
     * holds.
     */
    private String fetchtime;
    private String parcel_pw;
    private int service_id;
    /**
     * Filled from the "errandid" key, while errand_id below comes from "errand_id". The two are
     * parsed independently and nothing keeps them equal.
     */
    private String errandid;
    private String begin_address;
    private String begin_phone;
    private String begin_realname;
    private String finish_realname;
    private String finish_address;
    private String finish_phone;
    /**
     * Kept as text, so units and formatting follow the JSON as sent.
     */
    private String weight;
    /**
     * The amounts from here to errand_price stay as optString text. For example, 8 becomes "8" and
     * 8.50 becomes "8.5", so callers parse them before any arithmetic.
     */
    private String press_price;
    private String price;
    private String actual_price;
    private String sum_price;
    private String errand_price;
    /**
     * Read from its own key, separate from status. Nothing here relates the two codes, so any
     * pairing of values can be stored.
     */
    private int pay_status;
    private int status;
    private String remark;
    private int hyusbandry_type;
    private int merchant_errand;
    private String errand_name;
    private String errand_avatar;
    private String errand_phone;
    private String errand_id;
    private String service_name;
    private String service_avatar;
    private String service_phone;
    /**
     * Unlike the other amounts, this one is an int filled by optInt, which drops any fraction.
     * JSON 3.9 becomes 3 and "5" becomes 5, and a missing key gives 0.
     */
    private int discount_price;
    /**
     * Null on a new instance. After pareJSON it is always a list, possibly empty.
     */
    private List<GoodslistBean> goodslist;

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getErrand_name() {
        return errand_name;
    }

    public void setErrand_name(String errand_name) {
        this.errand_name = errand_name;
    }

    public String getErrand_avatar() {
        return errand_avatar;
    }

    public void setErrand_avatar(String errand_avatar) {
        this.errand_avatar = errand_avatar;
    }

    public String getErrand_phone() {
        return errand_phone;
    }

    public void setErrand_phone(String errand_phone) {
        this.errand_phone = errand_phone;
    }

    public String getErrand_id() {
        return errand_id;
    }

    public void setErrand_id(String errand_id) {
        this.errand_id = errand_id;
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

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean.
     */
    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    /**
     * Stores the given reference unchanged. pareJSON later swaps in a fresh list rather than
     * clearing this one.
     */
    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * One goods line of a detailed order, built from one element of "goodslist". It has the same
     * fields as OrderBean.GoodslistBean but is a distinct type, so lists of the two are not
     * interchangeable.
     */
    public static class GoodslistBean {

        private int goods_id;
        private int goods_sum;
        private String price;
        private String specification;
        private String goods_name;
        private String goods_img;

        /**
         * Sets all six fields from object. Missing int keys give 0 and missing string keys give an
         * empty string, so a reused bean carries nothing over.
         */
        public void pareJSON(JSONObject object) {
            goods_id = object.optInt("goods_id");
            goods_sum = object.optInt("goods_sum");
            price = object.optString("price");
            specification = object.optString("specification");
            goods_name = object.optString("goods_name");
            goods_img = object.optString("goods_img");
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
     * Every field is reassigned on each call, so keys absent from data reset the field to 0 or an
     * empty string rather than keeping an earlier value. Ints go through optInt and strings
     * through optString, and neither throws on a missing key.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        ordersn = data.optString("ordersn");
        type = data.optInt("type");
        uid = data.optInt("uid");
        pid = data.optInt("pid");
        createtime = data.optString("createtime");
        fetchtime = data.optString("fetchtime");
        parcel_pw = data.optString("parcel_pw");
        service_id = data.optInt("service_id");
        errandid = data.optString("errandid");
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
        pay_status = data.optInt("pay_status");
        status = data.optInt("status");
        remark = data.optString("remark");
        hyusbandry_type = data.optInt("hyusbandry_type");
        merchant_errand = data.optInt("merchant_errand");
        errand_name = data.optString("errand_name");
        errand_avatar = data.optString("errand_avatar");
        errand_phone = data.optString("errand_phone");
        // Parsed as a string even though other ids in this class are ints, so a numeric JSON value
        // such as 42 is stored as "42".
        errand_id = data.optString("errand_id");
        service_name = data.optString("service_name");
        service_avatar = data.optString("service_avatar");
        service_phone = data.optString("service_phone");
        // optInt truncates toward zero, so a fractional discount loses its decimals here.
        discount_price = data.optInt("discount_price");
        // Reset before looking up the array, so a missing or non-array "goodslist" leaves an empty
        // list rather than null or the previous one.
        goodslist = new ArrayList<>();
        // optJSONArray gives null both when the key is absent and when the value is not an array,
        // and both cases end parsing here.
        JSONArray array = data.optJSONArray("goodslist");
        if (array == null) {
            return;
        }
        // One GoodslistBean is built per element, keeping array order. Three elements give a
        // three-item list in the same sequence.
        for (int i = 0;i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            GoodslistBean bean = new GoodslistBean();
            bean.pareJSON(object);
            goodslist.add(bean);
        }
    }
}
