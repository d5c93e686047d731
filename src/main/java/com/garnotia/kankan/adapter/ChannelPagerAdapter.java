/*
 * Pages come from a list of already-built FindChidFragments, and the matching channel list gives
 * each page its tab title.
 */
package com.garnotia.kankan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garnotia.kankan.Fragment.FindChidFragment;
import com.garnotia.kankan.bean.netmodel.Channel;

import java.util.List;

/**
 * One page per discovery channel, titled by the channel.
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept by reference and are index-aligned. The channel list needs at least as
     * many entries as there are fragments.
     */
    private final List<FindChidFragment> mFragments;
    private final List<Channel.DataBean> mChannels;

    public ChannelPagerAdapter(List<FindChidFragment> fragments, List<Channel.DataBean> channels, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
        mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getTitle();
    }
}
