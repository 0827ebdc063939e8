// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app:
// the providers' side of the shared "orders" (see Orders): the open orders they may take, the orders
// they took and the steps they move them on, refunds asked of them and evaluations of their work.
// Who the provider is: an errand's (type 1) runner and a housekeeping (type 2) job's housekeeper in
// "service_uid" (0 until taken); a goods order's (type 3) merchant in "service_uid" and, when the
// merchant sends it with a runner, the runner in "errandid".
// Steps: errand 1 paid → 2 taken (parcel_pw, the pickup code, made) → 3 weighed, second payment due
// (press_price) or straight 4 when nothing more is due → 4 → 5 delivered → 6 confirmed by the customer;
// housekeeping 1 → 3 taken → 4 begun → 5 ended → 6; goods delivered (merchant_errand 1) 1 → 2 a runner
// wanted → 3 taken by one → 4 picked up → 5 delivered, or 1 → 4 the merchant delivers → 5; goods
// picked up (merchant_errand 2) 1 → 5 accepted → 6 when the merchant scans the customer's code.
// Refunds ("refunds": uid, orderid, cause, remark, refundstatus 0 asked / 2 refunded / 3 refused):
// a refund agreed pays the order back to the customer's balance and marks the order refunded (7).
// Evaluations ("evaluations": orderid, content) are listed to the order's provider.
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static stubs.server.Store.*;

class OrderFlowApi {

    private static final int REFUNDED = 7;
    private static final Random RANDOM = new Random();

