/*
 * Builds a centred PopupWindow card with a title and one button per OP material id of the work,
 * then routes each press to the matching listener method. Button i is labelled OP(i+1) and,
 * through onOpClick, calls onOp(i+1)Click. For example, a work with 3 ids shows OP1 to OP3, and
 * pressing OP2 calls onOp2Click. The listener is read at press time, so it may be set after
 * initPopupWindow.
 */
package com.garnotia.kankan.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garnotia.kankan.bean.WorksDataBean;
import com.garnotia.kankan.view.OverlayView;

/**
 * Picks the OP a trailer opens with: one button per OP of the work (OP1 … OP5, at most five).
 */
public class SubOpPop {
    private final Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener mListener;

    public SubOpPop(Activity context) {
        mContext = context;
    }

    public void initPopupWindow(View anchor, WorksDataBean bean) {
        LinearLayout card = OverlayView.card(mContext);
        card.addView(OverlayView.text(mContext, "选择OP", 17, Color.BLACK, true));
        // The cap matches the five listener methods: ids past the fifth get no button, and an
        // empty list leaves only the title.
        int count = Math.min(5, bean.opMaterialIds.size());
        for (int i = 0; i < count; i++) {
            // Final copy, so each anonymous listener captures its own button's index; the loop
            // variable itself cannot be captured.
            final int index = i;
            card.addView(OverlayView.button(mContext, "OP" + (i + 1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes on every press, even with no listener set; only the
                    // callback is skipped.
                    mPopupWindow.dismiss();
                    if (mListener != null) {
                        onOpClick(index);
                    }
                }
            }));
        }
        // Assigned after the buttons are built; the buttons read mPopupWindow only when pressed,
        // and by then it is set.
        mPopupWindow = OverlayView.popup(anchor, card, Gravity.CENTER, true);
    }

    private void onOpClick(int index) {
        switch (index) {
            case 0:
                mListener.onOp1Click();
                break;
            case 1:
                mListener.onOp2Click();
                break;
            case 2:
                mListener.onOp3Click();
                break;
            case 3:
                mListener.onOp4Click();
                break;
            // Because count is at most five, default is reached only for index 4, which calls
            // onOp5Click.
            default:
                mListener.onOp5Click();
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onOp1Click();

        void onOp2Click();

        void onOp3Click();

        void onOp4Click();

        void onOp5Click();
    }
}
