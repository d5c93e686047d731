/*
 * Builds a centred card inside a PopupWindow from OverlayView helpers and reports the single
 * button press through a listener. Until initPopupWindow has run, isShow returns false and dismiss
 * does nothing; each call to it replaces the stored window reference. The listener is read when
 * the button is pressed, so it may be set before or after initPopupWindow.
 */
package com.garnotia.kankan.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotia.kankan.utils.PhoneUtils;
import com.garnotia.kankan.view.OverlayView;

/**
 * Centred notice with a title, a message and one button; the button calls onPopClick2.
 */
public class NoImgOneBtnPop {
    private final Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener mListener;

    public NoImgOneBtnPop(Activity context) {
        mContext = context;
    }

    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * @param type the caller's style number; this pop-up has one style
     */
    public void initPopupWindow(View anchor, String title, String msg, String btnText, int type) {
        LinearLayout card = OverlayView.card(mContext);
        card.addView(OverlayView.text(mContext, title, 17, Color.BLACK, true));
        TextView message = OverlayView.text(mContext, msg, 14, Color.DKGRAY, false);
        // 10 dp of top padding separates the message from the title.
        message.setPadding(0, PhoneUtils.dp2px(mContext, 10), 0, 0);
        card.addView(message);
        card.addView(OverlayView.button(mContext, btnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the press does nothing; the window stays open in either
                // case until dismiss() is called.
                if (mListener != null) {
                    mListener.onPopClick2();
                }
            }
        }));
        mPopupWindow = OverlayView.popup(anchor, card, Gravity.CENTER, true);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public void dismiss() {
        // Does nothing if initPopupWindow was never called.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnButtonClickListener {
        void onPopClick2();
    }
}
