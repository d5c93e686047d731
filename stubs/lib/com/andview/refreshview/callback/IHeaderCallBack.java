// Replacement for XRefreshView 3.x IHeaderCallBack: only the calls this app's XRefreshView makes.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    void onStateNormal();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    int getHeaderHeight();
}
