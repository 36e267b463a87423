// Stand-in for the Vungle (Liftoff) ad SDK, which no registry serves: only the members this
// project calls. The ad servers are not reachable here: every load reports an error through the
// listener it was given, no bidding token is made, and nothing is shown.
package com.vungle.ads;

import android.content.Context;

/** An ad of one placement, loaded from a bid's markup; loads fail here. */
public abstract class BaseAd {
    private final Context context;
    private final String placementId;
    private BaseAdListener adListener;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Context getContext() { return context; }

    public String getPlacementId() { return placementId; }

    public BaseAdListener getAdListener() { return adListener; }

    public void setAdListener(BaseAdListener adListener) { this.adListener = adListener; }

    /** Loads the ad, from the bid's markup when given. */
    public void load(String adMarkup) {
        VungleAds.post(new Runnable() {
            @Override public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(BaseAd.this, new VungleError(VungleError.NETWORK_UNREACHABLE, VungleAds.UNREACHABLE));
                }
            }
        });
    }

    /** Nothing has loaded, so nothing can play. */
    public boolean canPlayAd() { return false; }
}
