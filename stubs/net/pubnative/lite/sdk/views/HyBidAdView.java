// Stand-in for the Verve HyBid ad SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every load reports a failure through the listener
// it was given, and nothing is shown.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.models.AdSize;

/** A banner slot; its loads fail and it stays empty. */
public class HyBidAdView extends FrameLayout {
    /** Told what happens to the ad. */
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }

    private AdSize adSize = AdSize.SIZE_320x50;
    private boolean autoShowOnLoad = true;

    public HyBidAdView(Context context) { super(context); }

    public HyBidAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAutoShowOnLoad(boolean autoShow) { autoShowOnLoad = autoShow; }

    public void load(String zoneId, final Listener listener) {
        HyBid.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onAdLoadFailed(new Exception(HyBid.UNREACHABLE));
            }
        });
    }

    /** The loaded ad's bid in points (thousandths of the price); 0 with no ad. */
    public int getBidPoints() { return 0; }

    /** Renders the loaded ad; there is none here. */
    public void prepare() {}

    public void show() {}

    public void destroy() { removeAllViews(); }
}
