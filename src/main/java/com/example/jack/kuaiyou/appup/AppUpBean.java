/*
 * Holds the result of the version check: the server's version code, the update text and the
 * package address. pareJSON fills it from the response.
 */
package com.example.jack.kuaiyou.appup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新接口的返回：{"status":1,"message":{"mark":版本号,"content":更新内容,"url":安装包地址}}
 */
public class AppUpBean {
    //服务器上的版本号（versionCode）
    private int mark;
    //更新内容
    private String content;
    //安装包下载地址
    private String url;

    /**
     * 解析更新接口的返回，缺少 message 或 mark 时抛出 JSONException
     */
    public void pareJSON(JSONObject jsonObject) throws JSONException {
        // getJSONObject and getInt throw JSONException when the key is missing. A response without
        // message or mark fails here and leaves the earlier values in place.
        JSONObject message = jsonObject.getJSONObject("message");
        mark = message.getInt("mark");
        // optString falls back to "" for a missing key, so content and url are not null once
        // parsing succeeds.
        content = message.optString("content");
        url = message.optString("url");
    }

    public int getMark() {
        return mark;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
