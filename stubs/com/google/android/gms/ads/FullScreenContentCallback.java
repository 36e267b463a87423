// Stand-in for a class of the Google Mobile Ads SDK 20+ API, which the served play-services-ads
// 19.0.1 lacks: only the members this project calls, working on top of the 19.0.1 classes.
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown, fails to show, records an impression or is dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}

    public void onAdImpression() {}

    public void onAdClicked() {}
}
