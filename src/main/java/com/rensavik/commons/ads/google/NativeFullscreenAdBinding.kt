/*
 * Wraps a native ad for the data-binding variable that the fullscreen fragment sets.
 */
package com.rensavik.commons.ads.google

data class NativeFullscreenAdBinding(
    @JvmField val nativeAd: NativeAdWrapper,
)
