// Stand-in for the Appodeal ads SDK's interstitial callbacks (see Appodeal).
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean precache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
