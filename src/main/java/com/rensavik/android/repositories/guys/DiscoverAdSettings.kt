/*
 * Reads the native and MREC ad settings from the remote config helper once, at construction, and
 * combines them into one flag, so the values stay fixed for the object's life.
 */
package com.rensavik.android.repositories.guys

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class DiscoverAdSettings {
    val adsEnabled: Boolean
    val nativeAdConfig: FirebaseRemoteConfigHelper.NativeAdConfig?
    val mrecAdConfig: FirebaseRemoteConfigHelper.AdConfig?

    init {
        val nativeAdsConfig = FirebaseRemoteConfigHelper.getNativeAdsConfig()
        this.nativeAdConfig = nativeAdsConfig?.getConfig("hng")
        this.mrecAdConfig = FirebaseRemoteConfigHelper.getAdConfig("hmrec")
        // Native ads alone are enough to enable ads, but MREC ads also need a frequency.
        this.adsEnabled = this.nativeAdConfig?.enabled == true || (this.mrecAdConfig?.enabled == true && this.mrecAdConfig?.frequency != null)
    }
}
