/*
 * Requests Yandex native ads and passes each loaded ad to an optional view, a shared cache and
 * caller callbacks. Construction picks a full-screen or regular view from the current activity.
 * load then builds a request for adUnitId and sends it through a NativeAdLoader. That loader
 * reports to NativeAdEventLogger, which caches and binds the ad and forwards later ad events to
 * log and the listeners.
 */
package com.rensavik.android.ads.providers.yandex

import android.widget.LinearLayout
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.extensions.debug
import com.rensavik.commons.ads.yandex.IYandexNativeView
import com.rensavik.commons.ads.yandex.YandexNativeFullScreenView
import com.rensavik.commons.ads.yandex.YandexNativeView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

class YandexNativeLoader(
    ///Full page renderer.
    val isFullScreen: Boolean = false,
    val log: ((String) -> Unit)? = null
) {
    companion object {
        /**
         * Shared by every instance. Each entry maps a tag to the load time in milliseconds and the
         * ad, and a later load under the same tag overwrites it.
         */
        val cache = HashMap<String, Pair<Long, NativeAd>>()
        val parametersFull = mapOf(
            "preferable-width" to "320",
            "preferable-height" to "720",
        )

        /**
         * Sent only for non-full-screen requests.
         */
        val parameters = mapOf(
            "preferable-width" to "320",
            "preferable-height" to "250",
        )
    }

    /**
     * A single object that receives both load results and events from the loaded ad.
     */
    val eventLogger = NativeAdEventLogger()
    var onAdLoadedListener: ((NativeAd) -> Unit)? = null
    var onAdFailureListener: (() -> Unit)? = null
    var onAdImpressionListener: (() -> Unit)? = null
    var nativeAdLoader: NativeAdLoader? = null
    var adUnitId = "demo-native-app-yandex" //DEMO
    var tag : String = ""
    var customAdView: LinearLayout? = null

    /**
     * The view is created only if an activity is current at construction time. Otherwise
     * customAdView stays null and loaded ads are not bound to any view.
     */
    init {
        debug("init")
        HornetApplication.currentActivity?.let {
            customAdView =
                if (isFullScreen)
                    YandexNativeFullScreenView(it)
                else
                    YandexNativeView(it)
        }
    }

    /**
     * Each call with a current activity builds a fresh NativeAdLoader. Without an activity, the
     * previous loader is reused, or nothing loads if there was none.
     */
    fun load(tag: String) {
        this.tag = tag
        debug("<yy>c...request $tag")
        HornetApplication.currentActivity?.let {
            nativeAdLoader = NativeAdLoader(it).also {
                it.setNativeAdLoadListener(eventLogger)
            }
        }
        // defining a NativeAdRequestConfiguration
        val nativeAdRequestConfiguration = NativeAdRequestConfiguration
            .Builder(adUnitId).apply {
                if (!isFullScreen)
                    setParameters(parameters)
            }
            .setShouldLoadImagesAutomatically(true)
            .build()
        // Load nativeAd according to the requested configuration
        nativeAdLoader?.loadAd(nativeAdRequestConfiguration)
    }

    inner class NativeAdEventLogger : NativeAdLoadListener, NativeAdEventListener {

        override fun onAdClicked() {
            log?.invoke("Native ad clicked")
        }

        override fun onAdLoaded(ad: NativeAd) {
            // The ad was loaded successfully. Now you can connect your UI with nativeAd object.
            debug("<yy>c...onAdLoaded*** $tag")
            log?.invoke("Native ad loaded")
            this@YandexNativeLoader.debug("<yy> onAdLoaded*** $adUnitId")
            // The cache key is the tag from the most recent load, not necessarily the request that
            // produced this ad.
            cache[tag] = Pair(System.currentTimeMillis(), ad)
            this@YandexNativeLoader.debug("<yy> bindNative $ad")

            // The steps run in order. If setAd throws, for example, the loaded listener and the
            // event listener are skipped, and the error only reaches debug output.
            try {
                // customAdView must implement IYandexNativeView, or the cast throws and is caught
                // below.
                customAdView?.let { (it as IYandexNativeView).setAd(ad) }
                onAdLoadedListener?.invoke(ad)
                ad.setNativeAdEventListener(eventLogger)
            } catch (e: Throwable) {
                this@YandexNativeLoader.debug("<yy> bindNative exception $e ${e.message}")
            }
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            // Ad failed to load with AdRequestError.
            debug("<yy>c...onAdFailedToLoad***${tag} $error ${error.description}")
            log?.invoke("Native ad failed to load with code ${error.code}: ${error.description}")
            // The failure listener takes no arguments, so callers get the code and description
            // only through log.
            onAdFailureListener?.invoke()
        }

        override fun onLeftApplication() {
            log?.invoke("Left application")
        }

        override fun onReturnedToApplication() {
            log?.invoke("Returned to application")
        }

        override fun onImpression(data: ImpressionData?) {
            debug("<yy> Impression ${data?.rawData}")
            log?.invoke("Impression: ${data?.rawData}")
            onAdImpressionListener?.invoke()
        }
    }
}
