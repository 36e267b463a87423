// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.openwrap.core;

/** An ad object whose bid can be read before its ad loads. */
public interface POBBidEvent {
    /** The bid received, or null when none was. */
    POBBid getBid();

    /** Continues with loading the ad of the bid. */
    void proceedToLoadAd();
}