    static void install(ShopServer server) {
        Store store = server.store;

        // 我接到的订单 (Me > orders): the provider's orders by the tab's type (0 all, 1 待付款, 2 待接单, 3 待完成, 4 待评价)
        server.route("index/orders/myOrderList", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newest(store.table("orders"))) {
                if (user != null && mine(order, user) && Orders.inTab(order, req.num("type"))) {
                    rows.add(row(store, order));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });

        // 接单 lists: status 1 the open orders this provider may take, 2 the ones taken and not yet done
        server.route("index/Informations/joinOrderList", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            int typeId = user == null ? 0 : user.optInt("type_id");
            if (typeId < 1 || typeId > 3 || typeId != req.num("typeid")) {
                return fail("您还不是服务者");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newest(store.table("orders"))) {
                int status = order.optInt("status");
                if (req.num("status") == 1 ? open(order, user) : mine(order, user) && status >= 2 && status <= 4) {
                    rows.add(row(store, order));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });

        // 跑腿: take an errand or a delivery, pick up (errand: code and weight; goods: at the shop), deliver
        server.route("index/errand/orderReceiving", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            JSONObject order = store.get("orders", req.num("orderid"));
            if (user == null || user.optInt("type_id") != 1) {
                return fail("您还不是跑腿员");
            } else if (order == null || !open(order, user)) {
                return fail("订单已被接");
            }
            if (order.optInt("type") == 1) {
                take(order, user).put("parcel_pw", String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
                return next(order, 2, "接单成功");
            }
            order.put("errandid", user.getInt("id"));
            return next(order, 3, "接单成功");
        });
        server.route("index/errand/orderFetch", req -> {
            JSONObject order = order(store, req, 1, "service_uid", 2);
            if (order == null) {
                return changed();
            } else if (!order.optString("parcel_pw").equals(req.str("parcel_pw"))) {
                return fail("取货码错误");
            }
            JSONObject price = errandPrice(store, req.dec("weight"));
            if (price == null) {
                return fail("请填写正确的重量");
            }
            // the weighed parcel's fee; what it costs beyond the first payment is paid second
            double fee = price.optDouble("price", 0);
            double due = Math.max(fee - order.optDouble("price", 0), 0);
            order.put("actual_price", money(fee)).put("press_price", money(due));
            return next(order, due > 0 ? 3 : 4, "取货成功");
        });
        server.route("index/errand/merchantErrandFetch", req -> {
            JSONObject order = order(store, req, 3, "errandid", 3);
            return order == null ? changed() : next(order, 4, "取货成功");
        });
        server.route("index/errand/orderComplete", req -> {
            JSONObject order = order(store, req, 1, "service_uid", 4);
            if (order == null) {
                order = order(store, req, 3, "errandid", 4);
            }
            return order == null ? changed() : next(order, 5, "送达成功");
        });

        // 商家: accept a sale (with a runner, delivering it oneself, or for pickup), delivered, picked up
        server.route("index/merchants/ErrandJoinOrder", req -> {
            JSONObject order = order(store, req, 3, "service_uid", 1);
            return order == null || order.optInt("merchant_errand") != 1 ? changed() : next(order, 2, "接单成功");
        });
        server.route("index/merchants/MyJoinOrder", req -> {
            JSONObject order = order(store, req, 3, "service_uid", 1);
            return order == null || order.optInt("merchant_errand") != 1 ? changed() : next(order, 4, "接单成功");
        });
        server.route("index/merchants/MySildJoinOrder", req -> {
            JSONObject order = order(store, req, 3, "service_uid", 1);
            return order == null || order.optInt("merchant_errand") != 2 ? changed() : next(order, 5, "接单成功");
        });
        server.route("index/merchants/MerchantComplete", req -> {
            JSONObject order = order(store, req, 3, "service_uid", 4);
            return order == null || order.optInt("errandid") != 0 ? changed() : next(order, 5, "送达成功");
        });
        // the customer's pickup code scanned (its orderid is the order's id)
        server.route("index/merchants/orderInvite", req -> {
            JSONObject order = store.get("orders", req.num("orderid"));
            if (order == null || order.optInt("type") != 3 || order.optInt("service_uid") != req.num("uid")
                    || order.optInt("merchant_errand") != 2 || order.optInt("status") != 5) {
                return fail("订单无效或已取货");
            }
            return next(order, 6, "取货成功");
        });

        // 家政: take a job, begin and end it
        server.route("index/husbandry/joinOrderAdd", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            JSONObject order = store.get("orders", req.num("orderid"));
            if (user == null || user.optInt("type_id") != 2) {
                return fail("您还不是家政人员");
            } else if (order == null || !open(order, user)) {
                return fail("订单已被接");
            }
            take(order, user);
            return next(order, 3, "接单成功");
        });
        server.route("index/husbandry/beginOrder", req -> {
            JSONObject order = order(store, req, 2, "service_uid", 3);
            return order == null ? changed() : next(order, 4, "开始服务");
        });
        server.route("index/husbandry/endOrder", req -> {
            JSONObject order = order(store, req, 2, "service_uid", 4);
            return order == null ? changed() : next(order, 5, "服务完成");
        });

        // 我接到的退款: the refunds asked of this provider, and the answer to one (type 1 agree, 2 refuse)
        server.route("index/orders/myOrderRefundList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject refund : newest(store.table("refunds"))) {
                JSONObject order = store.get("orders", refund.optInt("orderid"));
                if (order != null && order.optInt("service_uid") == req.num("uid")) {
                    rows.add(row(store, order).put("id", refund.getInt("id")).put("cause", refund.optString("cause"))
                            .put("remark", refund.optString("remark")).put("refundstatus", refund.optInt("refundstatus")));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });
        server.route("index/Orders/refundMerchantYes", req -> {
            JSONObject refund = store.get("refunds", req.num("id"));
            JSONObject order = refund == null ? null : store.get("orders", refund.optInt("orderid"));
            if (order == null || order.optInt("service_uid") != req.num("uid")) {
                return fail("退款不存在");
            } else if (refund.optInt("refundstatus") != 0) {
                return fail("该退款已处理");
            } else if (req.num("type") == 2) {
                refund.put("refundstatus", 3);
                return ok("message", "已拒绝退款");
            } else if (req.num("type") != 1) {
                return fail("请选择同意或拒绝");
            }
            JSONObject customer = store.get("users", order.optInt("uid"));
            if (customer != null) {
                customer.put("balance", money(customer.optDouble("balance", 0) + paid(order)));
            }
            refund.put("refundstatus", 2);
            order.put("status", REFUNDED);
            return ok("message", "退款成功");
        });

        // 我接到的评价: the evaluations of this provider's orders
        server.route("index/Orderevaluates/myevaluateList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject evaluation : newest(store.table("evaluations"))) {
                JSONObject order = store.get("orders", evaluation.optInt("orderid"));
                if (order != null && order.optInt("service_uid") == req.num("uid")) {
                    rows.add(evaluation);
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });
    }

