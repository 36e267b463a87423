/*
 * Realtime spotlight message reporting a score increment, rank and requester under the
 * score-increased message type.
 */
package io.wondrous.sns.data.model.spotlight

import io.wondrous.sns.data.realtime.MessageType

data class SpotlightScoreIncreasedMessage(
    val scoreIncrement: Int,
    val rank: Int,
    val spotlightRequester: SpotlightRequester
) : SpotlightRealtimeMessage {

    override val type = MessageType.SPOTLIGHTS_SCORE_INCREASED
}
