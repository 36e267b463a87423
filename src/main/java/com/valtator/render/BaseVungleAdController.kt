/*
 * Bridges Vungle ad callbacks to the controller's event and error dispatch. Impressions and clicks
 * first fire the ad's trackers for that event and then dispatch it to listeners. A load or
 * playback failure wraps the VungleError in a controller error and then destroys the controller,
 * and the end of the ad also destroys it. Subclasses may override only the load callback, because
 * the others are final.
 */
package com.valtator.render

import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.render.internal.trackEvent
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseAdListener
import com.vungle.ads.VungleError

/**
 * Base VungleAds controller.
 *
 * Sets up the event listeners for the [AdController].
 */
public abstract class BaseVungleAdController(private val nimbusAd: NimbusAd) : AdController(),
    BaseAdListener {

    /**
     * Default implementation of [BaseAdListener] that triggers [AdEvent.LOADED] when the ad is ready to be shown.
     */
    override fun onAdLoaded(baseAd: BaseAd): Unit = dispatchAdEvent(AdEvent.LOADED)

    /**
     * Starting the ad and leaving the application produce no event.
     */
    final override fun onAdStart(baseAd: BaseAd) = Unit

    final override fun onAdImpression(baseAd: BaseAd) {
        trackEvent(nimbusAd, AdEvent.IMPRESSION)
        dispatchAdEvent(AdEvent.IMPRESSION)
    }

    final override fun onAdClicked(baseAd: BaseAd) {
        trackEvent(nimbusAd, AdEvent.CLICKED)
        dispatchAdEvent(AdEvent.CLICKED)
    }

    final override fun onAdEnd(baseAd: BaseAd) {
        destroy()
    }

    final override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        dispatchError(
            NimbusError(
                NimbusError.ErrorType.CONTROLLER_ERROR,
                "Error during Vungle ad load ${adError.errorMessage}",
                adError
            )
        )
        // Destroy runs after the error is dispatched, so listeners receive the error before
        // teardown.
        destroy()
    }

    final override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        dispatchError(
            NimbusError(
                NimbusError.ErrorType.CONTROLLER_ERROR,
                "Error during Vungle ad playback ${adError.errorMessage}",
                adError
            )
        )
        destroy()
    }

    final override fun onAdLeftApplication(baseAd: BaseAd) = Unit
}
