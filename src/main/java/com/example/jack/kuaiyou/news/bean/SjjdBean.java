package com.example.jack.kuaiyou.news.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One merchant order for 商家接单, with the goods bought in it. Prices stay as the strings
 * received.
 */
public class SjjdBean {
    private int id;//订单编号
    private String ordersn;//订单号
    private String createtime;//创建时间
    private String avatar;//下单用户头像
    private String finish_realname;//收货人
    private String finish_phone;//收货人电话
    private String finish_address;//收货地址
    private String actual_price;//实际付款
    private int status;//订单状态
    private int merchant_errand;//配送方式 1 配送 2 用户自取
    /**
     * Never null after pareJSON, only possibly empty.
     */
    private List<GoodsBean> goods;//订单商品

    /**
     * Every field is overwritten. A missing key gives "" for text and 0 for numbers, and a
     * missing "goods" array gives an empty list.
     */
    public void pareJSON(JSONObject jsonObject){
        this.id = jsonObject.optInt("id");
        this.ordersn = jsonObject.optString("ordersn");
        this.createtime = jsonObject.optString("createtime");
        this.avatar = jsonObject.optString("avatar");
        this.finish_realname = jsonObject.optString("finish_realname");
        this.finish_phone = jsonObject.optString("finish_phone");
        this.finish_address = jsonObject.optString("finish_address");
        this.actual_price = jsonObject.optString("actual_price");
        this.status = jsonObject.optInt("status");
        this.merchant_errand = jsonObject.optInt("merchant_errand");
        this.goods = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("goods");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                GoodsBean bean = new GoodsBean();
                bean.pareJSON(array.optJSONObject(i));
                goods.add(bean);
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFinish_realname() {
        return finish_realname;
    }

    public String getFinish_phone() {
        return finish_phone;
    }

    public String getFinish_address() {
        return finish_address;
    }

    public String getActual_price() {
        return actual_price;
    }

    public int getStatus() {
        return status;
    }

    public int getMerchant_errand() {
        return merchant_errand;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * One goods line of the order.
     */
    public static class GoodsBean {
        private String goods_name;//商品名称
        private String goods_img;//商品图片
        private String price;//商品价格
        private int goods_sum;//购买数量

        /**
         * The element must be a JSON object; a null argument throws NullPointerException.
         */
        public void pareJSON(JSONObject jsonObject){
            this.goods_name = jsonObject.optString("goods_name");
            this.goods_img = jsonObject.optString("goods_img");
            this.price = jsonObject.optString("price");
            this.goods_sum = jsonObject.optInt("goods_sum");
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getPrice() {
            return price;
        }

        public int getGoods_sum() {
            return goods_sum;
        }
    }
}
