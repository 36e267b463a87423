// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

/** Told what happens to an ad. */
public interface BaseAdListener {
    void onAdLoaded(BaseAd baseAd);

    void onAdFailedToLoad(BaseAd baseAd, VungleError adError);

    void onAdFailedToPlay(BaseAd baseAd, VungleError adError);

    void onAdStart(BaseAd baseAd);

    void onAdImpression(BaseAd baseAd);

    void onAdEnd(BaseAd baseAd);

    void onAdClicked(BaseAd baseAd);

    void onAdLeftApplication(BaseAd baseAd);
}
