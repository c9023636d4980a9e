// Stand-in for the Appodeal ads SDK (an ad service, not served here): it reaches no network.
// Ads of the types initialize() asks for are cached at once; show() plays a cached ad at once,
// reporting its events to the registered callbacks, then caches the next one of that type and
// reports it loaded.
package com.appodeal.ads;

import android.app.Activity;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;
    private static final double REWARD_AMOUNT = 1.0;
    private static final String REWARD_CURRENCY = "points";

    private static int cached;
    private static boolean testing;
    private static boolean locationCheck = true;
    private static boolean storageCheck = true;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    /**
     * In both overloads this stub ignores the activity, app key and consent, while the Appodeal
     * SDK needs a valid app key to load any ad.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, f.j.a.a consent) {
        cached = adTypes & (INTERSTITIAL | REWARDED_VIDEO);
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        cached = adTypes & (INTERSTITIAL | REWARDED_VIDEO);
    }

    /**
     * This stub only stores the flag; in the Appodeal SDK it switches to test ads.
     */
    public static void setTesting(boolean value) {
        testing = value;
    }

    public static void disableLocationPermissionCheck() {
        locationCheck = false;
    }

    public static void disableWriteExternalStoragePermissionCheck() {
        storageCheck = false;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        return (cached & adType) == adType;
    }

    public static boolean show(Activity activity, int adType) {
        if (!isLoaded(adType)) {
            return false;
        }
        cached &= ~adType;
        if (adType == REWARDED_VIDEO) {
            if (rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoShown();
                rewardedVideoCallbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_CURRENCY);
                rewardedVideoCallbacks.onRewardedVideoClosed(true);
            }
        } else if (interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        }
        cache(adType);
        return true;
    }

    private static void cache(int adType) {
        cached |= adType;
        if (adType == REWARDED_VIDEO) {
            if (rewardedVideoCallbacks != null) {
                rewardedVideoCallbacks.onRewardedVideoLoaded(false);
            }
        } else if (interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialLoaded(false);
        }
    }
}
