/*
 * Runs Smaato unified-bidding prebids for interstitial, banner and MREC placements, then loads the
 * ad that goes with the winning bid. bid switches to the main thread, starts a prebid and suspends
 * until the listener completes a deferred with a BidResponse. That response is wrapped by
 * createBidResult, and a result counts as successful only when it carries a bid. getBid later
 * reads the price from that data, and proceedWithBid uses the bid's unique id to load the ad into
 * the object kept in provider.adLoaderMap under the placement tag.
 */
package com.rensavik.android.ads.providers.smaato

import android.content.Context
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import com.smaato.sdk.banner.ad.BannerAdSize
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.ad.AdRequestParams
import com.smaato.sdk.interstitial.Interstitial
import com.smaato.sdk.ub.UBBannerSize
import com.smaato.sdk.ub.UBBid
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmaatoBidder(override val provider: SmaatoProvider) : HornetBidder(provider) {

    override val adBidder: String
        get() = "smaato"

    override suspend fun bid(
        placementTag: String,
        unitId: String,
        type: PlacementType,
        context: Context
    ): BidResult<*>? {
        // Prebid calls are made on the main dispatcher. The block yields null only for placement
        // types with no prebid, and in that case bid returns null without building a result.
        return withContext(Dispatchers.Main) {
            val completable = CompletableDeferred<BidResponse?>()
            // Both listeners feed this one lambda. CompletableDeferred.complete keeps only the
            // first value, so any later call returns false and leaves the result unchanged.
            val callback = { result: BidResponse? ->
                completable.complete(result)
            }
            when (type) {
                PlacementType.INTERSTITIAL -> {
                    UnifiedBidding.prebidInterstitial(unitId, object : UnifiedBidding.PrebidListener {
                        override fun onPrebidResult(bid: UBBid?, error: UBBidRequestError?) {
                            callback(BidResponse(bid, error))
                        }
                    })
                }

                PlacementType.BANNER, PlacementType.MREC -> {
                    // The size comes from the placement tag. TABLET_BANNER maps to 728x90 and MREC
                    // maps to 300x250. Every other size, such as a phone banner tag, falls back to
                    // 320x50.
                    val size = when (AdProvider.PlacementSize.getSize(placementTag)) {
                        AdProvider.PlacementSize.TABLET_BANNER -> UBBannerSize.LEADERBOARD_728x90
                        AdProvider.PlacementSize.MREC -> UBBannerSize.MEDIUM_RECTANGLE_300x250
                        else -> UBBannerSize.XX_LARGE_320x50
                    }
                    UnifiedBidding.prebidBanner(unitId, size, object : UnifiedBidding.PrebidListener {
                        override fun onPrebidResult(bid: UBBid?, error: UBBidRequestError?) {
                            callback(BidResponse(bid, error))
                        }
                    })
                }

                else -> callback(null)
            }
            // Completes when a prebid listener fires, or at once with null for other types.
            return@withContext completable.await()
        }?.let { createBidResult(placementTag, unitId, it, it.bid != null, it.error?.toString()) }
    }


    /**
     * Returns the bid price, or 0.0 when the data is null, holds no bid, or the bid has no price.
     */
    override fun getBid(data: Any?): Double {
        return (data as BidResponse?)?.bid?.bidPrice ?: 0.0
    }

    override fun proceedWithBid(bidResult: BidResult<*>) {
        val data = bidResult.data as BidResponse?
        val unitId = bidResult.adUnitId
        val placementTag = bidResult.placementTag

        // Unified bidding id that ties the ad load to the winning prebid
        val ubUniqueId = data?.bid?.metadata?.get("sma_ub_unique_id")?.toString()
        val placementSize = AdProvider.PlacementSize.getSize(placementTag)

        // The load path is chosen from the placement tag, not from the PlacementType used in bid.
        // Sizes other than fullscreen and the three banner sizes do nothing.
        when (placementSize) {
            AdProvider.PlacementSize.FULLSCREEN -> {
                // Nothing loads unless the map holds an object of the expected class for this tag,
                // because the safe cast then yields null.
                val adObject = provider.adLoaderMap[placementTag] as? SmaatoProvider.InterstitialAdPlaceholder
                adObject?.let {
                    it.isAvailable = false
                    val adRequest = AdRequestParams.builder()
                        .setUBUniqueId(ubUniqueId ?: "")
                        .build()
                    Interstitial.loadAd(unitId ?: "", it.interstitialAdLoadCallback, adRequest)
                }
            }

            // These three sizes match the sizes the banner prebid can request.
            AdProvider.PlacementSize.MREC, AdProvider.PlacementSize.TABLET_BANNER, AdProvider.PlacementSize.PHONE_BANNER -> {
                val adObject = provider.adLoaderMap[placementTag] as? BannerView
                // The load size follows the placement size, as the prebid size does.
                val bannerSize = when(placementSize) {
                    AdProvider.PlacementSize.PHONE_BANNER -> BannerAdSize.XX_LARGE_320x50
                    AdProvider.PlacementSize.TABLET_BANNER -> BannerAdSize.LEADERBOARD_728x90
                    AdProvider.PlacementSize.MREC -> BannerAdSize.MEDIUM_RECTANGLE_300x250
                    else -> BannerAdSize.XX_LARGE_320x50
                }
                adObject?.let {
                    val adRequest = AdRequestParams.builder()
                        .setUBUniqueId(ubUniqueId ?: "")
                        .build()
                    it.loadAd(unitId ?: "", bannerSize, adRequest)
                }
            }
            else -> {}
        }
    }

    /**
     * Carries whatever the prebid listener passed. Either field or both may be null, and bid
     * treats a non-null bid as success, with the error text passed along as well.
     */
    data class BidResponse(val bid: UBBid?, val error: UBBidRequestError?)

    companion object
}
