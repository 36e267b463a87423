// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

/** A loaded interstitial, ready to be shown. */
public abstract class InterstitialAd {
    @NonNull
    public abstract String getAdSpaceId();

    public abstract void showAd(@NonNull Activity activity);

    public abstract boolean isAvailableForPresentation();
}
