/*
 * Debug-level logging under one fixed tag, so all app messages filter together.
 */
package com.garnotia.kankan.utils;

import android.util.Log;

import com.garnotia.kankan.commen.ConstantValue;

/**
 * 日志输出，统一使用 ConstantValue.TAG。
 */
public class LogUtils {

    public static void d(String msg) {
        Log.d(ConstantValue.TAG, msg);
    }
}
