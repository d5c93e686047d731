// Plain stand-in for the ad SDK's entry point: hands out the one TTAdManager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
