// Replacement for xUtils 2.x RequestParams: only the query-string parameters this app uses.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> queryStringParams = new LinkedHashMap<>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.put(name, value);
    }

    public Map<String, String> getQueryStringParams() {
        return queryStringParams;
    }
}
