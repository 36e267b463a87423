// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

import android.content.Context;
import android.view.View;

/** A banner; with nothing loaded it has no view. */
public class BannerAd extends BaseAd {
    private final BannerAdSize adSize;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
        this.adSize = adSize;
    }

    public BannerAdSize getAdSize() { return adSize; }

    /** The view of the loaded banner, or null before one has loaded. */
    public View getBannerView() { return null; }

    public void finishAd() {}
}
