// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.interstitial;

import androidx.annotation.NonNull;

/** Why an interstitial could not be loaded, and for which ad space. */
public final class InterstitialRequestError {
    private final InterstitialError interstitialError;
    private final String adSpaceId;

    public InterstitialRequestError(@NonNull InterstitialError interstitialError, @NonNull String adSpaceId) {
        this.interstitialError = interstitialError;
        this.adSpaceId = adSpaceId;
    }

    @NonNull
    public InterstitialError getInterstitialError() {
        return interstitialError;
    }

    @NonNull
    public String getAdSpaceId() {
        return adSpaceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "InterstitialRequestError{" + interstitialError + ", adSpaceId=" + adSpaceId + "}";
    }
}
