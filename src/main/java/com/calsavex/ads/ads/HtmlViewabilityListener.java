/*
 * Passes every visibility reading of the HTML headline to collectAndTriggerEvent. On the first
 * reading at or above the controller's minViewability, it marks the impression and registers it
 * with the ad's measurer and 1000. It reaches the ad through the open listener that created it.
 */
package com.calsavex.ads.ads;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;

public final class HtmlViewabilityListener extends ViewabilityMeasurer.OnViewabilityChangeListener {
    public final HtmlOpenListener openListener;

    public HtmlViewabilityListener(HtmlOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public final void onViabilityChange(int visibility, ViewabilityMeasurer.POSITION position) {
        this.openListener.html.collectAndTriggerEvent(visibility);

        if(visibility >= Controller.getInstance().minViewability && !this.openListener.html.impressed) {
            this.openListener.html.markImpressed();
            this.openListener.html.registerMRCImpression(this.openListener.html.viewabilityMeasurer, 1000);
        }
    }
}
