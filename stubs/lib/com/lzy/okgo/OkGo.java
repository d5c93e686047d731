// Replacement for OkGo 3.x: only the members this app calls, handing on to OkHttp 3.12.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final String API_ORIGIN = "https://api.app.example";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /**
     * With system property "kankan.api" (or env KANKAN_API) set, e.g. http://127.0.0.1:18317, a URL
     * starting https://api.app.example goes to that base instead; any other URL is unchanged.
     */
    public static String resolveUrl(String url) {
        String base = System.getProperty("kankan.api");
        if (base == null || base.isEmpty()) {
            base = System.getenv("KANKAN_API");
        }
        if (base == null || base.isEmpty() || !url.startsWith(API_ORIGIN)) {
            return url;
        }
        return base + url.substring(API_ORIGIN.length());
    }
}
