/*
 * Abstract native ad whose subclasses supply its content, provider, expiry and readiness.
 * NativeAdCache drops expired ads, skips ones that are not ready, and calls reportAdPlaced with
 * its placement tag on the ad it hands out.
 */
package com.rensavik.android.ads

import android.view.View
import android.view.ViewGroup

import com.rensavik.android.ads.providers.AdProvider

abstract class NativeAd : AdapterAd() {
    abstract val provider: String
    abstract val network: AdProvider.NativeAdNetwork?
    abstract val adType: AdProvider.NativeAdType
    abstract val title: String?
    abstract val description: String?
    abstract val image: String?
    abstract val cta: String?
    abstract val publisher: String?
    abstract val sponsoredImage: View?
    open fun attachToLayout(layout: ViewGroup) {}
    /**
     * Both layout hooks do nothing unless a subclass overrides them.
     */
    open fun detachFromLayout() {}
    abstract fun isExpired(): Boolean
    abstract fun isReady(): Boolean
    var isShown: Boolean = false
    abstract fun reportAdPlaced(placementTag: String)
}
