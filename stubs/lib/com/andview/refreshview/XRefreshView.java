// Replacement for XRefreshView 3.x: only the members this app calls. A downward drag on content that
// cannot scroll up refreshes; a RecyclerView scrolled near its end loads more (silent mode).
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Nothing moves with the finger here: the pull is only reported through onHeaderMove and
 * onRelease, and the header is just shown on refresh and hidden on stop. XRefreshView slides the
 * header and the content as the user pulls.
 */
public class XRefreshView extends LinearLayout {

    private View mHeaderView;
    private XRefreshViewListener mListener;
    private boolean mSilenceLoadMore;
    private int mPreLoadCount;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private boolean mPulling;
    private final int mTouchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The content child (from XML) is watched for load-more when it is a RecyclerView.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore(recyclerView, dy);
                }
            });
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void checkLoadMore(RecyclerView recyclerView, int dy) {
        if (dy <= 0 || !mSilenceLoadMore || mLoadingMore || mListener == null
                || recyclerView.getAdapter() == null || recyclerView.getChildCount() == 0) {
            return;
        }
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        int lastPosition = recyclerView.getChildAdapterPosition(last);
        if (lastPosition >= recyclerView.getAdapter().getItemCount() - 1 - mPreLoadCount) {
            mLoadingMore = true;
            mListener.onLoadMore(true);
        }
    }

    // A pull of the header's height (or the touch slop without a header) starts a refresh.
    private int getRefreshDistance() {
        int height = mHeaderView instanceof IHeaderCallBack ? ((IHeaderCallBack) mHeaderView).getHeaderHeight() : 0;
        return Math.max(height, mTouchSlop + 1);
    }

    public void setCustomHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setVisibility(GONE);
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateNormal();
        }
    }

    /**
     * Does nothing here, unlike XRefreshView, where it lets horizontal drags pass to the content.
     */
    public void setMoveForHorizontal(boolean isForHorizontalMove) {
    }

    public void setSilenceLoadMore(boolean silenceLoadMore) {
        mSilenceLoadMore = silenceLoadMore;
    }

    public void setPreLoadCount(int preLoadCount) {
        mPreLoadCount = preLoadCount;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
            if (mHeaderView instanceof IHeaderCallBack) {
                ((IHeaderCallBack) mHeaderView).onStateRefreshing();
            }
        }
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeaderView != null) {
            if (mHeaderView instanceof IHeaderCallBack) {
                ((IHeaderCallBack) mHeaderView).onStateFinish(true);
                ((IHeaderCallBack) mHeaderView).onStateNormal();
            }
            mHeaderView.setVisibility(GONE);
        }
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getContentView();
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    mPulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                }
                if (mPulling && mListener != null) {
                    int offsetY = (int) (ev.getY() - mDownY);
                    mListener.onHeaderMove((double) offsetY / getRefreshDistance(), offsetY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling) {
                    mPulling = false;
                    float offset = ev.getY() - mDownY;
                    if (mListener != null) {
                        mListener.onRelease(offset);
                    }
                    if (offset >= getRefreshDistance()) {
                        startRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);

        void onRefresh(boolean isPullDown);
    }
}
