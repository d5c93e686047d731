// Plain stand-in for the ad SDK's AdSlot: the ad request settings this app passes.
package com.bytedance.sdk.openadsdk;

/**
 * Settings are only kept in package fields, which the local TTRewardVideoAd reads for its reward;
 * nothing is checked or sent.
 */
public class AdSlot {

    String codeId;
    boolean supportDeepLink;
    int imgAcceptedWidth;
    int imgAcceptedHeight;
    String rewardName;
    int rewardAmount;
    String userID;
    String mediaExtra;
    int orientation;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
