/*
 * Receives viewability updates for an in-feed HTML ad and forwards each percentage to the ad's
 * event collection. Once the percentage reaches the controller's threshold, it marks the ad
 * impressed and registers the impression.
 */
package com.calsavex.ads.ads;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;

public final class HtmlViewabilityListener extends ViewabilityMeasurer.OnViewabilityChangeListener {
    private final HtmlOpenListener openListener;

    public HtmlViewabilityListener(HtmlOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public void onViabilityChange(int viewabilityPercent, ViewabilityMeasurer.POSITION position) {
        this.openListener.html.collectAndTriggerEvent(viewabilityPercent);

        // The impressed check, together with markImpressed, makes the impression fire only once
        // per ad, even though updates keep arriving.
        if (viewabilityPercent >= Controller.getInstance().viewabilityThreshold && !this.openListener.html.impressed) {
            Infeed$InfeedHtml html = this.openListener.html;
            html.markImpressed();

            html.registerMRCImpression(html.viewabilityMeasurer, 1000);
        }
    }
}
