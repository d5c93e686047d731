package com.garnotia.kankan.base;

import android.os.Message;
import android.view.View;

/**
 * Base of fragments that build their own view in onCreateView and call initView(view),
 * initData() and setListener() themselves.
 */
public abstract class BaseFragment extends SupportVisibleFragment {

    /**
     * Status-bar set-up, run each time the fragment becomes visible.
     */
    protected void immersionInit() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        immersionInit();
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void setListener();

    public abstract void handleMsgFragment(Message msg);
}
