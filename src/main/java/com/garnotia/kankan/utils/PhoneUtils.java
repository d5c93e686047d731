/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel; for example, 10 dp at
 * density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.garnotia.kankan.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算。
 */
public class PhoneUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
