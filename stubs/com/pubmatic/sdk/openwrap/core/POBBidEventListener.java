// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.openwrap.core;

import com.pubmatic.sdk.common.POBError;

/** Told the outcome of a bid before the ad loads. */
public interface POBBidEventListener {
    void onBidReceived(POBBidEvent bidEvent, POBBid bid);

    void onBidFailed(POBBidEvent bidEvent, POBError error);
}
