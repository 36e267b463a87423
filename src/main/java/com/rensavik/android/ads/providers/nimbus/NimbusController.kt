/*
 * Holds the per-placement state a Nimbus ad needs: its format, unit id, a banner frame and a
 * preloaded interstitial controller. It adapts Nimbus manager and controller callbacks onto one
 * AdController.Listener, which createAdListener builds from tag-based callbacks. NimbusBidder
 * fills bannerView or adController after a winning bid. showInterstitial then starts the stored
 * interstitial or, if none is stored, requests one on the spot.
 */
package com.rensavik.android.ads.providers.nimbus

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.render.AdController
import com.valtator.render.AdEvent
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.extensions.debug

/**
 * Controller for the Nimbus ad placement type and format.
 */
class NimbusController(var format: Format, var adUnitId: String, val adListener : AdController.Listener) {
    /**
     * Set by NimbusBidder for interstitials; showInterstitial clears it before starting it, so a
     * stored ad starts at most once.
     */
    var adController: AdController? = null
    val nimbusListener: NimbusAdManager.Listener = createNimbusListener(adListener)
    var bannerView: FrameLayout? = null

    init {
        when (format) {
            Format.LEADERBOARD,
            Format.BANNER_320_50,
            Format.BANNER_300_250 -> {
                // The frame is created only for banner formats and only if an activity exists at
                // construction; otherwise bannerView stays null.
                HornetApplication.currentActivity?.let {
                    bannerView = FrameLayout(it).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * onAdRendered attaches the listener to the rendered controller so its later events, such as
     * impressions, reach it. Banners report LOADED here, while onAdResponse reports it only for
     * interstitial responses.
     */
    private fun createNimbusListener(adControllerListener: AdController.Listener): NimbusAdManager.Listener = object : NimbusAdManager.Listener {
        override fun onAdRendered(controller: AdController) {
            controller.listeners.add(adControllerListener)
            adListener.onAdEvent(AdEvent.LOADED)
        }

        override fun onAdResponse(nimbusResponse: NimbusResponse) {
            if (nimbusResponse.isInterstitial()) {
                adListener.onAdEvent(AdEvent.LOADED)
            }
        }

        override fun onError(nimbusError: NimbusError) {
            adListener.onError(nimbusError)
        }
    }

    fun showInterstitial(activity: Activity?, adUnitId: String) : Boolean {
        this.adUnitId = adUnitId

        // With a stored ad but no activity this returns false and keeps the ad; otherwise start
        // runs 250 ms later on the main looper.
        adController?.run {
            activity?.mainLooper?.let {
                val controller = this
                adController = null
                Handler(it).postDelayed({
                    controller.start()
                }, 250)
                return true
            }
            return false
        }

        activity?.let { nnActivity ->
            debug("nimbus> showInterstitial", nnActivity)
            // With no preloaded ad, a new manager requests and shows a blocking ad directly,
            // reporting through nimbusListener.
            NimbusAdManager().showBlockingAd(
                request = NimbusRequest.forInterstitialAd(nimbusPosition = 0,adUnitId),
                activity = nnActivity,
                listener = nimbusListener)
            return true
        }
        return false
    }

    companion object {
        /**
         * Maps LOADED, IMPRESSION, RESUMED and DESTROYED to the matching callback with tag. Other
         * events are ignored, as are RESUMED and DESTROYED when their optional callback is null.
         */
        fun createAdListener(
            onAdLoaded: (String) -> Unit,
            tag: String,
            onAdImpression: (String) -> Unit,
            onInterstitialOpened: ((String) -> Unit)?,
            onInterstitialClosed: ((String) -> Unit)?,
            onAdFailure: (String,String) -> Unit
        ): AdController.Listener = object : AdController.Listener {
            override fun onAdEvent(event: AdEvent) {
                when (event) {
                    AdEvent.LOADED -> onAdLoaded(tag)
                    AdEvent.IMPRESSION -> onAdImpression(tag)
                    AdEvent.RESUMED -> onInterstitialOpened?.invoke(tag)
                    AdEvent.DESTROYED -> onInterstitialClosed?.invoke(tag)
                    else -> {}
                }
            }

            override fun onError(nimbusError: NimbusError) {
                // A null error message falls back to a fixed text, so onAdFailure always gets a
                // string.
                val error = nimbusError.message ?: "Unspecified Nimbus Error"
                onAdFailure(tag,error)
            }
        }
    }
}
