package com.example.jack.kuaiyou.goods.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shop's group in the cart (and on the checkout screen) with its goods. pareJSON fills the
 * server's fields; select, psType, ptPrice, yhId, couponPrice and remark are set by the screens
 * only.
 */
public class ShopCartBean {

    private int merchant_id;//商家id
    private String merchant;//商家名称
    private String sum_price;//该商家商品合计，原样保留字符串
    private List<GoodsBean> goods;
    private boolean select;//购物车中是否选中该商家
    private int psType;//1配送 2自取
    private String ptPrice = "0.00";//配送的跑腿费
    private int yhId;//选用的优惠券id
    private String couponPrice = "0.00";//选用优惠券的金额
    private String remark;//备注

    /**
     * data must not be null. goods is never null afterwards, only possibly empty.
     */
    public void pareJSON(JSONObject data) {
        merchant_id = data.optInt("merchant_id");
        merchant = data.optString("merchant");
        sum_price = data.optString("sum_price");
        goods = new ArrayList<>();
        JSONArray goodsArray = data.optJSONArray("goods");
        if (goodsArray == null) {
            return;
        }
        for (int i = 0; i < goodsArray.length(); i++) {
            GoodsBean bean = new GoodsBean();
            bean.pareJSON(goodsArray.optJSONObject(i));
            goods.add(bean);
        }
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getSum_price() {
        return sum_price;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPsType() {
        return psType;
    }

    public void setPsType(int psType) {
        this.psType = psType;
    }

    public String getPtPrice() {
        return ptPrice;
    }

    public void setPtPrice(String ptPrice) {
        this.ptPrice = ptPrice;
    }

    public int getYhId() {
        return yhId;
    }

    public void setYhId(int yhId) {
        this.yhId = yhId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * One good in the cart. id is the cart row id, goods_id the good itself.
     */
    public static class GoodsBean {

        private int id;//购物车id
        private int goods_id;//商品id
        private String goods_name;
        private String goods_img;
        private String price;
        private String specification;
        private int goods_sum;//数量
        private boolean select;//是否选中

        public void pareJSON(JSONObject data) {
            id = data.optInt("id");
            goods_id = data.optInt("goods_id");
            goods_name = data.optString("goods_name");
            goods_img = data.optString("goods_img");
            price = data.optString("price");
            specification = data.optString("specification");
            goods_sum = data.optInt("goods_sum");
        }

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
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

        public String getSpecification() {
            return specification;
        }

        public int getGoods_sum() {
            return goods_sum;
        }

        /**
         * For the cart's plus and minus buttons, so the shown total follows the new count.
         */
        public void setGoods_sum(int goods_sum) {
            this.goods_sum = goods_sum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
