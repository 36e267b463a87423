/*
 * Holds one bidder's outcome for a placement. By default, success is true only when data is
 * present and bidAmount is above zero.
 */
package com.rensavik.commons.ads.bidders

import java.util.UUID

open class BidResult<out T>(
    val bidder: String,
    val placementTag: String,
    val data: T?,
    val bidAmount: Double = 0.0,
    val success: Boolean = data != null && bidAmount > 0.0,
    val adUnitId: String? = null,
    val errorMessage: String? = null,
    var completed:Boolean = false
) {
    /**
     * None has no data and an amount of -1.0, so its default success is false.
     */
    class None : BidResult<Any?>("None", "", null, -1.0 )
    /**
     * Each instance gets a fresh UUID, which AdBidder uses as its pendingBids key.
     */
    val bidId: String = UUID.randomUUID().toString()
}
