package com.rensavik.android.ads.providers.mintegral

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.out.MBBannerView
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bids through Mintegral's header bidding: the bid response carries the price and the token that
 * the placement then loads its ad from.
 */
class MintegralBidder(override val provider: MintegralProvider) : HornetBidder(provider) {

    override val adBidder: String
        get() = "mintegral"

    /**
     * The placement is created first, so that a won bid has a handler or banner to load into.
     */
    override suspend fun bid(
        placementTag: String,
        unitId: String,
        type: PlacementType,
        context: Context
    ): BidResult<*>? = withContext(Dispatchers.Main) {
        provider.createPlacement(placementTag, type, context)
        if (provider.getPlacementLoader(placementTag) == null) {
            return@withContext createBidResult(placementTag, unitId)
        }

        // Only the first completion counts; a second callback for the same bid is dropped.
        val deferred = CompletableDeferred<BidResult<*>?>()
        val onResult = { result: BidResponsed?, error: Throwable? ->
            deferred.complete(
                createBidResult(placementTag, unitId, result, result != null, error?.message)
            )
        }
        BidManager(placementTag, unitId).apply {
            setBidListener(object : BidListennning {
                override fun onFailed(message: String?) {
                    onResult(null, Throwable(message ?: "Mintegral bid failed"))
                }

                override fun onSuccessed(bidResponsed: BidResponsed?) {
                    onResult(bidResponsed, null)
                }
            })
            bid()
        }
        deferred.await()
    }

    /**
     * Mintegral prices are strings in dollars; one that isn't a number bids 0.
     */
    override fun getBid(data: Any?): Double = (data as BidResponsed).price?.toDoubleOrNull() ?: 0.0

    /**
     * Loads the winning bid's ad into the placement; its listeners report the load.
     */
    override fun proceedWithBid(bidResult: BidResult<*>) {
        val token = (bidResult.data as? BidResponsed)?.bidToken ?: return
        when (val loader = getPlacementLoader(bidResult.placementTag)) {
            is MBBidNewInterstitialHandler -> loader.loadFromBid(token)
            is MBBannerView -> loader.loadFromBid(token)
            else -> {}
        }
    }
}
