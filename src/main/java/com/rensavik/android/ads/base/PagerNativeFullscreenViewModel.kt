/*
 * Keeps one native ad per pager page and publishes the ad for the current page. On creation it
 * reuses the ad already stored for pageIndex. Otherwise it asks AdControllerImpl for a fullscreen
 * ad, passing the remote-config fallback unit and cache size. Each delivered ad is filed under its
 * page, and its debug id and wrapper are posted to the base class's LiveData. pageIndex must be
 * set before onCreate runs.
 */
package com.rensavik.android.ads.base

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.BuildConfig
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.android.commons.constant.Constants
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.ads.google.NativeAdWrapper
import com.rensavik.commons.ads.google.NativeFullscreenViewModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class PagerNativeFullscreenViewModel @Inject constructor(val app: Application, val adUnit: String) : NativeFullscreenViewModel(app) {

    private val adController by lazy(LazyThreadSafetyMode.NONE) { AdControllerImpl }

    /**
     * Looked up once at construction; when it is null, no fallback unit is passed and the cache
     * size is 0.
     */
    val nativeAdConfig: FirebaseRemoteConfigHelper.NativeAdConfig? = FirebaseRemoteConfigHelper.getNativeAdsConfig()?.getConfig(adUnit)
    /**
     * Keyed by page index; a later ad for the same page replaces the earlier one.
     */
    val nativeAdMap = HashMap<Int, NativeAdWrapper>()

    var pageIndex: Int = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // For example, returning to page 2 after its ad loaded posts that stored ad again without
        // a new request.
        if (nativeAdMap[pageIndex] != null) {
            nativeAdAvailable(nativeAdMap[pageIndex]!!)
        } else {
            // Captured so an ad requested for page 1 is still stored under page 1 even if
            // pageIndex has moved on before the callback runs.
            val requestPageIndex = pageIndex
            adController.requestFullscreenNativeAd(adUnit = adUnit, fallbackAdUnit = nativeAdConfig?.fallback?.firstOrNull(),
                nativeAdCallback = { nativeAd ->
                    nativeAd?.let { nativeAdAvailable(it, requestPageIndex) }
                },
                context = app.applicationContext,
                cacheSize = nativeAdConfig?.cacheSize ?: 0
            )
        }
    }

    /**
     * Stores the ad under whatever page is current at call time.
     */
    fun nativeAdAvailable(nativeAd: NativeAdWrapper) {
        nativeAdAvailable(nativeAd, pageIndex)
    }

    private fun nativeAdAvailable(nativeAd: NativeAdWrapper, page: Int) {
        // Files the ad under the page that was current when it was requested.
        nativeAdMap[page] = nativeAd
        if (Constants.PRODUCTION_FLAVOUR || Constants.BETA_FLAVOUR) {
        }
        // postValue lets this run from any thread; observers get the values on the main thread.
        nativeAdIdLiveData.postValue(nativeAd.debugId)
        activeNativeAdLiveData.postValue(nativeAd)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
}
