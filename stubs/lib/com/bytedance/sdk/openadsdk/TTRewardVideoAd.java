// Plain stand-in for the ad SDK's TTRewardVideoAd: showing it "plays and closes" at once, reporting
// show, complete, reward and close to its listener on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    // Stored only: the stand-in never downloads anything.
    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                mListener.onAdShow();
                mListener.onVideoComplete();
                mListener.onRewardVerify(true, mAdSlot.rewardAmount, mAdSlot.rewardName);
                mListener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
