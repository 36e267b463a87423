/*
 * Base class for ad-network bidders, typed by each network's bid payload. makeBid logs the request
 * and delegates to the subclass's bid. When bid returns a non-null result, makeBid logs it and
 * stores it in pendingBids under its bidId. Subclasses also supply the bid amount reader, the
 * result factory and proceedWithBid.
 */
package com.rensavik.commons.ads.bidders

import android.content.Context
import android.util.Log
import com.rensavik.commons.ads.PlacementType

abstract class AdBidder<T> {
    /**
     * Recomputed on each access from the subclass's adBidder name.
     */
    val TAG: String get() = "bidder_$adBidder"
    abstract suspend fun bid(
        placementTag: String,
        adUnitId: String,
        type: PlacementType,
        context: Context
    ):BidResult<T>?

    abstract fun getBid(data: T): Double
    abstract val adBidder: String
    /**
     * Keyed by BidResult.bidId. A null result from bid is returned to the caller but never stored.
     */
    val pendingBids = hashMapOf<String, BidResult<T>>()

    suspend fun makeBid(
        placementTag: String,
        adUnitId: String,
        type: PlacementType,
        context: Context
    ):BidResult<T>?{
        // Logs before the subclass call, so every request is logged, even one that returns null.
        Log.d(TAG,"BID: $adBidder\t\t $adUnitId\t ${placementTag}")
        return bid(placementTag, adUnitId, type, context)?.also {
            Log.d(
                TAG,
                "$adBidder BidResult: ${it.placementTag}, success: ${it.success}, ${it.errorMessage ?: it.bidAmount}"
            )
            pendingBids[it.bidId] = it

        }
    }

    abstract fun createBidResult(
        placementTag: String,
        adUnitId: String,
        data: T? = null,
        success: Boolean = false,
        errorMessage: String? = "Bid request failed to initialize"
    ):BidResult<T>

    abstract fun proceedWithBid(bidResult: BidResult<*>): Unit?
}
