/*
 * Holds one refund order read from a JSON object, together with its goods lines. A caller builds
 * an empty OutRefundBean, passes the order object to pareJSON, then reads fields through the
 * getters; before pareJSON runs, strings and lists are null and ints are 0. pareJSON copies plain
 * keys with the org.json opt accessors and turns each element of the goodslist array into a nested
 * GoodslistBean through that class's own pareJSON. The fields refute, refute_img and cause_img are
 * never read from JSON and change only through their setters.
 */
package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable holder with no constructor logic: fields read by pareJSON are overwritten on each call,
 * the others keep whatever their setters stored, and nothing checks that values agree with each
 * other.
 */
public class OutRefundBean {

    private String nickname;//送单用户昵称
    private int userid;
    private String avatar;
    private String cause;//退单理由
    private String remark;
    /**
     * Read with optInt, so a missing or non-numeric value leaves 0, while a numeric string such as
     * "2" still becomes 2.
     */
    private int refundstatus;
    /**
     * Not filled by pareJSON; stays null unless setRefute is called.
     */
    private String refute;
    /**
     * Not filled by pareJSON; stays null unless setRefute_img is called.
     */
    private String refute_img;
    private int id;//订单ID
    private String ordersn;//订单号
    private String createtime;//下单时间
    private int type;
    /**
     * Declared as Object, but pareJSON stores a String here, the empty string when the key is
     * absent, so a caller that casts should expect String after parsing.
     */
    private Object parcel_pw;
    private int service_id;
    /**
     * Declared as Object, yet pareJSON puts an optString result here, so after parsing it holds a
     * String, possibly empty.
     */
    private Object errandid;
    private String begin_address;//出发地
    private String begin_phone;//发货人电话
    private String begin_realname;//发货人
    private String finish_realname;//收货人
    private String finish_address;//目的地
    private String finish_phone;//收货人电话
    private String weight;//称重重量
    /**
     * The price fields keep the text as sent, for example "12.50", so nothing is rounded here; a
     * caller must parse them before any arithmetic, and a missing key gives an empty string rather
     * than "0".
     */
    private String press_price;
    private String price;
    private String actual_price;
    private String sum_price;
    private String errand_price;
    private int status;//订单状态
    private int hyusbandry_type;
    private int merchant_errand;
    private String service_name;//平台名
    private String service_avatar;//平台头像
    private String service_phone;//平台电话
    /**
     * pareJSON never fills this list, so it stays null until setCause_img is called; check for
     * null before iterating.
     */
    private List<String> cause_img;//退单图
    /**
     * Rebuilt as a new ArrayList on every pareJSON call, so once parsing has run it is empty
     * rather than null even when the JSON has no goodslist.
     */
    private List<GoodslistBean> goodslist;

    /**
     * Copies each known key from data into its field; optString yields an empty string and optInt
     * yields 0 for an absent key, so missing keys raise no exception. The data argument itself
     * must not be null, since the first optString call would fail on it.
     */
    public void pareJSON(JSONObject data) {
        this.nickname = data.optString("nickname");
        this.userid = data.optInt("userid");
        this.avatar = data.optString("avatar");
        this.id = data.optInt("id");
        this.cause = data.optString("cause");
        this.remark = data.optString("remark");
        this.ordersn = data.optString("ordersn");
        this.createtime = data.optString("createtime");
        this.type = data.optInt("type");
        this.refundstatus = data.optInt("refundstatus");
        this.parcel_pw = data.optString("parcel_pw");
        this.service_id = data.optInt("service_id");
        this.errandid = data.optString("errandid");
        this.status = data.optInt("status");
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
        this.status = data.optInt("status");
        this.hyusbandry_type = data.optInt("hyusbandry_type");
        this.merchant_errand = data.optInt("merchant_errand");
        this.service_name = data.optString("service_name");
        this.service_avatar = data.optString("service_avatar");
        this.service_phone = data.optString("service_phone");

        // Replacing the list instead of appending means a second pareJSON call does not duplicate
        // goods; a caller still holding the old list from getGoodslist keeps the old contents.
        this.goodslist = new ArrayList<>();
        // optJSONArray returns null when goodslist is absent or is not an array, and the check
        // below then leaves the goods list empty.
        JSONArray orderarraay = data.optJSONArray("goodslist");
        if (orderarraay != null) {
            for (int i = 0; i < orderarraay.length(); i++) {
                // Each element is parsed into a fresh GoodslistBean and appended in index order,
                // so element 0 of the JSON array becomes goodslist.get(0).
                JSONObject data9 = orderarraay.optJSONObject(i);
                GoodslistBean orderBean = new GoodslistBean();
                orderBean.pareJSON(data9);
                goodslist.add(orderBean);
            }
        }

    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRefundstatus() {
        return refundstatus;
    }

    public void setRefundstatus(int refundstatus) {
        this.refundstatus = refundstatus;
    }

    public String getRefute() {
        return refute;
    }

    public void setRefute(String refute) {
        this.refute = refute;
    }

    public String getRefute_img() {
        return refute_img;
    }

    public void setRefute_img(String refute_img) {
        this.refute_img = refute_img;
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

    public Object getParcel_pw() {
        return parcel_pw;
    }

    public void setParcel_pw(Object parcel_pw) {
        this.parcel_pw = parcel_pw;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public Object getErrandid() {
        return errandid;
    }

    public void setErrandid(Object errandid) {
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

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public List<String> getCause_img() {
        return cause_img;
    }

    public void setCause_img(List<String> cause_img) {
        this.cause_img = cause_img;
    }

    /**
     * Returns the list instance itself, so adding or removing through it changes this bean's
     * goods.
     */
    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * One goods line of the order, filled from a single element of the goodslist array by its own
     * pareJSON; it holds no reference back to the outer bean.
     */
    public static class GoodslistBean {
        private int goods_id;
        private int goods_sum;
        private String price;
        private String specification;
        private String goods_name;
        private String goods_img;


        /**
         * Follows the same missing-key rules as the outer pareJSON: absent ints become 0 and
         * absent strings become empty.
         */
        public void pareJSON(JSONObject data) {
            this.goods_id = data.optInt("goods_id");
            // Read with optInt, so a quantity sent as the string "3" still becomes 3, while text
            // such as "abc" becomes 0.
            this.goods_sum = data.optInt("goods_sum");
            // Unit price stays as text, like the order prices, so any total must be computed by
            // the caller after parsing.
            this.price = data.optString("price");
            this.specification = data.optString("specification");
            this.goods_name = data.optString("goods_name");
            this.goods_img = data.optString("goods_img");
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
}
