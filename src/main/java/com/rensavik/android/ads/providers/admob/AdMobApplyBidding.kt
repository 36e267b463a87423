/*
 * Runs header bidding for one placement before an Ad Manager request is sent. The bidders
 * configured in remote config for the tag and this provider are looked up, and each one that
 * resolves to a NimbusBidder is asked for a bid. A bid with data has its response written into the
 * request builder as dynamic price targeting, and its amount is added to an analytics event.
 * Because the function is suspend, it waits for each bid in turn, and the collected event is
 * logged once after all bidders, even when none bid.
 */
package com.rensavik.android.ads.providers.admob

import android.content.Context
import android.util.Log
import com.valtator.lineitem.LinearPriceGranularity
import com.valtator.lineitem.LinearPriceMapping
import com.valtator.lineitem.applyDynamicPrice
import com.valtator.request.NimbusResponse
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.ads.providers.nimbus.NimbusBidder
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

internal suspend fun AdMobProvider.applyBidding(
    placementTag: String,
    context: Context,
    builder: AdManagerAdRequest.Builder
) {
    val events = mutableListOf("ad_unit" being placementTag)

    // With no remote display config, the list is empty and the logged event holds only the ad_unit
    // pair.
    val biddersForTag =
        FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getBiddersForTag(placementTag, provider) ?: emptyList()

    biddersForTag.forEach { bidderConfig ->
        val name = bidderConfig.name
        val bidder: HornetBidder? = AdControllerImpl.getAdBidder(this, name)

        // Bidders of any other type, and names that resolve to null, are skipped without logging.
        when (bidder) {
            is NimbusBidder -> {
                val placementType = AdControllerImpl.getAdType(placementTag)
                // Falls back to an empty bidder id when no nimbus entry is configured for this
                // placement and the bidder's provider.
                val bidderTag = FirebaseRemoteConfigHelper.advertisingDisplayConfig
                    ?.getBidder(
                        placementTag,
                        bidder.provider.provider,
                        "nimbus"
                    )?.id ?: ""
                // A null result ends only this bidder's iteration through return@forEach; the
                // remaining bidders still run.
                val result = bidder.makeBid(
                    placementTag,
                    bidderTag,
                    placementType,
                    context
                ) ?: return@forEach

                if (result.data == null) {
                    Log.d("NimbusBidder", "Bid Error")
                } else {
                    Log.d("NimbusBidder", result.toString())
                    events.add(name being result.bidAmount)

                    // The cast assumes the bid data is a NimbusResponse and throws otherwise. The
                    // fixed linear granularity shown maps the bid into the request's price
                    // targeting.
                    builder.applyDynamicPrice(
                        result.data!! as NimbusResponse,
                        LinearPriceMapping(LinearPriceGranularity(0, 2500, 1))
                    )
                }
            }
        }
    }

    Analytics.log(EventIn.Ad.BidsCollected(*events.toTypedArray()))
}
