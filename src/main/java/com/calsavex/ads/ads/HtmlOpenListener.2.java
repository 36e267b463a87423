/*
 * When the ad's container opens, starts viewability tracking for an in-feed HTML ad that has not
 * yet been impressed. It opens the OM session on the web view, then hangs an
 * HtmlViewabilityListener on a new measurer that watches the ad's view.
 */
package com.calsavex.ads.ads;

import com.calsavex.ads.ads.components.Container;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;

public final class HtmlOpenListener extends Container.OnOpenListener {

    final Infeed$InfeedHtml html;

    public HtmlOpenListener(Infeed$InfeedHtml html) {
        this.html = html;
    }

    @Override
    public void onOpen() {
        if (!this.html.impressed) {
            this.html.setOmAdSession(html.webView, null);
            this.html.viewabilityMeasurer = new ViewabilityMeasurer(20L);
            this.html.viewabilityMeasurer.addOnViewabilityChangeListener(new HtmlViewabilityListener(this));
            this.html.viewabilityMeasurer.track(html.getView());
        }
    }
}
