// Stand-in for the PubMatic OpenWrap SDK, which no registry serves: only the members this project
// calls. The ad servers are not reachable here: every bid and load reports a network error through
// the listener it was given, and nothing is shown.
package com.pubmatic.sdk.openwrap.core;

/** A bid and its price. */
public class POBBid {
    private final double price;

    public POBBid(double price) { this.price = price; }

    public double getPrice() { return price; }
}
