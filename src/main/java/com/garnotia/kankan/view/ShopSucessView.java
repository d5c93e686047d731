package com.garnotia.kankan.view;

import android.content.Context;

/**
 * Reward notice over the whole screen; type 6 is the HP gained by watching an ad.
 */
public class ShopSucessView extends OverlayView {
    public ShopSucessView(Context context, int type, int num) {
        super(context, "恭喜获得\n" + num + (type == 6 ? " 体力" : ""));
    }
}
