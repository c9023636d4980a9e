// Stand-in for the Appodeal ads SDK's rewarded-video callbacks (see Appodeal).
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded(boolean precache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoShowFailed();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoClosed(boolean finished);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();
}
