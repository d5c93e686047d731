/*
 * Holds one Context reference from construction until toDestory sets it to null, so the page can
 * then be collected.
 */
package com.garnotia.kankan.utils;

import android.content.Context;

/**
 * 统计辅助：持有页面的 Context，页面销毁时释放。
 */
public class TDUtils {

    private Context mContext;

    public TDUtils(Context context) {
        mContext = context;
    }

    public void toDestory() {
        mContext = null;
    }
}
