/*
 * Pairs the boost SKUs for viewer and streamer, either of which may be null.
 */
package io.wondrous.sns.consumables.useboost.data

data class ActiveBoostsSkus(
    val viewerBoostSku: String?,
    val streamerBoostSku: String?
)
