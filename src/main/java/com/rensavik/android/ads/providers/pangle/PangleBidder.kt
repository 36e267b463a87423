/*
 * Bids for a Pangle placement. It creates a PangleController, stores it in the provider's loader
 * map and starts a load on the main thread, then suspends until the load succeeds or fails. On
 * success the bid value is the "price" read from the loaded ad's mediaExtraInfo. proceedWithBid
 * later passes that price to the ad's win and reports a successful load to the provider.
 * Fullscreen open and close events go straight to the provider.
 */
package com.rensavik.android.ads.providers.pangle

import android.content.Context
import com.rensavik.android.ads.providers.AdControllerCallBack
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PangleBidder(override val provider: PangleProvider) : HornetBidder(provider) {
    /**
     * Expects numeric bid data, so 1.25 yields 1.25; null or any other type makes the cast throw.
     */
    override fun getBid(result: Any?): Double {
        return (result as Number).toDouble()
    }

    override val adBidder: String
        get() = "pangle"

    override suspend fun bid(
        placementTag: String, unitId: String, placementType: PlacementType, context: Context
    ): BidResult<*>? {

        // Controllers are created and loaded on the main thread, and the coroutine resumes there
        // after the await.
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<BidResult<*>?>()
            // Only the first call settles the deferred, because later complete calls have no
            // effect. A null price completes with null, which falls through to the fallback result
            // below.
            val sutCall: (price: Double?) -> Unit = { price ->
                deferred.complete(price?.let {
                    createBidResult(placementTag = placementTag, adUnitId = unitId, data = it, success = true, errorMessage = null)
                })
            }

            val callback = object : AdControllerCallBack {
                // Impressions do not affect the bid.
                override fun onAdImpression(placementTag: String) {

                }

                override fun onFullscreenAdOpened(placementTag: String) {
                    provider.fullscreenAdOpened(placementTag)
                }

                override fun onFullscreenAdClosed(placementTag: String) {
                    provider.fullscreenAdClosed(placementTag)
                }

                override fun onAdFailed(placementTag: String) {
                    sutCall(null)
                }

                override fun onAdLoaded(placementTag: String) {
                    // The controller is looked up again by tag in the provider, which is where it
                    // was stored below.
                    when (val ad = provider.getPlacementLoader(placementTag) as PangleController) {
                        else -> {
                            var price: Double? = null
                            // as? Double gives null when the price is absent or stored as a
                            // different type, such as an Integer. That case is then treated like a
                            // failed load.
                            if (ad.isInterstitial) {
                                price =
                                    (ad.interstitialAd?.mediaExtraInfo?.get("price") as? Double)
                            } else {
                                price =
                                    (ad.bannerAd?.mediaExtraInfo?.get("price") as? Double)
                            }
                            sutCall(price)
                        }
                    }
                }
            }

            // Keyed by placement tag, so a new bid replaces any earlier controller for the same
            // tag.
            provider.adLoaderMap[placementTag] = when (placementType) {
                PlacementType.INTERSTITIAL -> PangleController(
                    tag = placementTag,
                    adUnitId = unitId,
                    isInterstitial = true,
                ).apply {
                    // The callback is attached before the load begins, so load outcomes reach this
                    // call's deferred.
                    adControllerCallBack = callback
                }

                PlacementType.BANNER -> PangleController(
                    tag = placementTag,
                    adUnitId = unitId,
                    isMrec = false,
                ).apply {
                    adControllerCallBack = callback
                }

                PlacementType.MREC -> PangleController(
                    tag = placementTag,
                    adUnitId = unitId,
                    isMrec = true,
                ).apply {
                    adControllerCallBack = callback
                }

                else -> Unit
            }
            (provider.getPlacementLoader(placementTag) as PangleController).apply {
                // Banner and MREC placements both use loadBanner; isMrec is what tells them apart.
                when (placementType) {
                    PlacementType.INTERSTITIAL -> loadInterstitial()

                    else -> loadBanner()
                }
            }
            // A null outcome (a failed load, or a load with no readable price) becomes a result
            // built only from the tag and unit id.
            deferred.await() ?: createBidResult(
                placementTag = placementTag, adUnitId = unitId
            )
        }
    }

    /**
     * Runs after this bid is chosen. It tells the loaded ad it won at the bid price, then reports
     * a successful load for the tag.
     */
    override fun proceedWithBid(result: BidResult<*>) {
        result.apply {
            val ad: PangleController = getPlacementLoader(placementTag) as PangleController
            val data: Double? = data as Double?
            (ad.bannerAd ?: ad.interstitialAd)?.win(data)
            // The label makes sure provider means the bidder's provider, even inside the result's
            // apply scope.
            this@PangleBidder.provider.adLoadSuccess(placementTag, null)
        }

    }

    companion object

}
