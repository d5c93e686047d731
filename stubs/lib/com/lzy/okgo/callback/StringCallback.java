// Replacement for OkGo 3.x StringCallback: the body as a String, delivered on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    // Network failure or a non-2xx status; body() is null on failure.
    public void onError(Response<String> response) {
    }
}
