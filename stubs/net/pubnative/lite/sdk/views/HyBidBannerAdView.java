// Stand-in for the Verve HyBid ad SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every load reports a failure through the listener
// it was given, and nothing is shown.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.util.AttributeSet;

/** A banner slot of this format. */
public class HyBidBannerAdView extends HyBidAdView {
    public HyBidBannerAdView(Context context) { super(context); }

    public HyBidBannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
