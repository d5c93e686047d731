package com.garnotia.kankan.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of fragments whose layout comes from setLayoutId(): the view is inflated into mRootView,
 * then initView() and setListener() run. Messages sent to mHandler reach handleMsgFragment.
 */
public abstract class BaseFiveFragment extends SupportVisibleFragment {
    protected View mRootView;
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsgFragment(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initView();
        setListener();
        return mRootView;
    }

    protected abstract int setLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void handleMsgFragment(Message msg);

    public abstract void setListener();
}
