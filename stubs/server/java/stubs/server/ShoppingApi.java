// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app.
// Shopping: shops, goods and categories (seeded), search, the cart (table "shoppings", one row per
// user and goods), coupons ("coupons" released by shops, "user_coupons" held by users), checkout
// into "orders", and paying an order (WeChat/Alipay only get their request parameters; the balance
// pays for real).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.*;

/**
 * Each endpoint is a lambda registered through install: it reads its parameters with req.num or
 * req.str, works on the Store's JSON rows, and answers with ok or fail. Cart endpoints look rows
 * up by user and goods through cartRow, or by comma-joined cart ids through cartRows, which drops
 * ids owned by another user. Checkout checks every shop's selected rows before it creates any
 * order, so an empty selection fails before anything changes. Each shop then gets its own order
 * from the order helper, which applies a held coupon, adds any delivery fee and deletes those cart
 * rows. The payment routes share the orders, refusal and due helpers, and balance payment compares
 * amounts in whole cents before it deducts.
 */
class ShoppingApi {

    static void install(ShopServer server) {
        Store store = server.store;

        // 首页 ------------------------------------------------------------------------------
        server.route("index/merchants/rimMerchantList", req ->
                ok("list", page(store.table("shops"), req.num("page"), 10)));
        server.route("index/homes/homeGoods", req -> {
            JSONArray activities = new JSONArray();
            for (JSONObject a : store.where("activities", "status", 1)) {
                activities.put(new JSONObject().put("id", a.getInt("id"))
                        .put("activity_name", a.optString("activity_name")).put("goods", a.optJSONArray("goodslist")));
            }
            return ok("goodslist", page(activityGoods(store), req.num("page"), 10)).put("activitylist", activities);
        });
        // type 0: every category (the home grid)
        server.route("index/Goodss/goodsTypeList", req ->
                ok("list", page(goods(store, req.num("type") == 0 ? null : "type_id", req.num("type")), req.num("page"), 10)));
        server.route("index/Types/typeList", req -> ok("list", array(store.table("types"))));
        server.route("index/Goodss/goodsHome", req -> ok()
                .put("discountlist", page(activityGoods(store), req.num("page"), 10))
                .put("hotlist", page(goods(store, "zone", "hot"), req.num("page"), 10))
                .put("highlist", page(goods(store, "zone", "high"), req.num("page"), 10))
                .put("fruitslist", page(goods(store, "zone", "fruits"), req.num("page"), 10)));

        // 搜索 ------------------------------------------------------------------------------
        server.route("index/Search/HotSearch", req -> {
            JSONArray hot = new JSONArray();
            for (JSONObject h : store.where("hot_searches", "type", req.num("type"))) {
                hot.put(h.optString("name"));
            }
            List<String> log = new ArrayList<>();
            List<JSONObject> logs = store.table("search_logs");
            for (int i = logs.size() - 1; i >= 0 && log.size() < 10; i--) {
                if (!log.contains(logs.get(i).optString("keyword"))) {
                    log.add(logs.get(i).optString("keyword"));
                }
            }
            return ok("list", hot).put("log", new JSONArray(log));
        });
        server.route("index/Search/SearchHome", req -> {
            // a keyword taken from a tag keeps its "#"
            String word = req.str("keyword").replace("#", "").trim();
            if (word.isEmpty()) {
                return fail("搜索内容为空");
            }
            store.insert("search_logs", new JSONObject().put("uid", req.num("uid")).put("keyword", word));
            JSONArray topics = new JSONArray();
            JSONArray second = new JSONArray();
            // square posts (SquareApi): 话题 (type_id 1) and 二手 (2) that the square shows to all
            for (JSONObject post : matching(store.table("posts"), "content", word)) {
                JSONArray images = post.optJSONArray("imgurl");
                JSONObject row = new JSONObject().put("id", post.getInt("id")).put("content", post.optString("content"))
                        .put("imgurl", images == null || images.length() == 0 ? "" : images.optString(0));
                if (post.optInt("setting") <= 2 && post.optInt("type_id") == 1) {
                    topics.put(row);
                } else if (post.optInt("setting") <= 2 && post.optInt("type_id") == 2) {
                    second.put(row);
                }
            }
            return ok("goodslist", array(matching(goods(store, null, null), "goods_name", word)))
                    .put("merchantlist", array(matching(store.table("shops"), "merchant", word)))
                    .put("topiclist", topics).put("secondlist", second);
        });

        // 店铺 ------------------------------------------------------------------------------
        server.route("index/merchants/merchantInfo", req -> {
            JSONObject shop = store.get("shops", req.num("merchantid"));
            if (shop == null) {
                return fail("店铺不存在");
            }
            JSONObject info = new JSONObject(shop.toString()).put("status", follow(store, req) == null ? 0 : 1);
            return ok("info", info).put("address", new JSONObject()
                    .put("address", shop.optString("address")).put("distance", shop.optString("distance")));
        });
        server.route("index/merchants/merchantTypeList", req ->
                ok("list", array(store.where("merchant_types", "merchant_id", req.num("merchantid")))));
        server.route("index/merchants/merchantGoodsType", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : store.where("goods", "merchant_id", req.num("merchantid"))) {
                if (g.optInt("status") == 1 && (req.num("type") == 0 || g.optInt("merchant_type") == req.num("type"))) {
                    JSONObject cart = cartRow(store, req.num("uid"), g.getInt("id"));
                    list.put(new JSONObject(g.toString()).put("sum", cart == null ? 0 : cart.optInt("goods_sum")));
                }
            }
            return ok("list", list);
        });
        server.route("index/merchants/attention", req -> {
            JSONObject follow = follow(store, req);
            if (follow != null) {
                store.delete("shop_follows", follow.getInt("id"));
                return ok().put("message", "已取消关注");
            }
            if (store.get("shops", req.num("merchantid")) == null) {
                return fail("店铺不存在");
            }
            store.insert("shop_follows", new JSONObject().put("uid", req.num("uid")).put("merchant_id", req.num("merchantid")));
            return ok().put("message", "关注成功");
        });

        // 购物车 ----------------------------------------------------------------------------
        // ADD_SHOPPING_CART and SHOP_ADD_SHOPPINGCART: one path
        server.route("index/shoppings/shoppingAdds", req -> {
            JSONObject goods = store.get("goods", req.num("goodsid"));
            if (goods == null || goods.optInt("status") != 1) {
                return fail("商品不存在");
            }
            JSONObject cart = cartRow(store, req.num("uid"), goods.getInt("id"));
            if (cart == null) {
                store.insert("shoppings", new JSONObject().put("uid", req.num("uid")).put("goods_id", goods.getInt("id"))
                        .put("merchant_id", goods.optInt("merchant_id")).put("goods_sum", Math.max(req.num("sum"), 1)));
            } else {
                cart.put("goods_sum", cart.optInt("goods_sum") + Math.max(req.num("sum"), 1));
            }
            return ok();
        });
        server.route("index/shoppings/shoppingDels", req -> {
            JSONObject cart = cartRow(store, req.num("uid"), req.num("goodsid"));
            if (cart == null) {
                return fail("购物车中没有该商品");
            }
            cart.put("goods_sum", cart.optInt("goods_sum") - 1);
            if (cart.optInt("goods_sum") <= 0) {
                store.delete("shoppings", cart.getInt("id"));
            }
            return ok();
        });
        server.route("index/shoppings/merchantShopping", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject cart : store.where("shoppings", "uid", req.num("uid"))) {
                if (cart.optInt("merchant_id") == req.num("merchantid")) {
                    rows.add(cart);
                }
            }
            int sum = 0;
            List<String> ids = new ArrayList<>();
            for (JSONObject cart : rows) {
                sum += cart.optInt("goods_sum");
                ids.add(String.valueOf(cart.getInt("id")));
            }
            return ok("info", new JSONObject().put("price", money(total(store, rows))).put("sum", sum)
                    .put("shoppingid", String.join(",", ids)));
        });
        server.route("index/Shoppings/shoppingList", req -> {
            List<JSONObject> rows = store.where("shoppings", "uid", req.num("uid"));
            return ok("count", rows.size()).put("list", groups(store, rows));
        });
        server.route("index/Shoppings/shoppingDel", req -> {
            List<JSONObject> rows = cartRows(store, req.num("uid"), req.str("shoppingid"));
            if (rows.isEmpty()) {
                return fail("没有选中的商品");
            }
            for (JSONObject cart : rows) {
                store.delete("shoppings", cart.getInt("id"));
            }
            return ok();
        });
        server.route("index/Shoppings/addOne", req -> changeOne(store, req, 1));
        server.route("index/Shoppings/delOne", req -> changeOne(store, req, -1));

        // 结算 ------------------------------------------------------------------------------
        server.route("index/Shoppings/shoppingOrderDetails", req -> {
            List<JSONObject> rows = cartRows(store, req.num("uid"), req.str("shoppingid"));
            if (rows.isEmpty()) {
                return fail("没有选中的商品");
            }
            // the user's default address (status 1), if any
            JSONObject address = new JSONObject();
            for (JSONObject a : store.where("addresses", "uid", req.num("uid"))) {
                if (a.optInt("status") == 1) {
                    address = a;
                }
            }
            return ok("address", address).put("list", groups(store, rows));
        });
        server.route("index/Shoppings/deliveryPrice", req -> {
            JSONObject shop = store.get("shops", req.num("merchantid"));
            if (store.get("addresses", req.num("addressid")) == null) {
                return fail("请选择地址");
            }
            return shop == null ? fail("店铺不存在") : ok().put("message", money(shop.optDouble("delivery_price", 0)));
        });
        server.route("index/shoppings/shoppingDiscount", req -> {
            List<String> goodsIds = Arrays.asList(req.str("goodsid").split(","));
            JSONArray list = new JSONArray();
            for (JSONObject held : store.where("user_coupons", "uid", req.num("uid"))) {
                JSONObject coupon = store.get("coupons", held.optInt("discount_id"));
                if (held.optInt("discountstatus") == 1 && coupon != null && coupon.optInt("status") == 1
                        && fits(store, coupon, goodsIds)) {
                    list.put(coupon);
                }
            }
            return ok("list", list);
        });
        server.route("index/Shoppings/discountPrice", req -> {
            List<JSONObject> rows = cartRows(store, req.num("uid"), req.str("shoppingid"));
            JSONObject coupon = store.get("coupons", req.num("discountid"));
            if (rows.isEmpty() || coupon == null || held(store, req.num("uid"), coupon.getInt("id")) == null) {
                return fail("该优惠券不可用");
            }
            double off = discount(store, coupon, rows);
            if (off < 0) {
                return fail("满" + coupon.optString("fullprice") + "元可用");
            }
            return ok().put("message", money(off));
        });
        server.route("index/shoppings/shoppingOrderAdds", req -> {
            int uid = req.num("uid");
            JSONObject address = store.get("addresses", req.num("addressid"));
            if (address == null) {
                return fail("请选择地址");
            }
            JSONArray list = new JSONObject(req.str("list")).getJSONArray("list");
            List<List<JSONObject>> shops = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                List<JSONObject> rows = cartRows(store, uid, list.getJSONObject(i).optString("shoppingid"));
                if (rows.isEmpty()) {
                    return fail("没有选中的商品");
                }
                shops.add(rows);
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                ids.add(String.valueOf(order(store, uid, address, list.getJSONObject(i), shops.get(i)).getInt("id")));
            }
            return ok().put("message", String.join(",", ids));
        });
        server.route("index/discounts/mydisountList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject held : store.where("user_coupons", "uid", req.num("uid"))) {
                JSONObject coupon = store.get("coupons", held.optInt("discount_id"));
                // 1 店铺券, 2 商品券, 3 代金券
                int kind = coupon == null ? 0 : coupon.optInt("discount_status") == 3 ? 3 : coupon.optInt("type");
                if (kind == req.num("type")) {
                    JSONObject shop = store.get("shops", coupon.optInt("merchant_id"));
                    rows.add(new JSONObject(coupon.toString()).put("id", held.getInt("id"))
                            .put("discountstatus", held.optInt("discountstatus")).put("createtime", held.optString("createtime"))
                            .put("merchant", shop == null ? "" : shop.optString("merchant")));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });

        // 支付 ------------------------------------------------------------------------------
        server.route("index/orders/ordersnFind", req -> {
            List<JSONObject> orders = orders(store, req.str("orderid"));
            if (orders == null) {
                return fail("订单不存在");
            }
            List<String> sns = new ArrayList<>();
            for (JSONObject order : orders) {
                sns.add(order.optString("ordersn"));
            }
            return ok("info", new JSONObject().put("ordersn", String.join(",", sns)).put("price", money(due(orders))));
        });
        ShopServer.Api wxPay = req -> {
            List<JSONObject> orders = orders(store, req.str("orderid"));
            if (refusal(orders) != null) {
                return refusal(orders);
            }
            // the prepay order WeChat would return, kept on the order(s); WeChat's answer would mark them paid
            String prepayId = "wx" + System.currentTimeMillis() + orders.get(0).getInt("id");
            for (JSONObject order : orders) {
                order.put("prepayid", prepayId);
            }
            return ok("info", Orders.wxPay(prepayId));
        };
        server.route("index/wxpay/parameter", wxPay);
        server.route("index/wxpay/twoParameter", wxPay);
        server.route("index/alipay/alipay", req -> {
            List<JSONObject> orders = orders(store, req.str("orderid"));
            if (refusal(orders) != null) {
                return refusal(orders);
            }
            return ok().put("message", Orders.alipay(orders.get(0).optString("ordersn"), money(due(orders)), "订单支付"));
        });
        server.route("index/Balancepay/yePay", req -> {
            List<JSONObject> orders = orders(store, req.str("orderid"));
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (refusal(orders) != null) {
                return refusal(orders);
            }
            double due = due(orders);
            double balance = user.optDouble("balance", 0);
            if (Math.round(balance * 100) < Math.round(due * 100)) {
                return fail("余额不足");
            }
            user.put("balance", money(balance - due));
            for (JSONObject order : orders) {
                // 0 unpaid → 1 paid; an errand's 3 (second payment due) → 4
                order.put("status", order.optInt("status") + 1);
            }
            return ok().put("message", "支付成功");
        });
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The goods on sale whose field equals the value (all of them when field is null). */
    private static List<JSONObject> goods(Store store, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : store.where("goods", "status", 1)) {
            if (field == null || String.valueOf(value).equals(g.optString(field))) {
                found.add(g);
            }
        }
        return found;
    }

    private static List<JSONObject> matching(List<JSONObject> rows, String field, String word) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optString(field).contains(word)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The goods of the running activities, each with its activity's name and price. */
    private static List<JSONObject> activityGoods(Store store) throws JSONException {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject a : store.where("activities", "status", 1)) {
            JSONArray list = a.optJSONArray("goodslist");
            for (int i = 0; list != null && i < list.length(); i++) {
                goods.add(new JSONObject(list.getJSONObject(i).toString()).put("activity_name", a.optString("activity_name")));
            }
        }
        return goods;
    }

    private static JSONObject follow(Store store, Request req) {
        for (JSONObject f : store.where("shop_follows", "uid", req.num("uid"))) {
            if (f.optInt("merchant_id") == req.num("merchantid")) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject cartRow(Store store, int uid, int goodsId) {
        for (JSONObject cart : store.where("shoppings", "uid", uid)) {
            if (cart.optInt("goods_id") == goodsId) {
                return cart;
            }
        }
        return null;
    }

    /** The user's cart rows named by comma-joined cart ids. */
    private static List<JSONObject> cartRows(Store store, int uid, String ids) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject cart = store.first("shoppings", "id", id.trim());
            if (cart != null && cart.optInt("uid") == uid) {
                rows.add(cart);
            }
        }
        return rows;
    }

    private static JSONObject changeOne(Store store, Request req, int change) throws JSONException {
        JSONObject cart = store.get("shoppings", req.num("shoppingid"));
        if (cart == null || cart.optInt("uid") != req.num("uid")) {
            return fail("购物车中没有该商品");
        }
        if (cart.optInt("goods_sum") + change < 1) {
            return fail("数量最少为1");
        }
        cart.put("goods_sum", cart.optInt("goods_sum") + change);
        return ok();
    }

    private static double total(Store store, List<JSONObject> rows) {
        double total = 0;
        for (JSONObject cart : rows) {
            JSONObject goods = store.get("goods", cart.optInt("goods_id"));
            total += goods == null ? 0 : goods.optDouble("price", 0) * cart.optInt("goods_sum");
        }
        return total;
    }

    /** A cart row as the cart and checkout screens read it (id is the cart row's). */
    private static JSONObject cartGoods(Store store, JSONObject cart) throws JSONException {
        JSONObject goods = store.get("goods", cart.optInt("goods_id"));
        return new JSONObject().put("id", cart.getInt("id")).put("goods_id", cart.optInt("goods_id"))
                .put("goods_name", goods.optString("goods_name")).put("goods_img", goods.optString("goods_img"))
                .put("price", goods.optString("price")).put("specification", goods.optString("specification"))
                .put("goods_sum", cart.optInt("goods_sum"));
    }

    /** Cart rows grouped by shop: merchant_id, merchant, sum_price and the rows under "goods". */
    private static JSONArray groups(Store store, List<JSONObject> rows) throws JSONException {
        Map<Integer, List<JSONObject>> byShop = new LinkedHashMap<>();
        for (JSONObject cart : rows) {
            byShop.computeIfAbsent(cart.optInt("merchant_id"), k -> new ArrayList<>()).add(cart);
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<Integer, List<JSONObject>> e : byShop.entrySet()) {
            JSONObject shop = store.get("shops", e.getKey());
            JSONArray goods = new JSONArray();
            for (JSONObject cart : e.getValue()) {
                goods.put(cartGoods(store, cart));
            }
            groups.put(new JSONObject().put("merchant_id", e.getKey()).put("merchant", shop == null ? "" : shop.optString("merchant"))
                    .put("sum_price", money(total(store, e.getValue()))).put("goods", goods));
        }
        return groups;
    }

    private static JSONObject held(Store store, int uid, int couponId) {
        for (JSONObject held : store.where("user_coupons", "uid", uid)) {
            if (held.optInt("discount_id") == couponId && held.optInt("discountstatus") == 1) {
                return held;
            }
        }
        return null;
    }

    /** Whether a coupon is the goods' shop's and, for a goods coupon (type 2), names one of them. */
    private static boolean fits(Store store, JSONObject coupon, List<String> goodsIds) {
        for (String id : goodsIds) {
            JSONObject goods = store.first("goods", "id", id.trim());
            if (goods != null && goods.optInt("merchant_id") == coupon.optInt("merchant_id") && (coupon.optInt("type") == 1
                    || Arrays.asList(coupon.optString("goodsid").split(",")).contains(id.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** What a coupon takes off these cart rows; -1 when a full-reduction coupon's minimum isn't reached. */
    private static double discount(Store store, JSONObject coupon, List<JSONObject> rows) {
        List<JSONObject> counted = new ArrayList<>();
        for (JSONObject cart : rows) {
            if (coupon.optInt("type") == 1
                    || Arrays.asList(coupon.optString("goodsid").split(",")).contains(cart.optString("goods_id"))) {
                counted.add(cart);
            }
        }
        double total = total(store, counted);
        switch (coupon.optInt("discount_status")) {
            case 1: // 满减
                return total < coupon.optDouble("fullprice", 0) ? -1 : coupon.optDouble("minusprice", 0);
            case 2: // 折扣, "85" is 8.5折
                return Math.round(total * (100 - coupon.optDouble("discount", 100))) / 100.0;
            case 3: // 代金券
                return Math.min(total, coupon.optDouble("discount", 0));
            default:
                return 0;
        }
    }

    /** One shop's part of a checkout as an unpaid type 3 order; its cart rows are emptied. */
    private static JSONObject order(Store store, int uid, JSONObject address, JSONObject entry, List<JSONObject> rows)
            throws JSONException {
        JSONObject shop = store.get("shops", entry.optInt("merchant_id"));
        int couponId = entry.optInt("discount_id");
        JSONObject coupon = store.get("coupons", couponId);
        JSONObject held = held(store, uid, couponId);
        double off = coupon == null || held == null ? 0 : Math.max(discount(store, coupon, rows), 0);
        if (off > 0) {
            held.put("discountstatus", 2);
        }
        double sum = total(store, rows);
        double fee = entry.optInt("merchant_errand") == 1 && shop != null ? shop.optDouble("delivery_price", 0) : 0;
        JSONArray goods = new JSONArray();
        for (JSONObject cart : rows) {
            JSONObject line = cartGoods(store, cart);
            line.remove("id");
            goods.put(line);
            store.delete("shoppings", cart.getInt("id"));
        }
        JSONObject order = new JSONObject()
                .put("merchant_id", entry.optInt("merchant_id")).put("service_uid", shop == null ? 0 : shop.optInt("uid"))
                .put("service_name", shop == null ? "" : shop.optString("merchant"))
                .put("service_avatar", shop == null ? "" : shop.optString("avatar"))
                .put("service_phone", shop == null ? "" : shop.optString("phone"))
                .put("merchant_errand", entry.optInt("merchant_errand")).put("remark", entry.optString("remark"))
                .put("discount_id", off > 0 ? couponId : 0).put("goodslist", goods)
                .put("sum_price", money(sum)).put("discount_price", money(off)).put("actual_price", money(sum - off))
                .put("errand_price", money(fee)).put("addressid", address.getInt("id"))
                .put("finish_realname", address.optString("realname")).put("finish_phone", address.optString("phone"))
                .put("finish_address", address.optString("address") + address.optString("details"));
        return Orders.create(store, uid, 3, money(sum - off + fee), order);
    }

    /**
     * The orders an "orderid" names: order numbers or ids, comma-joined when one checkout made
     * several; a garbage-pickup order ("kdr_orders") by its number. Null when one is unknown.
     */
    private static List<JSONObject> orders(Store store, String orderid) {
        List<JSONObject> found = new ArrayList<>();
        for (String one : orderid.split(",")) {
            JSONObject order = Orders.bySn(store, one.trim());
            if (order == null) {
                order = store.first("orders", "id", one.trim());
            }
            if (order == null) {
                order = store.first("kdr_orders", "ordersn", one.trim());
            }
            if (order == null) {
                return null;
            }
            found.add(order);
        }
        return found;
    }

    /** The refusal to pay these orders (unknown, or one not waiting for a payment), or null. */
    private static JSONObject refusal(List<JSONObject> orders) throws JSONException {
        if (orders == null) {
            return fail("订单不存在");
        }
        for (JSONObject order : orders) {
            if (order.optInt("status") != 0 && !secondPayment(order)) {
                return fail("订单已支付");
            }
        }
        return null;
    }

    /** An errand order at status 3 waits for its second payment, the runner's fee (press_price). */
    private static boolean secondPayment(JSONObject order) {
        return order.optInt("type") == 1 && order.optInt("status") == 3;
    }

    /** What the orders still ask: the price, or an errand's second payment. */
    private static double due(List<JSONObject> orders) {
        double due = 0;
        for (JSONObject order : orders) {
            due += order.optDouble(secondPayment(order) ? "press_price" : "price", 0);
        }
        return due;
    }
}
