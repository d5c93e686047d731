/*
 * Stateless static helpers; each method stands alone, and only dip2px depends on other code,
 * forwarding to PhoneUtils.
 */
package com.garnotia.kankan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garnotia.kankan.R;

/**
 * 通用工具：状态栏、数量格式化、动画、尺寸换算。
 */
public class CommonUtils {

    /**
     * 白色状态栏、深色图标（API 23 起；更早的版本保持系统默认）。
     */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and enabling bar-background drawing are both needed
            // for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // Turns the status bar icons dark so they stay visible on white; this call replaces
            // any other system-UI flags already set on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 9999 → "9999"，12000 → "1.2万"（一万及以上保留一位小数，舍去其余）。
     */
    public static String convertCountNumber(int count) {
        // Negative counts take this branch too and are printed unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division does the work: 19999 gives 1 and 9999/1000 = 9, so "1.9万", and 100000
        // gives "10.0万".
        return (count / 10000) + "." + (count % 10000 / 1000) + "万";
    }

    /**
     * 播放转发缩放动画。
     */
    public static void jumpAnim(Context context, View view) {
        // The animation is loaded again from resources on every call.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        view.startAnimation(animation);
    }

    /**
     * 同 PhoneUtils.dp2px。
     */
    public static int dip2px(Context context, int dp) {
        return PhoneUtils.dp2px(context, dp);
    }
}
