// Stand-in for the Verve HyBid ad SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every load reports a failure through the listener
// it was given, and nothing is shown.
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;

import net.pubnative.lite.sdk.HyBid;

/** An interstitial; its loads fail, so it is never ready. */
public class HyBidInterstitialAd {
    /** Told what happens to the interstitial. */
    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    private final String zoneId;
    private final Listener listener;

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        HyBid.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onInterstitialLoadFailed(new Exception(HyBid.UNREACHABLE));
            }
        });
    }

    public boolean isReady() { return false; }

    /** The loaded ad's bid in points (thousandths of the price); 0 with no ad. */
    public int getBidPoints() { return 0; }

    public void prepare() {}

    /** Shows the loaded interstitial; returns whether one was shown, never here. */
    public boolean show() { return false; }

    public void destroy() {}
}
