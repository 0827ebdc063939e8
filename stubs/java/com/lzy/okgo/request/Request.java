// Stand-in for the OkGo HTTP library (com.lzy.okgo), not served by any registry: the request
// builder shared by GET and POST. R is the builder's own type, so chained calls keep it. The call
// runs on OkHttp's dispatcher and the callback is posted to the Android main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Calls whose answer has come and whose callback waits on the main thread. */
    private static final Set<Call> DELIVERING = Collections.synchronizedSet(new HashSet<Call>());

    protected final String url;
    /** Text parameters in the order given; a key given again replaces its value, a null value is left out. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request for this builder: url, method and body. */
    protected abstract okhttp3.Request.Builder createRequest();

    /** Cancels the calls that carry tag, queued or running, and the callbacks not yet run. */
    public static void cancel(Object tag) {
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        synchronized (DELIVERING) {
            calls.addAll(DELIVERING);
        }
        for (Call call : calls) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
    }

    public void execute(final StringCallback callback) {
        okhttp3.Request request = createRequest().tag(tag).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    deliver(call, callback, response.isSuccessful() ? body : null, response.isSuccessful());
                } catch (IOException e) {
                    deliver(call, callback, null, false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final StringCallback callback, String body, final boolean success) {
        final Response<String> response = new Response<>(body);
        DELIVERING.add(call);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DELIVERING.remove(call);
                if (call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
