// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.lineitem

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valtator.request.NimbusResponse

/** Price buckets from [min] to [max] cents, [step] cents apart. */
class LinearPriceGranularity(val min: Int, val max: Int, val step: Int) {
    fun bucket(cents: Int): Int = (cents.coerceIn(min, max) - min) / step * step + min
}

/** Maps a bid to the key/value that selects the matching line item. */
class LinearPriceMapping(vararg val granularities: LinearPriceGranularity) {
    fun getKeywords(response: NimbusResponse): String? {
        val cents = response.bid.bid_in_cents
        val granularity = granularities.firstOrNull { cents <= it.max } ?: granularities.lastOrNull() ?: return null
        return granularity.bucket(cents).toString()
    }
}

/** Adds the winning bid's price bucket to an Ad Manager request. */
fun AdManagerAdRequest.Builder.applyDynamicPrice(response: NimbusResponse, mapping: LinearPriceMapping): AdManagerAdRequest.Builder {
    mapping.getKeywords(response)?.let { addCustomTargeting("na_bid", it) }
    addCustomTargeting("na_network", response.network())
    return this
}
