/*
 * getContext returns null until onCreate has run; after that it returns the application Context,
 * which does not belong to any one activity.
 */
package com.garnotia.kankan;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存全局 Context，供静态工具类（AppSharedPreferences、MToast）使用。
 */
public class MyApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
