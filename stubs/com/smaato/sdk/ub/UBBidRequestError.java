// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

/** Why a prebid returned no bid. */
public final class UBBidRequestError {
    public enum Type { NO_AD_AVAILABLE, NETWORK_ERROR, INVALID_REQUEST, INTERNAL_ERROR }

    private final Type type;
    private final String message;

    public UBBidRequestError(@NonNull Type type, @NonNull String message) {
        this.type = type;
        this.message = message;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return type + ": " + message;
    }
}
