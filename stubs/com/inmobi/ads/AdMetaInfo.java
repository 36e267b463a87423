// Stand-in for the InMobi ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here: every fetch and load reports a network failure through
// the listener it was given, and nothing is shown.
package com.inmobi.ads;

/** What a fetched ad is worth. */
public class AdMetaInfo {
    private final double bid;
    private final String creativeId;

    public AdMetaInfo(String creativeId, double bid) {
        this.creativeId = creativeId;
        this.bid = bid;
    }

    public double getBid() { return bid; }

    public String getCreativeID() { return creativeId; }
}
