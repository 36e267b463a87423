/*
 * Battles message for a new challenge, carrying the challenger's user id, challenge id, tag, wins
 * count and round length.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType

data class BattleChallengeMessage(
    val userId: String,
    val challengeId: String,
    val tag: String,
    val winsCount: Int,
    val roundDurationSeconds: Int
) : BattlesMessage {
    override val type = MessageType.BATTLE_NEW_CHALLENGE
}
