package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.SnsVideo

/**
 * What the viewer's end of broadcast offers: the next broadcast to watch, and whether it takes
 * tips.
 */
data class NextBroadcastViewState(
    val hasNextBroadcast: Boolean,
    val hasTipEconomy: Boolean,
    val nextBroadcast: SnsVideo?
)
