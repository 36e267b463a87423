/*
 * Network-neutral native ad that keeps the SDK object as sourceAd and exposes the display fields
 * the fullscreen fragment reads.
 */
package com.rensavik.commons.ads.google

import android.graphics.drawable.Drawable

abstract class NativeAdWrapper(val sourceAd: Any):AdWrapper {
    var isShown = false
    abstract val headline: String?
    abstract val description: String?
    abstract val mediaContent: Any?
    abstract val cta: String?
    abstract val debugId: String?
    abstract val logo: Drawable?
    abstract fun reportAdPlaced(placement: String)
}
