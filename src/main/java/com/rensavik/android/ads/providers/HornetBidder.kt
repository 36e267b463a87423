package com.rensavik.android.ads.providers

import com.rensavik.android.commons.constant.Constants
import com.rensavik.commons.ads.bidders.AdBidder
import com.rensavik.commons.ads.bidders.BidResult

/**
 * A bidder of the app's own auction (AuctionController), bidding through one provider's SDK. The
 * bid data is whatever that SDK returns for a bid.
 */
abstract class HornetBidder(
    open val provider: AdProvider
) : AdBidder<Any?>() {

    /**
     * Final so every bidder builds results the same way. A null bid gets a result value of 0.0;
     * otherwise getBid converts it.
     */
    final override fun createBidResult(
        placementTag: String,
        adUnitId: String,
        data: Any?,
        success: Boolean,
        errorMessage: String?
    ): BidResult<Any?> {
        if (success && Constants.isDevBuild()) {
        }
        return BidResult(
            bidder = adBidder,
            placementTag = placementTag,
            data = data,
            bidAmount = if (data !=null) {
                getBid(data)
            } else 0.0,
            success = success,
            adUnitId = adUnitId,
            errorMessage = errorMessage,
        )
    }

    fun getPlacementLoader(tag: String): Any? {
        return provider.getPlacementLoader(tag)
    }

}
