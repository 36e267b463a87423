/*
 * Runs a bidding round for one placement through the provider's PubMatic loader and reports the
 * outcome as a BidResult. bid asks the provider to create the placement, attaches a bid listener
 * on the main thread, starts the load and suspends until that listener completes a deferred with a
 * success or failure result. proceedWithBid is called afterwards with that result to let the
 * loader carry on loading the ad, and getBid reads the price back out of the bid event carried in
 * a result.
 */
package com.rensavik.android.ads.providers.pubmatic

import android.content.Context
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.commons.constant.Constants
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PubmaticBidder(provider: PubmaticProvider): HornetBidder(provider) {

    /**
     * The argument must be a POBBidEvent; any other value, including null, makes the cast throw.
     * An event with no bid yields a price of 0.0.
     */
    override fun getBid(bidEvent: Any?): Double {
        val bidEvent = bidEvent as POBBidEvent
        return bidEvent.bid?.price ?: 0.0
    }

    /**
     * Same string that PubmaticProvider.getProvider returns.
     */
    override val adBidder: String
        get() = "pubmatic"

    override suspend fun bid(placementTag: String, adUnitId: String, placementType: PlacementType, context: Context): BidResult<*>? {
        var bidResult: BidResult<*>? = null

        this.provider.createPlacement(placementTag, placementType, context)

        // createPlacement can leave no loader, for example for an unsupported placement type or a
        // null context, so the round ends at once with a failed result.
        if (this.provider.getPlacementLoader(placementTag) == null) {
            return createBidResult(placementTag, adUnitId, null, false)
        }

        // Ad loaders must be driven from the main thread
        bidResult = withContext(Dispatchers.Main) {
            // Completed by whichever listener callback fires first; CompletableDeferred ignores
            // any later complete call.
            val completion = CompletableDeferred<BidResult<*>>()

            this@PubmaticBidder.provider.getPlacementLoader(placementTag)?.let {
                val listener = object: POBBidEventListener {
                    override fun onBidReceived(pobBidEvent: POBBidEvent, pobBid: POBBid) {
                        completion.complete(createBidResult(placementTag, adUnitId, pobBidEvent, true))
                    }

                    override fun onBidFailed(pobBidEvent: POBBidEvent, pobError: POBError) {
                        completion.complete(createBidResult(placementTag, adUnitId, pobBidEvent, false, pobError.errorMessage))
                    }
                }

                if (it is POBBannerView) {
                    // Test mode is switched on exactly when the app is a dev build.
                    it.adRequest?.enableTestMode(Constants.isDevBuild())
                    it.bidEventListener = listener
                    it.loadAd()
                } else if (it is POBInterstitial) {
                    it.adRequest?.enableTestMode(Constants.isDevBuild())
                    it.bidEventListener = listener
                    it.loadAd()
                }
            }

            return@withContext completion.await()
        }

        // withContext already yields the awaited result, so this fallback failed result applies
        // only if that value is null.
        return bidResult ?: createBidResult(placementTag, adUnitId, null, false)
    }

    /**
     * The loader is looked up by the result's placement tag; a missing tag or a loader of any
     * other type does nothing.
     */
    override fun proceedWithBid(bidResult: BidResult<*>) {
        val adLoader = getPlacementLoader(bidResult.placementTag)

        if (adLoader is POBBannerView) {
            adLoader.proceedToLoadAd()
        } else if (adLoader is POBInterstitial) {
            adLoader.proceedToLoadAd()
        }
    }

    companion object
}
