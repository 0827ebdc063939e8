// Stand-in for the QQ sign-in SDK (com.tencent.tauth), not served by any registry; there is no QQ
// service here. login hands over to the QQ app as the SDK does, starting it for a result with the
// request code 11101, and the caller passes the result to onActivityResultData. The QQ app answers
// RESULT_OK with "key_response", the JSON of the account it signs in: openid, access_token,
// expires_in and, in place of QQ's service, the account's profile (nickname, gender,
// figureurl_qq_2) that UserInfo answers; any other result is a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    /** The profiles of the accounts the QQ app answered with, by openid. */
    public static final Map<String, JSONObject> PROFILES = new HashMap<>();
    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Starts the QQ app for its answer; returns 0 (started). */
    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent().setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity"), 11101);
        return 0;
    }

    public boolean isSessionValid() {
        return qqToken.getAccessToken() != null && qqToken.getOpenId() != null;
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** expiresIn (seconds) is not kept: nothing here reads it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /** Gives the QQ app's answer to the listener: onComplete with it, onCancel, or onError when it is not JSON. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject answer = new JSONObject(data.getStringExtra("key_response"));
            PROFILES.put(answer.getString("openid"), new JSONObject(answer, new String[]{"nickname", "gender", "figureurl_qq_2"}));
            listener.onComplete(answer);
        } catch (JSONException e) {
            listener.onError(new UiError(e.getMessage()));
        }
        return true;
    }
}
