/*
 * Wraps a battle's top fans as a BATTLE_TOP_FANS realtime message.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsTopFansList
import io.wondrous.sns.data.realtime.MessageType

data class SnsBattleTopFansListMessage(
    val battleId: String,
    val broadcastId: String,
    val fans: List<SnsTopFan>
) : BattlesMessage, SnsTopFansList {
    override val type: MessageType = MessageType.BATTLE_TOP_FANS
    override val topFans: List<SnsTopFan>
        get() = fans
    /**
     * Builds a new sorted list on each read, with the most diamonds first and the given order kept
     * on ties.
     */
    val fansInDescendingOrder: List<SnsTopFan>
        get() = topFans.sortedByDescending { it.diamonds }
}
