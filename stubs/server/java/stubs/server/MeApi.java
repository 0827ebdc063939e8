// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app:
// the customer's side of orders (Me > 我的订单, 待评价, 退款/售后, 我的评价). Orders are rows of the shared
// "orders" table (see Orders; their steps and the provider's side are in OrderFlowApi). Tables:
// "refunds" {orderid, uid: the customer, cause, remark, cause_img [..], refundstatus 0 asked / 2 refunded /
// 3 refused, createtime}, answered in OrderFlowApi;
// "evaluations" {orderid, uid, type: the order's, grade 1-5, content, imgurl [..], createtime}, which the
// evaluation web page writes (no endpoint of the app sends one).
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static stubs.server.Store.*;

class MeApi {

    static void install(ShopServer server) {
        Store store = server.store;

        // 我的订单: type is the tab: 0 全部, 1 待付款, 2 待接单, 3 待完成, 4 待评价
        server.route("index/Orders/OrderList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : newest(store.where("orders", "uid", req.num("uid")))) {
                if (Orders.inTab(order, req.num("type"))) {
                    rows.add(copy(order));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });

        // 订单详情: for the customer, or the provider (a merchant that scanned the pickup code)
        server.route("index/orders/orderDetails", req -> {
            JSONObject order = store.get("orders", req.num("orderid"));
            if (order == null || req.num("uid") == 0
                    || req.num("uid") != order.optInt("uid") && req.num("uid") != order.optInt("service_uid")) {
                return fail("订单不存在");
            }
            JSONObject info = copy(order);
            JSONObject runner = store.get("users", order.optInt("errandid"));
            if (runner != null) {
                info.put("errand_name", runner.optString("nickname")).put("errand_avatar", runner.optString("avatar"))
                        .put("errand_phone", runner.optString("phone"));
            }
            return ok("info", info);
        });

        // 删除 an unpaid order; 取消 a paid errand or housekeeping order nobody took yet: the price goes back
        server.route("index/orders/orderDel", req -> {
            JSONObject order = own(store, req);
            if (order == null) {
                return fail("订单不存在");
            }
            int status = order.optInt("status");
            if (status != 0 && (status != 1 || order.optInt("type") == 3)) {
                return fail("订单已接单，无法取消");
            }
            if (status == 1) {
                JSONObject user = store.get("users", order.optInt("uid"));
                user.put("balance", money(user.optDouble("balance", 0) + order.optDouble("price", 0)));
            }
            store.delete("orders", order.getInt("id"));
            return ok().put("message", status == 0 ? "删除成功" : "取消成功");
        });

        // 确认完成: the customer ends an errand (1), a delivered goods order (3) or housekeeping (2) at status 5
        server.route("index/errand/userComplete", req -> finish(store, req, 1));
        server.route("index/merchants/userComplete", req -> finish(store, req, 3));
        server.route("index/husbandry/finishOrder", req -> finish(store, req, 2));

        // 取货二维码 of a self-pickup goods order ready at the shop: a PNG of the code's text, as the shop's
        // scanner (MeFragment) reads it: {"qrcode":"kuaiyoumerchantOrder","uid":the shop's user,"orderid":id}
        server.route("index/orders/OrderQrcode", req -> {
            JSONObject order = store.get("orders", req.num("orderid"));
            if (order == null || order.optInt("type") != 3 || order.optInt("merchant_errand") != 2
                    || order.optInt("status") != 5) {
                return fail("暂无取货码");
            }
            if (!order.has("qrcode_img")) {
                String code = new JSONObject().put("qrcode", "kuaiyoumerchantOrder")
                        .put("uid", order.optInt("service_uid")).put("orderid", order.getInt("id")).toString();
                order.put("qrcode_img", server.saveUpload("qrcode_" + order.getString("ordersn") + ".png", png(code)));
            }
            return ok("url", order.getString("qrcode_img"));
        });

        // 申请退款: a paid order not yet finished, one waiting request at a time
        server.route("index/orders/orderRefund", req -> {
            JSONObject order = own(store, req);
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.optInt("status") < 1 || order.optInt("status") > 5) {
                return fail("该订单不能退款");
            }
            for (JSONObject refund : store.where("refunds", "orderid", order.getInt("id"))) {
                if (refund.optInt("refundstatus") == 0) {
                    return fail("已申请退款，请等待审核");
                }
            }
            if (req.str("cause").trim().isEmpty()) {
                return fail("请选择退款原因");
            }
            store.insert("refunds", new JSONObject().put("orderid", order.getInt("id")).put("uid", order.optInt("uid"))
                    .put("cause", req.str("cause")).put("remark", req.str("remark"))
                    .put("cause_img", list(req.str("cause_img"))).put("refundstatus", 0).put("createtime", now()));
            return ok();
        });

