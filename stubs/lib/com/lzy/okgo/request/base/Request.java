// Replacement for OkGo 3.x Request: the chain this app calls (tag, cacheKey, cacheMode, headers,
// params, execute). Sends through the shared OkHttpClient and delivers on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = OkGo.resolveUrl(url);
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Nothing is cached here: every request goes to the network. */
    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        // The mode is ignored here, whereas in OkGo it chooses how the cache is read and written
        // for the request.
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, Object value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    /** The OkHttp request for url and params (GET: query string, POST: form body). */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final StringCallback callback) {
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, body, response.isSuccessful());
                } catch (IOException e) {
                    deliver(callback, null, false);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Only onSuccess or onError is called here, never the onStart and onFinish that OkGo calls
     * around each request. On failure, no exception reaches the callback.
     */
    private static void deliver(final StringCallback callback, final String body, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<>(body));
                }
            }
        });
    }
}
