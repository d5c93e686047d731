// Replacement for OkGo 3.x CacheMode: accepted by requests, no caching is done.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
