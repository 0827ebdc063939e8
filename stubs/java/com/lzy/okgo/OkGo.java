// Stand-in for the OkGo HTTP library (com.lzy.okgo), not served by any registry: the entry points
// the app calls, OkGo.<T>get(url) and OkGo.<T>post(url). The requests run on OkHttp 3.12.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
