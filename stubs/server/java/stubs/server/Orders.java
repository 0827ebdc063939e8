// Part of the stand-in for the app's server (see ShopServer): the orders that the shopping and
// service screens make and that the order, refund and provider screens list and move on.
// A row of table "orders" carries the keys the app's order screens read: id, ordersn, uid (the
// customer), type (1 errand, 2 housekeeping, 3 merchant goods), merchant_id / service_uid (the
// provider, 0 until taken), status (0 unpaid, then the steps the order screens name), price,
// createtime, goodslist (for goods), address fields, and whatever else a screen reads.
// Paying: what the app hands to WeChat's PayReq and to Alipay's payV2 (those services are not here).
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class Orders {

    /** Stores a new unpaid order for the customer and gives it its id, number and time. */
    static JSONObject create(Store store, int uid, int type, String price, JSONObject order) throws JSONException {
        order.put("uid", uid);
        order.put("type", type);
        order.put("price", price);
        order.put("status", 0);
        order.put("createtime", Store.now());
        store.insert("orders", order);
        order.put("ordersn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + order.getInt("id")));
        return order;
    }

    static JSONObject bySn(Store store, String ordersn) {
        return store.first("orders", "ordersn", ordersn);
    }

    /** The order tabs of both sides: 1 待付款, 2 待接单 (nobody took it yet), 3 待完成, 4 待评价; 0 all but refunded (7) ones. */
    static boolean inTab(JSONObject order, int tab) {
        int status = order.optInt("status");
        boolean waiting = status == 1 || order.optInt("type") == 3 && status == 2;
        switch (tab) {
            case 1: return status == 0;
            case 2: return waiting;
            case 3: return !waiting && status >= 2 && status <= 5;
            case 4: return status == 6;
            default: return status != 7;
        }
    }

    /** The parameters of WeChat's PayReq for the prepay order WeChat would make, signed as WeChat signs them. */
    static JSONObject wxPay(String prepayId) throws Exception {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=YOUR_WX_MCH_ID"
                + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=YOUR_WX_API_KEY";
        return new JSONObject().put("appid", "YOUR_WX_APP_ID").put("partnerid", "YOUR_WX_MCH_ID")
                .put("prepayid", prepayId).put("package", "Sign=WXPay").put("noncestr", nonce)
                .put("timestamp", time).put("sign", md5(signed));
    }

    /** The order string for Alipay's payV2, unsigned: no Alipay here reads it. */
    static String alipay(String ordersn, String price, String subject) throws Exception {
        String biz = new JSONObject().put("out_trade_no", ordersn).put("total_amount", price).put("subject", subject).toString();
        return "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                + "&timestamp=" + URLEncoder.encode(Store.now(), "UTF-8") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8");
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
