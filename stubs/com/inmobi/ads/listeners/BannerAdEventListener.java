// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

/** Told what happens to a banner. */
public abstract class BannerAdEventListener {
    public void onAdFetchSuccessful(InMobiBanner banner, AdMetaInfo info) {}

    public void onAdFetchFailed(InMobiBanner banner, InMobiAdRequestStatus status) {}

    public void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo info) {}

    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {}

    public void onAdImpression(InMobiBanner banner) {}

    public void onAdClicked(InMobiBanner banner) {}
}
