package com.rensavik.android.ads.providers

import com.rensavik.android.commons.constant.Constants
import com.rensavik.commons.ads.bidders.AdBidder
import com.rensavik.commons.ads.bidders.BidResult

abstract class HornetBidder<T>(
    open val provider: AdProvider
) : AdBidder<T>() {

    /**
     * Final so every bidder builds results the same way. A null bid gets a result value of 0.0;
     * otherwise getBid converts it.
     */
    final override fun createBidResult(
        placementTag: String,
        adUnitId: String,
        bid: T?,
        success: Boolean,
        message: String?
    ): BidResult<T> {
        if (success && Constants.isDevBuild()) {
        }
        return BidResult(
            adBidder = adBidder,
            placementTag = placementTag,
            bid = bid,
            result = if (bid !=null) {
                getBid(bid)
            } else 0.0,
            success = success,
            adUnitId = adUnitId,
            message = message,
        )
    }

    fun getPlacementLoader(tag: String): Any? {
        return provider.getPlacementLoader(tag)
    }

}
