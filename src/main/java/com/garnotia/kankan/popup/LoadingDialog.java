/*
 * A static field holds the newest instance, so building another dialog replaces it and only that
 * newest one is dismissed by closeLoading().
 */
package com.garnotia.kankan.popup;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载对话框：最近创建的一个由 closeLoading() 关闭。
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog current;

    public LoadingDialog(Context context) {
        super(context);
        current = this;
    }

    public static void closeLoading() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // Cleared even when the dialog is not showing, so a second call does nothing.
        current = null;
    }
}
