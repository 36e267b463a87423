/*
 * Callback that ad controllers use to report load, failure, fullscreen open and close, and
 * impression events by tag.
 */
package com.rensavik.android.ads.providers

interface AdControllerCallBack {
    fun onAdLoaded(
        tag: String
    )

    fun onAdFailed(
        tag: String
    )

    fun onFullscreenAdOpened(
        tag: String
    )

    fun onFullscreenAdClosed(
        tag: String
    )

    fun onAdImpression(
        tag: String
    )

}
