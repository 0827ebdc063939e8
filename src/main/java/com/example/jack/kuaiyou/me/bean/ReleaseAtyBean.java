package com.example.jack.kuaiyou.me.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One promotion the merchant released, with its goods. cate: 1 到店消费, 2 线上消费; type: 1 全店可用,
 * 2 指定商品可用; status: 1 进行中, 2 已结束.
 */
public class ReleaseAtyBean {

    private int id;
    private String activity_name;
    private int cate;
    private int type;
    private int status;
    private String begintime;
    private String endtime;
    /**
     * Never null after pareJSON, only possibly empty.
     */
    private List<GoodslistBean> goodslist;

    /**
     * data must not be null. A missing key gives 0 for the ints and "" for the text fields.
     */
    public void pareJSON(JSONObject data) {
        id = data.optInt("id");
        activity_name = data.optString("activity_name");
        cate = data.optInt("cate");
        type = data.optInt("type");
        status = data.optInt("status");
        begintime = data.optString("begintime");
        endtime = data.optString("endtime");
        goodslist = new ArrayList<>();
        JSONArray goodsArray = data.optJSONArray("goodslist");
        if (goodsArray == null) {
            return;
        }
        for (int i = 0; i < goodsArray.length(); i++) {
            GoodslistBean bean = new GoodslistBean();
            bean.pareJSON(goodsArray.optJSONObject(i));
            goodslist.add(bean);
        }
    }

    public int getId() {
        return id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public int getCate() {
        return cate;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    /**
     * One good of the promotion: its normal price, promotion price and discount percentage, all
     * kept as the strings sent.
     */
    public static class GoodslistBean {

        private String goods_name;
        private String goods_img;
        private String price;//原价
        private String activity_price;//活动价
        private String discount;//折扣（%）

        public void pareJSON(JSONObject data) {
            goods_name = data.optString("goods_name");
            goods_img = data.optString("goods_img");
            price = data.optString("price");
            activity_price = data.optString("activity_price");
            discount = data.optString("discount");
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

        public String getActivity_price() {
            return activity_price;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
