/*
 * Presents a companion's markup as a NimbusAd that takes its width and height from the original
 * ad. Every other value is neutral: no placement, zero bid, no trackers, type "companion", and
 * neither interstitial nor MRAID.
 */
package com.valtator.render

import com.valtator.NimbusAd

public class CompanionNimbusAd(
    public val originalAd: NimbusAd,
    private val markup: String
) : NimbusAd {

    override fun placementId(): String? = null

    override val auctionId: String
        get() = ""

    override fun bidInCents(): Int = 0

    override fun network(): String = ""

    override fun height(): Int = originalAd.height()

    override fun width(): Int = originalAd.width()

    override fun markup(): String = markup

    override fun type(): String = "companion"

    override fun position(): String = ""

    override fun renderInfo(): Map<String, String> = emptyMap()

    override fun trackersForEvent(event: AdEvent): Collection<String>? = null

    override fun isInterstitial(): Boolean = false

    override fun isMraid(): Boolean = false
}
