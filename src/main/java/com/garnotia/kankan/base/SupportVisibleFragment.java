package com.garnotia.kankan.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Shared by BaseFragment and BaseFiveFragment: onSupportVisible() runs when the fragment is resumed
 * while not hidden or is shown again, onSupportInvisible() when it is hidden or paused. Child
 * fragments hear of the parent's hide/show through their onHiddenChanged.
 */
public abstract class SupportVisibleFragment extends Fragment implements View.OnClickListener {
    private boolean mSupportVisible;

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden);
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                child.onHiddenChanged(hidden);
            }
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }
}
