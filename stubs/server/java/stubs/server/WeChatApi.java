// Stand-in for WeChat's sign-in server (https://api.weixin.qq.com/, the two addresses of
// wxapi/WXEntryActivity, pointed here by the system property kuaiyou.wechat.host), which can't be
// had here: served beside the app's server stand-in (see ShopServer). Its WeChat accounts are the
// rows of "wechat_accounts" in seed.json, each with the code that its WeChat app hands to the app
// once the user agrees to sign in. The code gives a new access_token and the account's openid; the
// openid with that access_token gives the account's profile. Errors answer {"errcode","errmsg"}.
package stubs.server;

import org.json.JSONObject;

import java.util.UUID;

class WeChatApi {

    static void install(ShopServer server) {
        Store store = server.store;

        // code → access_token and openid
        server.route("sns/oauth2/access_token", req -> {
            JSONObject account = store.first("wechat_accounts", "code", req.str("code"));
            if (account == null) {
                return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
            }
            account.put("access_token", UUID.randomUUID().toString());
            return new JSONObject(account, new String[]{"access_token", "openid"}).put("expires_in", 7200);
        });

        // the profile of the openid, for its access_token
        server.route("sns/userinfo", req -> {
            JSONObject account = store.first("wechat_accounts", "openid", req.str("openid"));
            if (account == null || !req.str("access_token").equals(account.optString("access_token"))) {
                return new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential, access_token is invalid");
            }
            return new JSONObject(account, new String[]{"openid", "nickname", "sex", "headimgurl", "unionid"});
        });
    }
}
