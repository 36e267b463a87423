// Stand-in for the AATKit ad mediation SDK, which no registry serves: only the members this project
// calls. The ad networks are not reachable here: no placement ever has an ad, and nothing is shown.
package com.intentsoftware.addapptr.ad;

import com.intentsoftware.addapptr.AdNetwork;

/** A loaded native ad: its network and kind. */
public class NativeAdData {
    public enum Type { APP_INSTALL, CONTENT, OTHER, UNKNOWN }

    private final AdNetwork network;
    private final Type adType;
    private final long loadedAt = System.currentTimeMillis();

    public NativeAdData(AdNetwork network, Type adType) {
        this.network = network;
        this.adType = adType;
    }

    public AdNetwork getNetwork() { return network; }

    public Type getAdType() { return adType; }

    public long getLoadedAt() { return loadedAt; }
}