    /** Whether the order is the provider's: a runner's errands and deliveries, a housekeeper's or merchant's own. */
    private static boolean mine(JSONObject order, JSONObject user) {
        int type = order.optInt("type");
        int uid = user.optInt("id");
        if (user.optInt("type_id") == 1) {
            return type == 1 && order.optInt("service_uid") == uid || type == 3 && order.optInt("errandid") == uid;
        }
        return type != 1 && type == user.optInt("type_id") && order.optInt("service_uid") == uid;
    }

    /** Whether the provider may take the order now: paid errands and jobs nobody took, deliveries wanting a runner, a merchant's new sales. */
    private static boolean open(JSONObject order, JSONObject user) {
        int type = order.optInt("type");
        int status = order.optInt("status");
        switch (user.optInt("type_id")) {
            case 1:
                return type == 1 && status == 1 || type == 3 && status == 2 && order.optInt("errandid") == 0;
            case 2:
                return type == 2 && status == 1;
            case 3:
                return type == 3 && status == 1 && order.optInt("service_uid") == user.optInt("id");
            default:
                return false;
        }
    }

    /** The provider takes the order: it becomes the provider's, who the customer's screens then show. */
    private static JSONObject take(JSONObject order, JSONObject user) throws JSONException {
        return order.put("service_uid", user.getInt("id")).put("service_name", user.optString("nickname"))
                .put("service_phone", user.optString("phone")).put("service_avatar", user.optString("avatar"));
    }

    /** The order named by "orderid" when it is of the type, the uid's as the field says, and at the status; else null. */
    private static JSONObject order(Store store, Request req, int type, String field, int status) {
        JSONObject order = store.get("orders", req.num("orderid"));
        return order != null && order.optInt("type") == type && order.optInt(field) == req.num("uid")
                && order.optInt("status") == status ? order : null;
    }

    private static JSONObject next(JSONObject order, int status, String message) throws JSONException {
        order.put("status", status);
        return ok("message", message);
    }

    private static JSONObject changed() throws JSONException {
        return fail("订单状态已改变");
    }

    /** An order as the provider's lists read it: with its customer (userid, nickname/username, avatar/userimg),
     *  its goods also under "goods", and for goods the shop as where a runner picks them up. */
    private static JSONObject row(Store store, JSONObject order) throws JSONException {
        JSONObject row = new JSONObject(order.toString());
        JSONObject customer = store.get("users", order.optInt("uid"));
        String nickname = customer == null ? "" : customer.optString("nickname");
        String avatar = customer == null ? "" : customer.optString("avatar");
        row.put("userid", order.optInt("uid")).put("nickname", nickname).put("username", nickname)
                .put("avatar", avatar).put("userimg", avatar);
        if (order.has("goodslist")) {
            row.put("goods", order.get("goodslist"));
        }
        JSONObject shop = order.optInt("type") == 3 ? store.get("shops", order.optInt("merchant_id")) : null;
        if (shop != null) {
            row.put("begin_address", shop.optString("address")).put("begin_realname", shop.optString("merchant"))
                    .put("begin_phone", shop.optString("phone"));
        }
        return row;
    }

    /** The errand_prices row for a weighed parcel (kg): "小于5kg" below 5, else the whole kilos rounded up. */
    private static JSONObject errandPrice(Store store, double kg) {
        if (kg <= 0) {
            return null;
        }
        return store.first("errand_prices", "weight", kg < 5 ? "小于5kg" : (int) Math.ceil(kg) + "kg");
    }

    /** What the customer paid for the order: its price, and an errand's second payment once made. */
    private static double paid(JSONObject order) {
        boolean second = order.optInt("type") == 1 && order.optInt("status") >= 4;
        return order.optDouble("price", 0) + (second ? order.optDouble("press_price", 0) : 0);
    }
}
