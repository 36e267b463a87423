// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.interstitial;

import androidx.annotation.NonNull;

public interface EventListener {
    void onAdLoaded(@NonNull InterstitialAd interstitialAd);

    void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError);

    void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError);

    void onAdOpened(@NonNull InterstitialAd interstitialAd);

    void onAdClosed(@NonNull InterstitialAd interstitialAd);

    void onAdClicked(@NonNull InterstitialAd interstitialAd);

    void onAdImpression(@NonNull InterstitialAd interstitialAd);

    void onAdTTLExpired(@NonNull InterstitialAd interstitialAd);
}
