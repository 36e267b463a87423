// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

/** Told what happens to an interstitial. */
public abstract class InterstitialAdEventListener {
    public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {}

    public void onAdFetchFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {}

    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {}

    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {}

    public void onAdImpression(InMobiInterstitial ad) {}

    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {}

    public void onAdDismissed(InMobiInterstitial ad) {}
}
