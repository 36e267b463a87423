/*
 * Contract for starting prebid loads and for asking how many more loads a key can take before its
 * limit is reached.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.remoteconfig.publisher.Configuration;

public interface PrebidLoaderRegistry {
    void loadPrebid(PrebidRequest prebidRequest,
                    Configuration configuration,
                    PrebidProvider$$ExternalSyntheticLambda0 callback);

    int remainingCapacity(String adUnitID);
}
