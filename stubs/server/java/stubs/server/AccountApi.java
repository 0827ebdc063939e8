// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app.
// Accounts: the update check, SMS codes, the logins (code, password, WeChat, QQ), the user's info,
// password and phone changes, WeChat binding and the wallet. A row of table "users" is one user;
// table "sms" holds the codes sent (phone, code, and uid when sent to a signed-in user's phone).
package stubs.server;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

import static stubs.server.Store.*;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void install(ShopServer server) {
        Store store = server.store;

        // 版本更新: the newest version in table "versions" (mark = its versionCode, apk = its file under uploads)
        server.route("admin/login/find", req -> {
            JSONObject newest = null;
            for (JSONObject v : store.table("versions")) {
                if (newest == null || v.getInt("mark") > newest.getInt("mark")) {
                    newest = v;
                }
            }
            if (newest == null) {
                return fail("暂无版本信息");
            }
            return ok("message", new JSONObject().put("mark", newest.getInt("mark"))
                    .put("content", newest.optString("content"))
                    .put("url", "https://" + server.host() + "uploads/" + newest.optString("apk")));
        });

        // 获取验证码 (登录/注册)
        server.route("index/note/yunNote", req -> {
            String phone = req.str("phone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return fail("手机号格式不正确");
            }
            sendCode(store, phone, 0);
            return ok().put("message", "验证码已发送");
        });

        // 验证码登录: a new phone makes a user; a code sent by UpdateNote moves that user to the new phone
        server.route("index/Login/noteLogin", req -> {
            String phone = req.str("phone");
            String note = req.str("note");
            JSONObject user = store.first("users", "phone", phone);
            if (takeCode(store, "phone", phone, note)) {
                if (user == null) {
                    user = newUser(store, phone, "用户" + phone.substring(phone.length() - 4), "", 0);
                }
                return ok("messahe", info(store, user)).put("message", "登录成功");
            }
            for (JSONObject sms : store.table("sms")) {
                if (sms.optInt("uid") > 0 && !note.isEmpty() && sms.optString("code").equals(note)) {
                    if (user != null) {
                        return fail("该手机号已注册");
                    }
                    store.table("sms").remove(sms);
                    JSONObject owner = store.get("users", sms.getInt("uid"));
                    owner.put("phone", phone);
                    return ok("messahe", info(store, owner)).put("message", "更换成功");
                }
            }
            return fail("验证码错误");
        });

        // 密码登录
        server.route("index/Login/passwordLogin", req -> {
            JSONObject user = store.first("users", "phone", req.str("phone"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (user.optString("password").isEmpty()) {
                return fail("未设置密码，请用验证码登录");
            }
            if (!user.optString("password").equals(req.str("password"))) {
                return fail("密码错误");
            }
            return ok("messahe", info(store, user)).put("message", "登录成功");
        });

        // 微信登录: code is the user info that WeChat's server gave the app (openid, nickname, sex, headimgurl, unionid)
        server.route("index/login/Appialogue", req -> {
            JSONObject wx = new JSONObject(req.str("code"));
            String openid = wx.optString("openid");
            if (openid.isEmpty()) {
                return fail("微信授权失败");
            }
            JSONObject user = store.first("users", "openid", openid);
            if (user == null) {
                user = newUser(store, "", wx.optString("nickname"), wx.optString("headimgurl"), wx.optInt("sex"));
                bindWx(user, openid, wx.optString("unionid"), wx.optString("headimgurl"));
            }
            return ok("messahe", info(store, user)).put("message", "登录成功");
        });

        // QQ登录: code is QQ's get_user_info answer (nickname, gender, figureurl_qq_2), openid the QQ openid
        server.route("index/login/Qqialogue", req -> {
            String openid = req.str("openid");
            if (openid.isEmpty()) {
                return fail("QQ授权失败");
            }
            JSONObject user = store.first("users", "qq_openid", openid);
            if (user == null) {
                JSONObject qq = new JSONObject(req.str("code"));
                user = newUser(store, "", qq.optString("nickname"), qq.optString("figureurl_qq_2"),
                        "男".equals(qq.optString("gender")) ? 1 : "女".equals(qq.optString("gender")) ? 2 : 0);
                user.put("qq_openid", openid);
            }
            return ok("messahe", info(store, user)).put("message", "登录成功");
        });

        // 个人中心: the user and its counters
        server.route("index/Centres/centreUser", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            return user == null ? fail("用户不存在") : ok("info", info(store, user));
        });

        // 个人资料
        server.route("index/centres/FindUserInfo", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            return user == null ? fail("用户不存在") : ok("info", info(store, user));
        });

        // 修改个人资料: whichever of nickname, sex, signature is sent
        server.route("index/centres/UpFindUserInfo", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (req.has("nickname")) {
                user.put("nickname", req.str("nickname"));
            }
            if (req.has("sex")) {
                user.put("sex", req.num("sex"));
            }
            if (req.has("signature")) {
                user.put("signature", req.str("signature"));
            }
            return ok().put("message", "修改成功");
        });

        // 修改密码/更换手机: a code to the signed-in user's phone
        server.route("index/note/UpdateNote", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null || user.optString("phone").isEmpty()) {
                return fail("请先绑定手机号");
            }
            sendCode(store, user.getString("phone"), user.getInt("id"));
            return ok().put("message", "验证码已发送至" + user.getString("phone"));
        });

        // 设置/修改密码
        server.route("index/centres/Upassword", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (req.str("password").isEmpty()) {
                return fail("请输入新密码");
            }
            if (!takeCode(store, "uid", user.getInt("id"), req.str("note"))) {
                return fail("验证码错误");
            }
            user.put("password", req.str("password"));
            return ok().put("message", "密码修改成功");
        });

        // 绑定微信
        server.route("index/centres/bindingWx", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            String openid = req.str("openid");
            if (openid.isEmpty()) {
                return fail("微信授权失败");
            }
            JSONObject other = store.first("users", "openid", openid);
            if (other != null && other != user) {
                return fail("该微信已绑定其他账号");
            }
            bindWx(user, openid, req.str("unionid"), req.str("avatar"));
            return ok().put("message", "绑定成功");
        });

        // 钱包
        server.route("index/Centres/balance", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            return ok("info", new JSONObject().put("balance", user.optString("balance", "0.00"))
                    .put("earnings_sum", user.optString("earnings_sum", "0.00")));
        });

        // 提现到微信: the balance goes down here; WeChat's transfer itself is not made
        server.route("index/wxpay/payToUser", req -> {
            JSONObject user = store.get("users", req.num("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            BigDecimal price = money(req.str("price"));
            if (price.signum() <= 0) {
                return fail("请输入正确的金额");
            }
            if (req.str("openid").isEmpty()) {
                return fail("请绑定微信");
            }
            BigDecimal balance = money(user.optString("balance"));
            if (balance.compareTo(price) < 0) {
                return fail("余额不足");
            }
            user.put("balance", balance.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
            return ok().put("message", "提现成功");
        });

        // 微信充值: a recharge waiting for WeChat, answered with what the app hands to WeChat's PayReq
        server.route("index/wxpay/chargeParameter", req -> {
            JSONObject charge = newCharge(store, req);
            if (charge == null) {
                return fail("请输入正确的金额");
            }
            return ok("info", Orders.wxPay("wx" + charge.getString("ordersn")));
        });

        // 支付宝充值: the order string for Alipay's payV2, in "message"
        server.route("index/alipay/charge", req -> {
            JSONObject charge = newCharge(store, req);
            if (charge == null) {
                return fail("请输入正确的金额");
            }
            return ok().put("message", Orders.alipay(charge.getString("ordersn"), charge.getString("price"), "余额充值"));
        });
    }

    /** Makes a code of 4 to 6 digits for the phone, keeps it and "sends" it as an SMS gateway would. */
    private static void sendCode(Store store, String phone, int uid) throws Exception {
        int digits = 4 + RANDOM.nextInt(3);
        String code = String.valueOf((int) Math.pow(10, digits - 1) + RANDOM.nextInt(9 * (int) Math.pow(10, digits - 1)));
        store.table("sms").removeAll(store.where("sms", "phone", phone));
        store.insert("sms", new JSONObject().put("phone", phone).put("code", code).put("uid", uid));
        System.out.println("SMS to " + phone + ": " + code);
    }

    /** Uses up the code sent for field = value when it matches. */
    private static boolean takeCode(Store store, String field, Object value, String code) {
        for (JSONObject sms : store.where("sms", field, value)) {
            if (!code.isEmpty() && sms.optString("code").equals(code)) {
                return store.table("sms").remove(sms);
            }
        }
        return false;
    }

    private static JSONObject newUser(Store store, String phone, String nickname, String avatar, int sex) throws Exception {
        JSONObject user = store.insert("users", new JSONObject().put("phone", phone).put("password", "")
                .put("nickname", nickname).put("avatar", avatar).put("sex", sex).put("signature", "")
                .put("type_id", 0).put("audit", 0).put("balance", "0.00").put("earnings_sum", "0.00")
                .put("Wxstatus", 0).put("WXavatar", "").put("createtime", now()));
        return user.put("soleid", 100000 + user.getInt("id"));
    }

    private static void bindWx(JSONObject user, String openid, String unionid, String avatar) throws Exception {
        user.put("openid", openid).put("unionid", unionid).put("Wxstatus", 1).put("WXavatar", avatar);
    }

    /** The user as the app sees it: without the password, with the counts of its follows, posts and collections. */
    private static JSONObject info(Store store, JSONObject user) throws Exception {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("password");
        int id = user.getInt("id");
        return copy.put("attention_sum", store.where("follows", "uid", id).size())
                .put("plaza_sum", store.where("posts", "uid", id).size())
                .put("collect_sum", store.where("collects", "uid", id).size());
    }

    /** A recharge of "price" for "uid", unpaid until a payment service confirms it (never, here). */
    private static JSONObject newCharge(Store store, Request req) throws Exception {
        BigDecimal price = money(req.str("price"));
        if (store.get("users", req.num("uid")) == null || price.signum() <= 0) {
            return null;
        }
        JSONObject charge = store.insert("charges", new JSONObject().put("uid", req.num("uid"))
                .put("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString()).put("status", 0));
        return charge.put("ordersn", "CZ" + System.currentTimeMillis() + charge.getInt("id"));
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
