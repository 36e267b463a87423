// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told whether an interstitial loaded. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
