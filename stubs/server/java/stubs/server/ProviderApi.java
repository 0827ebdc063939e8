// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app.
// Providers: the applications to become an errand runner, housekeeper or merchant (table
// "applications": uid, enter 1 errand / 2 housekeeping / 3 merchant, the fields the form sends,
// audit 2 under review, 1 passed, 3 refused; the user's audit follows it), the provider's profile
// (errand runner: its passed application; housekeeper: its "husbandry" listings, one per cleaning
// type; merchant: its row of "shops", whose uid is the merchant user) and the merchant's goods
// ("goods": status 1 on the shelf, 0 off), promotions ("activities") and coupons ("coupons").
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Store.*;

class ProviderApi {

    static void install(ShopServer server) {
        Store store = server.store;

        // 入驻申请 ----------------------------------------------------------------------------
        server.route("index/Users/errandEnter", req -> enter(store, req, 1, "realname", "avatar", "sex", "age",
                "phone", "address", "latitude", "longitude", "just", "against", "hand"));
        server.route("index/Users/husbandryEnter", req -> enter(store, req, 2, "realname", "avatar", "sex", "age",
                "phone", "address", "latitude", "longitude", "status", "just", "against", "hand"));
        server.route("index/Users/merchantEnter", req -> enter(store, req, 3, "merchant", "avatar", "type", "realname",
                "phone", "address", "latitude", "longitude", "license", "just", "against", "hand", "begin", "end"));

        // 服务者信息 ---------------------------------------------------------------------------
        server.route("index/centres/serviceInfo", req -> {
            int uid = req.num("uid");
            if (req.num("type") == 1) {
                JSONObject passed = null;
                for (JSONObject a : store.where("applications", "uid", uid)) {
                    if (a.optInt("enter") == 1 && a.optInt("audit") == 1) {
                        passed = a;
                    }
                }
                return passed == null ? fail("没有服务信息") : ok("info", passed);
            }
            if (req.num("type") == 2) {
                List<JSONObject> listings = store.where("husbandry", "uid", uid);
                if (listings.isEmpty()) {
                    return fail("没有服务信息");
                }
                // type: the cleaning types served, 1 日常, 2 深层, 3 both
                int types = 0;
                for (JSONObject l : listings) {
                    types |= l.optInt("type");
                }
                JSONObject first = listings.get(0);
                return ok("info", new JSONObject(first.toString()).put("type", types)
                        .put("label", new JSONArray().put(first.optString("labelone")).put(first.optString("labeltwo"))));
            }
            JSONObject shop = shopOf(store, uid);
            return req.num("type") != 3 || shop == null ? fail("没有服务信息") : ok("info", shop);
        });
        server.route("index/centres/UpServiceInfo", req -> {
            int type = req.num("type");
            JSONObject row = store.get(type == 1 ? "applications" : type == 2 ? "husbandry" : "shops", req.num("serviceid"));
            if (row == null || type < 1 || type > 3) {
                return fail("没有服务信息");
            }
            if (type == 1) {
                set(row, req, "phone", "avatar", "address", "longitude", "latitude");
            } else if (type == 3) {
                set(row, req, "merchant", "phone", "realname", "avatar", "address", "longitude", "latitude",
                        "range", "beginbusiness", "endbusiness");
            } else {
                int types = req.num("status");
                if (types < 1 || types > 3) {
                    return fail("请选择至少一种清洁类型");
                }
                // one listing for each cleaning type chosen
                for (int t = 1; t <= 2; t++) {
                    JSONObject listing = listing(store, row.optInt("uid"), t);
                    if ((types & t) != 0 && listing == null) {
                        JSONObject copy = new JSONObject(row.toString()).put("type", t);
                        copy.remove("id");
                        store.insert("husbandry", copy);
                    } else if ((types & t) == 0 && listing != null) {
                        store.delete("husbandry", listing.getInt("id"));
                    }
                }
                String[] label = req.str("label").split(",", -1);
                for (JSONObject l : store.where("husbandry", "uid", row.optInt("uid"))) {
                    set(l, req, "phone", "avatar", "address", "longitude", "latitude");
                    l.put("labelone", label[0]).put("labeltwo", label.length > 1 ? label[1] : "");
                }
            }
            return ok().put("message", "修改成功");
        });

        // 商品管理: type 0 all, 1 on the shelf, 2 off it ---------------------------------------
        server.route("index/goodss/mygoodslist", req -> {
            JSONObject shop = shopOf(store, req.num("uid"));
            if (shop == null) {
                return fail("您还没有店铺");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : store.where("goods", "merchant_id", shop.getInt("id"))) {
                if (req.num("type") == 0 || g.optInt("status") == 2 - req.num("type")) {
                    rows.add(g);
                }
            }
            return ok("list", page(rows, req.num("page"), 10));
        });
        server.route("index/goodss/mygoodsDel", req -> {
            JSONObject goods = store.get("goods", req.num("goodsid"));
            if (goods == null) {
                return fail("商品不存在");
            }
            store.delete("goods", goods.getInt("id"));
            store.table("shoppings").removeAll(store.where("shoppings", "goods_id", goods.getInt("id")));
            return ok().put("message", "删除成功");
        });
        server.route("index/goodss/myGoodsDown", req -> {
            JSONObject goods = store.get("goods", req.num("goodsid"));
            if (goods == null) {
                return fail("商品不存在");
            }
            goods.put("status", req.num("type") == 1 ? 1 : 0);
            return ok().put("message", req.num("type") == 1 ? "上架成功" : "下架成功");
        });

        // 活动、优惠券 ---------------------------------------------------------------------------
        server.route("index/activitys/activityLists", req -> ownList(store, "activities", req));
        server.route("index/activitys/activityDel", req -> store.delete("activities", req.num("activityid"))
                ? ok().put("message", "删除成功") : fail("活动不存在"));
        server.route("index/discounts/discountlist", req -> ownList(store, "coupons", req));
        server.route("index/discounts/discountDel", req -> store.delete("coupons", req.num("discountid"))
                ? ok().put("message", "删除成功") : fail("优惠券不存在"));
    }

