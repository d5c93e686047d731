/*
 * Shows toasts through the application context, so no Activity is needed; the int overload takes a
 * string resource id, while the String ones show literal text.
 */
package com.garnotia.kankan.popup;

import android.widget.Toast;

import com.garnotia.kankan.MyApplication;

/**
 * 全局 Toast。
 */
public class MToast {

    public static void makeShortText(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void makeShortText(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void makeLongText(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
