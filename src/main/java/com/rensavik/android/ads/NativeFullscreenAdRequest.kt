/*
 * Passes every constructor argument unchanged to NativeAdRequest and reports its placement type as
 * NATIVE_FULLSCREEN.
 */
package com.rensavik.android.ads

import android.content.Context
import com.rensavik.commons.ads.PlacementType

class NativeFullscreenAdRequest(
    tag: String,
    fallback: String? = null,
    adRequest: Callback?,
    preCache: Int = 1,
    context: Context? = null
) : NativeAdRequest(tag, fallback, adRequest, preCache, context) {
    override val type: PlacementType
        get() = PlacementType.NATIVE_FULLSCREEN
}
