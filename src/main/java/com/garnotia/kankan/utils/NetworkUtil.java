/*
 * Asks ConnectivityManager for the active network; having none, as in airplane mode, or one that
 * is still connecting both give false.
 */
package com.garnotia.kankan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public class NetworkUtil {

    /**
     * 当前有已连接的网络时返回 true。
     */
    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Needs the ACCESS_NETWORK_STATE permission to query the active network.
        return info != null && info.isConnected();
    }
}
