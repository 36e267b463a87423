/*
 * Relays an Interscroller display ad's viewability readings to its content as events, and marks
 * the impression when the controller's threshold is first reached.
 */
package com.calsavex.ads.ads;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;

import org.json.JSONArray;

public final class ViewabilityChangeListener extends ViewabilityMeasurer.OnViewabilityChangeListener {
    public final DisplayAdOpenListener openListener;
    /**
     * Holds the last forwarded viewability percent, not a screen position; starts at 0.
     */
    public int lastPosition;

    public ViewabilityChangeListener(DisplayAdOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public void onViabilityChange(int viewabilityPercent, ViewabilityMeasurer.POSITION screenPosition) {
        // Zero and repeated readings are dropped, so 40, 40, 0, 60 forwards only 40 and 60.
        if (viewabilityPercent != 0 && lastPosition != viewabilityPercent) {
            lastPosition = viewabilityPercent;
            openListener.ad.collectAndTriggerEvent(viewabilityPercent);
            // The viewabilityPosition payload is the array of percent then position.
            JSONArray viewabilityMeasures = new JSONArray().put(viewabilityPercent).put(screenPosition);
            openListener.ad.triggerEvent("viewabilityPosition", viewabilityMeasures);
            if (viewabilityPercent >= Controller.getInstance().viewabilityThreshold &&
                    !openListener.ad.impressed) {
                openListener.ad.markImpressed();
                openListener.ad.registerMRCImpression(openListener.ad.viewabilityMeasurer, 1000);
            }
        }
    }
}
