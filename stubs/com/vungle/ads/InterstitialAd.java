// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

import android.content.Context;

/** A full-screen ad. */
public class InterstitialAd extends BaseAd {
    private final AdConfig adConfig;

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
        this.adConfig = adConfig;
    }

    public void play(Context context) {
        BaseAdListener listener = getAdListener();
        if (listener != null) {
            listener.onAdFailedToPlay(this, new VungleError(VungleError.AD_NOT_LOADED, "No ad loaded"));
        }
    }
}
