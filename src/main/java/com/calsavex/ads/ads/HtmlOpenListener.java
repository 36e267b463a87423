/*
 * Runs when the HTML headline's container opens. If no impression has been recorded yet, it starts
 * an OM session on the web view and creates a viewability measurer that tracks the container
 * layout and reports to HtmlViewabilityListener. Every open before the impression creates a new
 * measurer.
 */
package com.calsavex.ads.ads;

import com.calsavex.ads.ads.components.Container;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;

public final class HtmlOpenListener extends Container.OnOpenListener {
    public final Headline.HeadlineHtml html;

    public HtmlOpenListener(Headline.HeadlineHtml html) {
        this.html = html;
    }

    @Override
    public final void onOpen() {
        if(!this.html.impressed) {
            this.html.setOmAdSession(this.html.webView, null);
            this.html.viewabilityMeasurer = new ViewabilityMeasurer(20);
            this.html.viewabilityMeasurer.addOnViewabilityChangeListener(new HtmlViewabilityListener(this));
            this.html.viewabilityMeasurer.track(this.html.container.layout);
        }
    }
}
