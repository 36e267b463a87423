/*
 * Battles message carrying the id of a cancelled challenge, typed BATTLE_CANCEL_CHALLENGE.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType

data class BattleChallengeCancelledMessage(val challengeId: String) : BattlesMessage {
    override val type = MessageType.BATTLE_CANCEL_CHALLENGE
}
