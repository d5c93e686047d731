package com.garnotia.kankan.view;

import android.content.Context;

import com.garnotia.kankan.base.BaseBusEvent;
import com.garnotia.kankan.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

/**
 * Reward notice over the whole screen; type 6 is the HP gained by watching an ad. The new total
 * is stored before it is shown, so it asks the top bars to redraw from it.
 */
public class ShopSucessView extends OverlayView {
    public ShopSucessView(Context context, int type, int num) {
        super(context, "恭喜获得\n" + num + (type == 6 ? " 体力" : ""));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
    }
}
