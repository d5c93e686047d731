/*
 * Launcher activity with two tab labels that switch the fragments in R.id.fl_content. select() is
 * the one path: it hides the other tab's fragment, adds or shows the chosen one under its tag,
 * recolors both labels and commits. The chosen index is saved on recreation so the same tab comes
 * back.
 */
package com.garnotia.kankan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.garnotia.kankan.Fragment.FindFragment;
import com.garnotia.kankan.business.userCenter.UserCenterFragment;

/**
 * Launcher: 发现 and 我的 tabs over one container. Each tab's fragment is added on its first
 * selection and afterwards only shown or hidden.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Tags are index-aligned with mTabs and with the fragment built in select: 0 is FindFragment
     * and 1 is UserCenterFragment.
     */
    private static final String[] TAGS = {"find", "user"};
    private TextView[] mTabs;
    /**
     * Index of the selected tab, stored under "tab" by onSaveInstanceState.
     */
    private int mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{findViewById(R.id.tab_find), findViewById(R.id.tab_user)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // After recreation the fragment manager has already restored the fragments under these
        // tags, so select finds and shows them rather than adding them twice.
        select(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on tab_user selects tab 0.
        select(v.getId() == R.id.tab_user ? 1 : 0);
    }

    private void select(int index) {
        mCurrent = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i != index) {
                // A tab that was never selected has no fragment yet, so there is nothing to hide.
                if (fragment != null) {
                    ft.hide(fragment);
                }
            } else if (fragment == null) {
                // Created only the first time its tab is chosen; after that the tag lookup finds
                // it.
                ft.add(R.id.fl_content, i == 0 ? FindFragment.newInstance() : UserCenterFragment.newInstance(), TAGS[i]);
            } else {
                ft.show(fragment);
            }
            mTabs[i].setSelected(i == index);
            // The selected tab gets #FF5A5F, the other #999999.
            mTabs[i].setTextColor(i == index ? Color.parseColor("#FF5A5F") : Color.parseColor("#999999"));
        }
        // commit() applies the transaction asynchronously on the main thread, not at once.
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", mCurrent);
    }
}
