/*
 * Runs a Nimbus auction for an ad placement and, if the bid wins, renders the winning ad through
 * the placement's NimbusController. bid builds a request for the placement type, sends it on the
 * IO dispatcher and suspends until the request listener reports a response or an error. Either
 * outcome becomes a BidResult. getBid reads the raw price from a successful result. proceedWithBid
 * notifies the win, then either preloads an interstitial into the controller's adController or
 * renders a banner into its bannerView.
 */
package com.rensavik.android.ads.providers.nimbus

import android.content.Context
import android.view.View
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.render.Renderer
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.valtator.request.RequestManager
import com.valtator.request.notifyWin
import com.google.android.gms.ads.MobileAds
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.commons.extensions.debug
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NimbusBidder(provider: AdProvider) : HornetBidder(provider) {

    /**
     * Shared by every bid call; proceedWithBid creates its own NimbusAdManager instead of reusing
     * this one.
     */
    val nimbusAdManager = NimbusAdManager()
    override val adBidder: String
        get() = "nimbus"

    override suspend fun bid(
        placementTag: String,
        unitId: String,
        placementType: PlacementType,
        context: Context
    ): BidResult<*> = withContext(Dispatchers.IO) {

        // last argument of forBannerAd is the ad position on screen
        val nimbusRequest = when (placementType) {
            // NATIVE and any type not listed produce no request, which bid turns into a failed
            // BidResult below.
            PlacementType.NATIVE -> null
            PlacementType.INTERSTITIAL -> NimbusRequest.forInterstitialAd(1, unitId)
            PlacementType.BANNER -> NimbusRequest.forBannerAd(unitId, Format.BANNER_320_50, 5)
            PlacementType.MREC -> NimbusRequest.forBannerAd(unitId, Format.BANNER_300_250, 4)
            PlacementType.VIDEO -> NimbusRequest.forVideoAd(unitId)
            else -> null
        }?.apply {
            // Runs only on a non-null request, passing the Google Mobile Ads SDK version string.
            configureViewability(MobileAds.getVersionString())
        }



        if (nimbusRequest == null) {
            return@withContext createBidResult(
                placementTag = placementTag,
                adUnitId = unitId,
                data = null,
                success = false,
                errorMessage = "Bid request failed to initialize")
        }

        // Bridges the callback listener to this coroutine: whichever callback completes it first
        // decides the result, and any later complete call is ignored.
        val responseDeferred = CompletableDeferred<BidResult<*>>()

        nimbusAdManager.makeRequest(
            context = context,
            request = nimbusRequest,
            listener = object : RequestManager.Listener {
                override fun onAdResponse(response: NimbusResponse) {
                    debug("$TAG : Bid for placement $placementTag succeeded", this)
                    responseDeferred.complete(createBidResult(
                        placementTag = placementTag,
                        adUnitId = unitId,
                        data = response,
                        success = true,
                        errorMessage = null))
                }

                override fun onError(error: NimbusError) {
                    debug("$TAG : Bid for placement $placementTag failed", this)
                    responseDeferred.complete(createBidResult(
                        placementTag = placementTag,
                        adUnitId = unitId,
                        data = null,
                        success = false,
                        errorMessage = error.message)) }
            }
        )

        // Suspends until onAdResponse or onError completes the deferred.
        return@withContext responseDeferred.await() ?: createBidResult(
            placementTag = placementTag,
            adUnitId = unitId,
            data = null,
            success = false,
            errorMessage = "Bid request failed to initialize")
    }

    /**
     * Precondition: data must be the NimbusResponse of a successful bid; a null or other value
     * makes the cast throw.
     */
    override fun getBid(data: Any?): Double = (data as NimbusResponse).bid.bid_raw

    override fun proceedWithBid(bidResult: BidResult<*>) {

        val adManager = NimbusAdManager()

        val nimbusResponse = bidResult.data as NimbusResponse

        adManager.notifyWin(nimbusResponse)

        val placementLoader = getPlacementLoader(bidResult.placementTag)

        // Loaders that are not a NimbusController get the win notification, but nothing is
        // rendered.
        if (placementLoader is NimbusController) {

            val nimbusListener = placementLoader.nimbusListener

            // Only INTERSTITIAL_PORT takes the interstitial path; every other format is treated as
            // a banner. The ad is loaded now and stored in adController so showInterstitial can
            // start it later. If there is no current activity or no ad loads, adController becomes
            // null.
            if (placementLoader.format == Format.INTERSTITIAL_PORT) {
                nimbusListener.onAdResponse(nimbusResponse)
                placementLoader.adController = HornetApplication.currentActivity?.let { activity ->
                    Renderer.loadBlockingAd(activity,nimbusResponse)?.also { it.listeners.add(placementLoader.adListener) }
                }
            }
            else { // banner
                val bannerView = placementLoader.bannerView
                bannerView?.apply {
                    visibility = View.VISIBLE
                    // Clears any earlier ad from the frame before rendering the new one; a null
                    // bannerView skips rendering.
                    removeAllViews()
                    Renderer.loadAd(nimbusResponse, this, nimbusListener)
                }
            }
        }
    }
}
