// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/** A prebid: the price and the keys that identify it in the ad request. */
public final class UBBid {
    private final String adSpaceId;
    private final double bidPrice;
    private final Map<String, Object> metadata;

    public UBBid(@NonNull String adSpaceId, double bidPrice, @NonNull Map<String, Object> metadata) {
        this.adSpaceId = adSpaceId;
        this.bidPrice = bidPrice;
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    @NonNull
    public String getAdSpaceId() {
        return adSpaceId;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    @NonNull
    public Map<String, Object> getMetadata() {
        return metadata;
    }
}
