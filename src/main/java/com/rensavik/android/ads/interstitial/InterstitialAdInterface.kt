package com.rensavik.android.ads.interstitial

/**
 * Callers reset a view's countdown only when this returns true.
 */
interface InterstitialAdInterface {

    /**
     * Tries to show an interstitial ad.
     * Returns true if the ad was shown, false if not.
     */
    fun showInterstitialAd(): Boolean
}
