// Replacement for xUtils 2.x HttpRequest: only the HttpMethod enum this app uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
