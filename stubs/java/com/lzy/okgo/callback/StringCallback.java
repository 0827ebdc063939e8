// Stand-in for the OkGo HTTP library (com.lzy.okgo), not served by any registry: the callback that
// gets the answer as text, on the main thread. A network failure or a non-2xx answer goes to
// onError. onFinish follows either.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
