// Part of the stand-in for the app's server (see ShopServer): the orders that the shopping and
// service screens make and that the order, refund and provider screens list and move on.
// A row of table "orders" carries the keys the app's order screens read: id, ordersn, uid (the
// customer), type (1 errand, 2 housekeeping, 3 merchant goods), merchant_id / service_uid (the
// provider, 0 until taken), status (0 unpaid, then the steps the order screens name), price,
// createtime, goodslist (for goods), address fields, and whatever else a screen reads.
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Orders {

    /** Stores a new unpaid order for the customer and gives it its id, number and time. */
    static JSONObject create(Store store, int uid, int type, String price, JSONObject order) throws JSONException {
        order.put("uid", uid);
        order.put("type", type);
        order.put("price", price);
        order.put("status", 0);
        order.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("orders", order);
        order.put("ordersn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + order.getInt("id")));
        return order;
    }

    static JSONObject bySn(Store store, String ordersn) {
        return store.first("orders", "ordersn", ordersn);
    }
}
