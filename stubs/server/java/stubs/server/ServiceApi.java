// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app:
// delivery addresses, errand and housekeeping orders, picture uploads and the garbage pickup
// ("waste/...": its addresses, cards, pickups, collectors, invitations and feedback).
// Tables: "addresses" (delivery addresses; status 1 = the default), "errand_prices" (seed: price by
// weight), "husbandry" (seed: housekeeper listings; type 1 日常清洁, 2 深层清洁; uid = the housekeeper),
// "husbandry_general" / "husbandry_depth" (seed: their options), "kdr_addresses", "kdr_cards" (seed:
// the cards KdrBuyActivity sells, by its "status" 1/2/3), "kdr_orders" (card purchases: ordersn,
// price, status 0 unpaid / 1 paid, paid by YUE_CHARGE), "kdr_pickups" (status 0 待接单, 1 taken,
// 2 done by the collector, 3 confirmed by the user), "kdr_collectors" (applications), "kdr_feedback".
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubs.server.Store.*;

class ServiceApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Registers the address, service-order, garbage-pickup and upload routes, all working on the
     * server's one Store. Most handlers fetch rows through own(), which returns a row only when
     * its uid matches the request's uid. Errand and housekeeping orders are created through
     * Orders.create. A pickup moves through four statuses: 0 when asked, 1 when a collector
     * (type_id 4) takes it with orderJoins, 2 when that same collector finishes it with
     * orderFulfills, and 3 when its owner confirms it with orderAffirm. Whether a user holds a
     * running card is worked out each time by cardEnd from the user's paid kdr_orders.
     */
    static void install(ShopServer server) {
        Store store = server.store;
        addresses(server, store);
        orders(server, store);
        kdrAddresses(server, store);
        kdrOrders(server, store);
        kdrUsers(server, store);

        // 上传图片: one file under "file", or several under "file[]"
        server.route("index/users/userFiles", req -> {
            List<String> files = req.allFiles();
            return files.isEmpty() ? fail("请选择图片") : ok("url", files.get(0));
        });
        server.route("index/users/moreFiles", req -> {
            List<String> files = req.allFiles();
            return files.isEmpty() ? fail("请选择图片") : ok("list", new JSONArray(files));
        });
    }

    /** 收货地址 (ADDRESS_LIST...): the user's own rows of "addresses". */
    private static void addresses(ShopServer server, Store store) {
        server.route("index/Address/addressList", req -> ok("list", array(store.where("addresses", "uid", req.num("uid")))));
        server.route("index/Address/addressDel", req -> {
            JSONObject row = own(store, "addresses", req.num("id"), req.num("uid"));
            if (row == null) {
                return fail("地址不存在");
            }
            store.delete("addresses", row.getInt("id"));
            return ok("message", "删除成功");
        });
        server.route("index/Address/installAddress", req -> {
            JSONObject row = own(store, "addresses", req.num("id"), req.num("uid"));
            if (row == null) {
                return fail("地址不存在");
            }
            makeDefault(store, "addresses", row);
            return ok("message", "设置成功");
        });
        server.route("index/Address/addressAdd", req -> {
            if (user(store, req) == null) {
                return fail("请先登录");
            }
            JSONObject row = addressFields(req, new JSONObject().put("uid", req.num("uid")));
            if (row == null) {
                return fail("请填写完整的地址信息");
            }
            row.put("longitude", req.str("longitude")).put("latitude", req.str("latitude"));
            row.put("status", store.where("addresses", "uid", req.num("uid")).isEmpty() ? 1 : 0);
            store.insert("addresses", row);
            return ok("message", "添加成功");
        });
        server.route("index/Address/findUpd", req -> {
            JSONObject row = own(store, "addresses", req.num("id"), req.num("uid"));
            if (row == null) {
                return fail("地址不存在");
            }
            return addressFields(req, row) == null ? fail("请填写完整的地址信息") : ok("message", "修改成功");
        });
    }

    /** Copies the fields of AddressDetailsActivity into the row; null when one is missing. */
    private static JSONObject addressFields(Request req, JSONObject row) throws JSONException {
        for (String key : new String[]{"address", "details", "realname", "phone"}) {
            if (!req.has(key)) {
                return null;
            }
        }
        for (String key : new String[]{"address", "details", "realname", "phone"}) {
            row.put(key, req.str(key));
        }
        return row.put("sex", req.num("sex"));
    }

    /** 跑腿 and 家政 orders: rows of the shared "orders" table; the answer's message is the order id. */
    private static void orders(ShopServer server, Store store) {
        server.route("index/Errand/errandOrder", req -> {
            JSONObject begin = own(store, "addresses", req.num("begin"), req.num("uid"));
            JSONObject finish = own(store, "addresses", req.num("finish"), req.num("uid"));
            JSONObject price = store.first("errand_prices", "weight", req.str("weight"));
            if (user(store, req) == null) {
                return fail("请先登录");
            } else if (begin == null || finish == null) {
                return fail("请选择地址");
            } else if (price == null || !req.has("type")) {
                return fail("请选择物品种类和重量");
            }
            JSONObject order = new JSONObject()
                    .put("begin_address", begin.optString("address") + begin.optString("details"))
                    .put("begin_realname", begin.optString("realname"))
                    .put("begin_phone", begin.optString("phone"))
                    .put("weight", req.str("type") + " " + req.str("weight"))
                    .put("fetchtime", req.str("tiems"))
                    .put("remark", req.str("remark"));
            return ok("message", String.valueOf(serviceOrder(store, req, 1, price.getString("price"), finish, order).getInt("id")));
        });

        server.route("index/Husbandry/setList", req -> ok("list",
                page(store.where("husbandry", "type", req.num("type")), req.num("page"), 10)));
        server.route("index/Husbandry/generalDetails", req -> {
            JSONObject info = store.first("husbandry", "id", req.num("id"));
            return info == null ? fail("服务不存在")
                    : ok("info", info).put("list", array(store.where("husbandry_general", "hid", req.num("id"))));
        });
        server.route("index/Husbandry/depthDetails", req -> {
            JSONObject info = store.first("husbandry", "id", req.num("id"));
            if (info == null) {
                return fail("服务不存在");
            }
            // the options grouped by their "names", in the order the groups first appear
            JSONArray groups = new JSONArray();
            List<String> names = new ArrayList<>();
            for (JSONObject option : store.where("husbandry_depth", "hid", req.num("id"))) {
                String name = option.getString("names");
                if (!names.contains(name)) {
                    names.add(name);
                    groups.put(new JSONObject().put("names", name).put("list", new JSONArray()));
                }
                groups.getJSONObject(names.indexOf(name)).getJSONArray("list").put(option);
            }
            return ok("info", info).put("list", groups);
        });
        server.route("index/Husbandry/generalPrice", req -> ok("price", money(options(store, "husbandry_general", req.str("id")))));
        server.route("index/Husbandry/depthPrice", req -> ok("price", money(options(store, "husbandry_depth", req.str("id")))));
        server.route("index/Husbandry/generalOrderAdd", req -> husbandryOrder(store, req, 1, "husbandry_general"));
        server.route("index/Husbandry/depthOrderAdd", req -> husbandryOrder(store, req, 2, "husbandry_depth"));
    }

    private static JSONObject husbandryOrder(Store store, Request req, int type, String table) throws JSONException {
        JSONObject listing = store.first("husbandry", "id", req.num("pid"));
        JSONObject address = own(store, "addresses", req.num("endid"), req.num("uid"));
        List<JSONObject> chosen = options(store, table, req.str("weight"));
        if (user(store, req) == null) {
            return fail("请先登录");
        } else if (listing == null || listing.optInt("type") != type) {
            return fail("服务不存在");
        } else if (chosen.isEmpty()) {
            return fail("请选择一种服务类型");
        } else if (address == null) {
            return fail("请选择您的服务地点");
        } else if (!req.has("times")) {
            return fail("请选择您的服务时间");
        }
        StringBuilder weight = new StringBuilder();
        for (JSONObject option : chosen) {
            if (option.optInt("hid") != listing.getInt("id")) {
                return fail("请选择一种服务类型");
            }
            weight.append(weight.length() == 0 ? "" : ",")
                    .append(type == 1 ? option.optString("times") + "小时" : option.optString("content"));
        }
        JSONObject order = new JSONObject()
                .put("pid", listing.getInt("id"))
                .put("hyusbandry_type", type)
                .put("weight", weight.toString())
                .put("fetchtime", req.str("times"))
                .put("remark", req.str("remark"));
        return ok("message", String.valueOf(serviceOrder(store, req, 2, money(chosen), address, order).getInt("id")));
    }

    /** Stores an unpaid errand (1) or housekeeping (2) order delivered to / served at the address. */
    private static JSONObject serviceOrder(Store store, Request req, int type, String price, JSONObject address,
                                           JSONObject order) throws JSONException {
        order.put("finish_address", address.optString("address") + address.optString("details"))
                .put("finish_realname", address.optString("realname"))
                .put("finish_phone", address.optString("phone"))
                .put("sum_price", price).put("actual_price", price)
                .put("errand_price", type == 1 ? price : "0.00")
                .put("merchant_id", 0).put("service_uid", 0);
        return Orders.create(store, req.num("uid"), type, price, order);
    }

    /** The option rows of the comma-separated ids (an unknown or 0 id is skipped). */
    private static List<JSONObject> options(Store store, String table, String ids) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject option = store.first(table, "id", id.trim());
            if (option != null) {
                found.add(option);
            }
        }
        return found;
    }

    private static String money(List<JSONObject> rows) {
        double sum = 0;
        for (JSONObject row : rows) {
            sum += row.optDouble("price", 0);
        }
        return Store.money(sum);
    }

    /** 废品回收 addresses: rows of "kdr_addresses" (elevator 1 电梯房 / 2 楼梯房, floor). */
    private static void kdrAddresses(ShopServer server, Store store) {
        server.route("waste/address/addressList", req -> ok("list", array(store.where("kdr_addresses", "uid", req.num("uid")))));
        server.route("waste/address/defaultInfo", req -> {
            JSONObject row = defaultKdrAddress(store, req.num("uid"));
            return row == null ? fail("暂无默认地址") : ok("info", row);
        });
        server.route("waste/address/defaultFind", req -> {
            JSONObject row = own(store, "kdr_addresses", req.num("id"), req.num("uid"));
            if (row == null) {
                return fail("地址不存在");
            }
            makeDefault(store, "kdr_addresses", row);
            return ok("message", "设置成功");
        });
        server.route("waste/address/delFind", req -> {
            JSONObject row = own(store, "kdr_addresses", req.num("id"), req.num("uid"));
            if (row == null) {
                return fail("地址不存在");
            }
            store.delete("kdr_addresses", row.getInt("id"));
            return ok("message", "删除成功");
        });
        server.route("waste/address/addressAdds", req -> {
            if (user(store, req) == null) {
                return fail("请先登录");
            }
            JSONObject row = kdrAddressFields(req, new JSONObject().put("uid", req.num("uid")));
            if (row == null) {
                return fail("请填写完整的信息");
            }
            row.put("status", store.where("kdr_addresses", "uid", req.num("uid")).isEmpty() ? 1 : 0);
            store.insert("kdr_addresses", row);
            return ok("message", "添加成功");
        });
        server.route("waste/address/addressUps", req -> {
            JSONObject row = own(store, "kdr_addresses", req.num("addressid"), req.num("uid"));
            if (row == null) {
                return fail("地址不存在");
            }
            return kdrAddressFields(req, row) == null ? fail("请填写完整的信息") : ok("message", "修改成功");
        });
    }

    /** Copies the fields of KdrAddAddressActivity into the row; null when one is missing or wrong. */
    private static JSONObject kdrAddressFields(Request req, JSONObject row) throws JSONException {
        String[] keys = {"realname", "phone", "address", "village", "details", "province", "city", "county",
                "latitude", "longitude"};
        for (int i = 0; i < 5; i++) {
            if (!req.has(keys[i])) {
                return null;
            }
        }
        int elevator = req.num("elevator");
        int floor = req.num("floor");
        if (floor < 1 || floor > (elevator == 1 ? 12 : elevator == 2 ? 6 : 0)) {
            return null;
        }
        for (String key : keys) {
            row.put(key, req.str(key));
        }
        return row.put("elevator", elevator).put("floor", floor);
    }

    private static JSONObject defaultKdrAddress(Store store, int uid) {
        for (JSONObject row : store.where("kdr_addresses", "uid", uid)) {
            if (row.optInt("status") == 1) {
                return row;
            }
        }
        return null;
    }

    /** 废品回收 cards ("kdr_orders") and pickups ("kdr_pickups"). */
    private static void kdrOrders(ShopServer server, Store store) {
        server.route("waste/order/orderAdd", req -> {
            JSONObject card = store.get("kdr_cards", req.num("status"));
            JSONObject address = own(store, "kdr_addresses", req.num("addressid"), req.num("uid"));
            if (user(store, req) == null || card == null || address == null) {
                return fail("下单失败");
            }
            // 楼梯房 pay by floor where the card lists prices for it
            JSONArray stairs = card.optJSONArray("stairs");
            int floor = address.optInt("floor");
            String price = address.optInt("elevator") == 2 && stairs != null && floor >= 1 && floor <= stairs.length()
                    ? stairs.getString(floor - 1) : card.getString("price");
            JSONObject order = store.insert("kdr_orders", new JSONObject().put("uid", req.num("uid"))
                    .put("card", card.getInt("id")).put("name", card.getString("name")).put("days", card.getInt("days"))
                    .put("price", price).put("addressid", address.getInt("id")).put("status", 0).put("createtime", now()));
            order.put("ordersn", "W" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + order.getInt("id")));
            return ok("orderid", order.getString("ordersn"));
        });
        server.route("waste/order/orderInfo", req -> {
            JSONObject order = store.first("kdr_orders", "ordersn", req.str("orderid"));
            return order == null ? fail("订单不存在") : ok("info", order);
        });
        // WeChat and Alipay are outside services: only the parameters their SDKs get, never paid here
        server.route("waste/order/parameter", req -> {
            JSONObject order = unpaidCard(store, req.str("orderid"));
            if (order == null) {
                return fail("订单不存在或已支付");
            }
            return ok("info", Orders.wxPay("wx" + order.getString("ordersn")));
        });
        server.route("waste/Alipay/alipay", req -> {
            JSONObject order = unpaidCard(store, req.str("orderid"));
            if (order == null) {
                return fail("订单不存在或已支付");
            }
            return ok("message", Orders.alipay(order.getString("ordersn"), order.getString("price"), order.getString("name")));
        });

        // pickups asked by the customer
        server.route("waste/order/GiveFindOrder", req -> {
            JSONObject open = openPickup(store, req.num("uid"));
            return open == null ? fail("暂无订单") : ok("orderid", open.getInt("id")).put("type", open.getInt("status"));
        });
        server.route("waste/order/experiences", req -> {
            JSONObject address = own(store, "kdr_addresses", req.num("addressid"), req.num("uid"));
            if (user(store, req) == null || !experience(store, req.num("uid"))) {
                return fail("您已体验过");
            } else if (address == null) {
                return fail("请选择地址");
            } else if (openPickup(store, req.num("uid")) != null) {
                return fail("您还有未完成的订单");
            }
            pickup(store, address).put("free", 1);
            return ok("message", "下单成功");
        });
        server.route("waste/order/makeAdds", req -> {
            JSONObject address = own(store, "kdr_addresses", req.num("addressid"), req.num("uid"));
            if (cardEnd(store, req.num("uid")) <= System.currentTimeMillis()) {
                return fail("您还没有有效的会员卡");
            } else if (address == null) {
                return fail("请选择地址");
            } else if (openPickup(store, req.num("uid")) != null) {
                return fail("您还有未完成的订单").put("status", 2);
            }
            // KDRActivity takes an answer without "status" as the success
            return new JSONObject().put("message", "下单成功").put("orderid", pickup(store, address).getInt("id"));
        });
        server.route("waste/order/orderAffirm", req -> {
            JSONObject row = own(store, "kdr_pickups", req.num("orderid"), req.num("uid"));
            if (row == null || row.optInt("status") != 2) {
                return fail("确认失败");
            }
            row.put("status", 3);
            return ok("message", "确认成功");
        });
        server.route("waste/order/OrderLists", req -> ok("list",
                page(newest(store.where("kdr_pickups", "uid", req.num("uid"))), req.num("page"), 10)));

        // pickups for a collector (type_id 4), newest first: type 1 the waiting ones, type 2 the collector's own
        server.route("waste/order/MyOrderLists", req -> {
            if (!collector(store, req)) {
                return fail("您还不是回收员");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : store.table("kdr_pickups")) {
                int status = row.optInt("status");
                if (req.num("type") == 1 ? status == 0
                        : row.optInt("collector") == req.num("uid") && (status == 1 || status == 2)) {
                    rows.add(row);
                }
            }
            return ok("list", page(newest(rows), req.num("page"), 10));
        });
        server.route("waste/order/orderJoins", req -> {
            JSONObject row = store.get("kdr_pickups", req.num("orderid"));
            if (!collector(store, req)) {
                return fail("您还不是回收员");
            } else if (row == null || row.optInt("status") != 0) {
                return fail("订单已被接");
            }
            row.put("status", 1).put("collector", req.num("uid"));
            return ok("message", "接单成功");
        });
        server.route("waste/order/orderFulfills", req -> {
            JSONObject row = store.get("kdr_pickups", req.num("orderid"));
            if (row == null || row.optInt("status") != 1 || row.optInt("collector") != req.num("uid")) {
                return fail("订单不能完成");
            }
            row.put("status", 2);
            return ok("message", "已完成，等待用户确认");
        });
    }

    private static JSONObject unpaidCard(Store store, String ordersn) {
        JSONObject order = store.first("kdr_orders", "ordersn", ordersn);
        return order == null || order.optInt("status") != 0 ? null : order;
    }

    /** A new pickup at the address, waiting for a collector. */
    private static JSONObject pickup(Store store, JSONObject address) throws JSONException {
        JSONObject row = new JSONObject().put("uid", address.getInt("uid")).put("addressid", address.getInt("id"));
        for (String key : new String[]{"realname", "phone", "address", "village", "details"}) {
            row.put(key, address.optString(key));
        }
        return store.insert("kdr_pickups", row.put("status", 0).put("collector", 0).put("free", 0).put("createtime", now()));
    }

    /** The user's latest pickup that the user has not confirmed yet, or null. */
    private static JSONObject openPickup(Store store, int uid) {
        JSONObject open = null;
        for (JSONObject row : store.where("kdr_pickups", "uid", uid)) {
            if (row.optInt("status") < 3) {
                open = row;
            }
        }
        return open;
    }

    /** When the user's paid cards run out (each paid card adds its days after the one before). */
    private static long cardEnd(Store store, int uid) throws ParseException {
        long end = 0;
        for (JSONObject order : store.where("kdr_orders", "uid", uid)) {
            if (order.optInt("status") == 1) {
                long bought = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.optString("createtime")).getTime();
                end = Math.max(end, bought) + order.optInt("days") * DAY;
            }
        }
        return end;
    }

    /** The free trial: for a user who has neither used it nor paid for a card. */
    private static boolean experience(Store store, int uid) throws ParseException {
        for (JSONObject row : store.where("kdr_pickups", "uid", uid)) {
            if (row.optInt("free") == 1) {
                return false;
            }
        }
        return cardEnd(store, uid) == 0;
    }

    private static boolean collector(Store store, Request req) {
        JSONObject user = user(store, req);
        return user != null && user.optInt("type_id") == 4;
    }

    /** 废品回收 user info, invitations, feedback and the collector's application. */
    private static void kdrUsers(ShopServer server, Store store) {
        // KDR_USER_INFO and KDR_FIND_CARD: type 1 while a paid card runs (endtime: days left)
        server.route("waste/users/uidUser", req -> {
            JSONObject user = user(store, req);
            if (user == null) {
                return fail("用户不存在");
            }
            long left = cardEnd(store, user.getInt("id")) - System.currentTimeMillis();
            JSONObject info = new JSONObject().put("id", user.getInt("id")).put("nickname", user.optString("nickname"))
                    .put("avatar", user.optString("avatar")).put("type_id", user.optInt("type_id"))
                    .put("audit", user.optInt("audit")).put("type", left > 0 ? 1 : 0)
                    .put("endtime", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0)
                    .put("experience", experience(store, user.getInt("id")) ? 1 : 0);
            return ok("info", info);
        });
        server.route("waste/users/qrcodes", req -> {
            JSONObject user = user(store, req);
            if (user == null) {
                return fail("用户不存在");
            }
            // the invitation QR code: a PNG of the user's invitation, {"invite":the user's id}, made once
            if (!user.has("invite_qrcode")) {
                String code = new JSONObject().put("invite", user.getInt("id")).toString();
                user.put("invite_qrcode", server.saveUpload("invite_" + user.getInt("id") + ".png", MeApi.png(code)));
            }
            return ok("qrcode", user.getString("invite_qrcode")).put("type", user.optInt("type_id"));
        });
        // the collectors who applied with this user as their inviter
        server.route("waste/users/invite", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : store.where("kdr_collectors", "invite", req.num("uid"))) {
                rows.add(new JSONObject().put("id", row.getInt("id")).put("nickname", row.optString("realname"))
                        .put("avatar", row.optString("avatar")).put("createtime", row.optString("createtime")));
            }
            return ok("list", page(rows, req.num("page"), 10));
        });
        server.route("waste/users/feedback", req -> {
            if (!req.has("content")) {
                return fail("提交内容不能为空");
            }
            store.insert("kdr_feedback", new JSONObject().put("uid", req.num("uid")).put("content", req.str("content"))
                    .put("phone", req.str("phone")).put("createtime", now()));
            return ok("message", "提交成功");
        });
        // the application waits for review: the user's audit goes to 2 (审核中)
        server.route("waste/users/AppserviceAdds", req -> {
            JSONObject user = user(store, req);
            String[] keys = {"realname", "avatar", "age", "phone", "address", "just", "against", "hand", "latitude",
                    "longitude", "village", "city"};
            if (user == null) {
                return fail("请先登录");
            } else if (user.optInt("audit") == 1 || user.optInt("audit") == 2) {
                return fail("您已提交过申请");
            }
            JSONObject row = new JSONObject().put("uid", user.getInt("id"));
            for (String key : keys) {
                if (!req.has(key)) {
                    return fail("请输入完整审核信息");
                }
                row.put(key, req.str(key));
            }
            store.insert("kdr_collectors", row.put("sex", req.num("sex")).put("invite", req.num("invite"))
                    .put("audit", 2).put("createtime", now()));
            user.put("audit", 2);
            return ok("info", new JSONObject().put("audit", 2));
        });
    }

    /** The user the request names as "uid", or null. */
    private static JSONObject user(Store store, Request req) {
        return store.get("users", req.num("uid"));
    }

    /** The row of the table with this id when it belongs to the user, or null. */
    private static JSONObject own(Store store, String table, int id, int uid) {
        JSONObject row = store.get(table, id);
        return row != null && row.optInt("uid") == uid ? row : null;
    }

    /** Makes the row its user's default (status 1) and the user's other rows not. */
    private static void makeDefault(Store store, String table, JSONObject row) throws JSONException {
        for (JSONObject other : store.where(table, "uid", row.getInt("uid"))) {
            other.put("status", other == row ? 1 : 0);
        }
    }
}
