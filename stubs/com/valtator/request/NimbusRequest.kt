// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.request

import com.valtator.openrtb.request.Format

/** What to ask the auction for: a placement, its format and position. */
class NimbusRequest(
    val position: String,
    val format: Format,
    val isInterstitial: Boolean = false,
    val isVideo: Boolean = false
) {
    /** Version of the ad SDK whose viewability measurement the rendered ad reports to. */
    var viewabilityPartnerVersion: String? = null
        private set

    fun configureViewability(partnerVersion: String): NimbusRequest {
        viewabilityPartnerVersion = partnerVersion
        return this
    }

    companion object {
        @JvmStatic
        fun forBannerAd(position: String, format: Format, nimbusPosition: Int = 0): NimbusRequest =
            NimbusRequest(position, format)

        @JvmStatic
        fun forInterstitialAd(nimbusPosition: Int = 0, position: String): NimbusRequest =
            NimbusRequest(position, Format.INTERSTITIAL_PORT, isInterstitial = true)

        @JvmStatic
        fun forVideoAd(position: String): NimbusRequest =
            NimbusRequest(position, Format.BANNER_300_250, isVideo = true)
    }
}

/** The auction's answer: the winning bid and its markup. */
class NimbusResponse(val bid: Bid, val request: NimbusRequest) {
    class Bid(
        @JvmField val bid_raw: Double,
        @JvmField val bid_in_cents: Int,
        @JvmField val markup: String,
        @JvmField val network: String,
        @JvmField val is_interstitial: Int
    )

    fun isInterstitial(): Boolean = bid.is_interstitial == 1

    fun network(): String = bid.network
}
