/*
 * Pairs a failed PrebidRequest with its PrebidLoader.Error; construction rejects null for either,
 * so both fields are always set.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.util.Objects;

class PrebidError {

    public final PrebidRequest prebidRequest;
    public final PrebidLoader.Error error;

    public PrebidError(PrebidRequest prebidRequest, PrebidLoader.Error error) {
        this.prebidRequest = Objects.requireNonNull(prebidRequest);
        this.error = Objects.requireNonNull(error);
    }
}
