/*
 * Pull-to-refresh header for XRefreshView that shows progress as plain text. The refresh view
 * calls the IHeaderCallBack methods as its state changes, and each one only swaps the label.
 */
package com.garnotia.kankan.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.garnotia.kankan.utils.PhoneUtils;

/**
 * Pull-to-refresh header of the works lists: a line of text telling the refresh state.
 */
public class CustomGifHeader extends TextView implements IHeaderCallBack {
    private final int mHeight;

    public CustomGifHeader(Context context) {
        super(context);
        // One value serves as both the drawn height and the getHeaderHeight result, which keeps
        // the two equal.
        mHeight = PhoneUtils.dp2px(context, 48);
        setHeight(mHeight);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(13);
    }

    @Override
    public void onStateNormal() {
        setText("下拉刷新");
    }

    @Override
    public void onStateRefreshing() {
        setText("正在刷新");
    }

    @Override
    public void onStateFinish(boolean success) {
        // A failed refresh shows 刷新失败 in place of the completion text.
        setText(success ? "刷新完成" : "刷新失败");
    }

    @Override
    public int getHeaderHeight() {
        return mHeight;
    }
}
