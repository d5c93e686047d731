/*
 * Static get and put helpers over one private preferences file, looked up from the application
 * context on every call so no Activity is held. Writes use apply(), which updates memory at once
 * and saves to disk in the background, so a read right after a put already sees the new value.
 */
package com.garnotia.kankan.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnotia.kankan.MyApplication;

/**
 * 本地存储：统一使用 "kankan" 这一个 SharedPreferences 文件。
 */
public class AppSharedPreferences {

    private static final String NAME = "kankan";

    private static SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void editorPutInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void editorPutString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