        // 我的退款: the order of each request with the request's state and cause
        server.route("index/orders/orderRefundList", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject refund : newest(store.where("refunds", "uid", req.num("uid")))) {
                JSONObject order = store.get("orders", refund.optInt("orderid"));
                if (order != null && user != null) {
                    rows.add(copy(order).put("nickname", user.optString("nickname")).put("avatar", user.optString("avatar"))
                            .put("refundstatus", refund.optInt("refundstatus")).put("cause", refund.optString("cause"))
                            .put("remark", refund.optString("remark")));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });

        // 我的评价: the user's evaluations with the provider evaluated (left_*) and what it did
        server.route("index/Orderevaluates/evaluateList", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject evaluation : newest(store.where("evaluations", "uid", req.num("uid")))) {
                JSONObject order = store.get("orders", evaluation.optInt("orderid"));
                if (order != null && user != null) {
                    rows.add(copy(evaluation).put("nickname", user.optString("nickname"))
                            .put("avatar", user.optString("avatar")).put("left_name", order.optString("service_name"))
                            .put("left_avatar", order.optString("service_avatar")).put("left_remark", remark(order)));
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });
    }

    /** The customer's own order named by "orderid", or null. */
    private static JSONObject own(Store store, Request req) {
        JSONObject order = store.get("orders", req.num("orderid"));
        return order != null && order.optInt("uid") == req.num("uid") && req.num("uid") != 0 ? order : null;
    }

    private static JSONObject finish(Store store, Request req, int type) throws JSONException {
        JSONObject order = own(store, req);
        if (order == null || order.optInt("type") != type) {
            return fail("订单不存在");
        }
        if (order.optInt("status") != 5 || type == 3 && order.optInt("merchant_errand") != 1) {
            return fail("订单还未完成");
        }
        order.put("status", 6);
        return ok().put("message", "确认成功");
    }

    private static JSONObject copy(JSONObject row) throws JSONException {
        return new JSONObject(row.toString());
    }

    /** What was evaluated: the service ("weight") or the goods' names. */
    private static String remark(JSONObject order) {
        JSONArray goods = order.optJSONArray("goodslist");
        if (goods == null) {
            return order.optString("weight");
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < goods.length(); i++) {
            names.add(goods.optJSONObject(i).optString("goods_name"));
        }
        return String.join("、", names);
    }

    /** A small black-and-white PNG of the text's bits, 4 pixels a bit, in rows as square as fits. */
    static byte[] png(String text) throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int side = (int) Math.ceil(Math.sqrt(bytes.length * 8));
        BufferedImage image = new BufferedImage(side * 4, side * 4, BufferedImage.TYPE_BYTE_BINARY);
        for (int bit = 0; bit < side * side; bit++) {
            boolean on = bit < bytes.length * 8 && (bytes[bit / 8] >> (7 - bit % 8) & 1) == 1;
            for (int d = 0; d < 16; d++) {
                image.setRGB(bit % side * 4 + d % 4, bit / side * 4 + d / 4, on ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
