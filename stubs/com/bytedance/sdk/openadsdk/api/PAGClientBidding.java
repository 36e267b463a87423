// Stand-in for the Pangle ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every load reports an error through the listener it was
// given, and nothing is shown.
package com.bytedance.sdk.openadsdk.api;

/** An ad that took part in an auction run by the app. */
public interface PAGClientBidding {
    /** Tells the network the ad won the auction at this price. */
    void win(Double price);
}
