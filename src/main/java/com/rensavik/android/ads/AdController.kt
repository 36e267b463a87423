/*
 * Declares callbacks that report, per ad unit and provider, when an ad starts loading, loads,
 * fails, or pauses and resumes.
 */
package com.rensavik.android.ads

import com.rensavik.commons.ads.google.NativeAdWrapper

interface AdController {
    fun adStartedLoading(adUnit: String, provider: String)
    fun adLoaded(adUnit: String, provider: String, ad: NativeAdWrapper?)
    fun adFailed(adUnit: String, provider: String, errorCode: String)

    fun pausedForAd(adUnit: String, provider: String)
    fun resumedForAd(adUnit: String, provider: String)
}
