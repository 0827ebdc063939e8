// Stand-in for the OkGo HTTP library (com.lzy.okgo), not served by any registry: the answer handed
// to a callback. body() is the answer's text, or null when the call failed.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
