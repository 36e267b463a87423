package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType

/**
 * Start of a new battles round
 */
data class BattleStartMessage(
    /**
     * Seconds since epoch (not millis) when the battle will end.
     */
    val roundEndTimeSecondsEpoch: Long,
) : BattlesMessage {
    /**
     * Fixed for the class, so every round start message has the same type.
     */
    override val type: MessageType = MessageType.BATTLE_ROUND_START
}
