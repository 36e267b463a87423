/*
 * Starts viewability tracking for an Interscroller display ad when its container opens, but only
 * while the ad has no impression yet.
 */
package com.calsavex.ads.ads;

import com.calsavex.ads.ads.components.Container;

public final class DisplayAdOpenListener extends Container.OnOpenListener {
    public final Interscroller.InterscrollerDisplayAd ad;

    public DisplayAdOpenListener(Interscroller.InterscrollerDisplayAd ad) {
        this.ad = ad;
    }

    @Override
    public void onOpen() {
        if (!ad.impressed) {
            // The OM session is bound to the web view before the measurer starts tracking the
            // container layout.
            ad.setOmAdSession(ad.webView, null);
            ViewabilityChangeListener
                    viewabilityChangeListener = new ViewabilityChangeListener(this);
            ad.viewabilityMeasurer.addOnViewabilityChangeListener(viewabilityChangeListener);
            ad.viewabilityMeasurer.track(ad.container.layout);
        }
    }
}
