package com.garnotia.kankan.view;

import android.content.Context;

/**
 * Tip over the whole screen: type 1 explains HP (with the current HP text), type 2 explains gems.
 */
public class HomeTipView extends OverlayView {
    public HomeTipView(Context context, int type, String hpText) {
        super(context, type == 1
                ? "体力 " + hpText + "\n体力用于解锁剧情，每隔一段时间自动恢复"
                : "钻石可用于购买道具和会员");
    }
}
