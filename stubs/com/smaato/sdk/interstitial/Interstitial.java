// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdRequestParams;

/** Loads interstitials. */
public final class Interstitial {
    private Interstitial() {
    }

    public static void loadAd(@NonNull String adSpaceId, @NonNull EventListener listener) {
        loadAd(adSpaceId, listener, null);
    }

    public static void loadAd(@NonNull String adSpaceId, @NonNull EventListener listener, @Nullable AdRequestParams params) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.NETWORK_ERROR, adSpaceId)));
    }
}