    /** An application of the kind (1 errand, 2 housekeeping, 3 merchant): under review until the back office decides. */
    private static JSONObject enter(Store store, Request req, int kind, String... fields) throws JSONException {
        JSONObject user = store.get("users", req.num("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        int audit = user.optInt("audit");
        if (audit != 0 && audit != 3) {
            return fail(audit == 2 ? "您的申请在审核中，不能多次申请" : "您已通过审核");
        }
        JSONObject row = new JSONObject().put("uid", user.getInt("id")).put("enter", kind).put("audit", 2)
                .put("createtime", now());
        store.insert("applications", set(row, req, fields));
        user.put("audit", 2);
        return ok("info", row);
    }

    /** Copies the fields the app sent (it leaves out those it has no value for). */
    private static JSONObject set(JSONObject row, Request req, String... fields) throws JSONException {
        for (String f : fields) {
            if (req.has(f)) {
                row.put(f, req.str(f));
            }
        }
        return row;
    }

    /** The merchant user's shop (shops without an owner have uid 0). */
    private static JSONObject shopOf(Store store, int uid) {
        return uid == 0 ? null : store.first("shops", "uid", uid);
    }

    private static JSONObject listing(Store store, int uid, int type) {
        for (JSONObject l : store.where("husbandry", "uid", uid)) {
            if (l.optInt("type") == type) {
                return l;
            }
        }
        return null;
    }

    /** The rows of the table that belong to the user's shop, a page of 10. */
    private static JSONObject ownList(Store store, String table, Request req) throws JSONException {
        JSONObject shop = shopOf(store, req.num("uid"));
        if (shop == null) {
            return fail("您还没有店铺");
        }
        return ok("list", page(store.where(table, "merchant_id", shop.getInt("id")), req.num("page"), 10));
    }
}
