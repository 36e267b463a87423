// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.core.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Extra parameters of an ad request, such as the unified-bidding id of a won prebid. */
public final class AdRequestParams {
    private final String ubUniqueId;

    private AdRequestParams(String ubUniqueId) {
        this.ubUniqueId = ubUniqueId;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getUBUniqueId() {
        return ubUniqueId;
    }

    public static final class Builder {
        private String ubUniqueId;

        @NonNull
        public Builder setUBUniqueId(@Nullable String value) {
            ubUniqueId = value;
            return this;
        }

        @NonNull
        public AdRequestParams build() {
            return new AdRequestParams(ubUniqueId);
        }
    }
}
