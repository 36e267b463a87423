package io.wondrous.sns.data.model.spotlight

import io.wondrous.sns.data.realtime.MessageType

/**
 * Indicates that the rank of the broadcaster's spotlight has changed.
 *
 * @param rank The new rank of the broadcaster's spotlight.
 *
 * @see SpotlightRealtimeMessage
 */
class SpotlightRankChangedMessage(
    val rank: Int
) : SpotlightRealtimeMessage {
    /**
     * Fixed per class, so the type never depends on the rank carried.
     */
    override val type: MessageType = MessageType.SPOTLIGHTS_RANK_CHANGED
}
