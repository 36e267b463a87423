/*
 * Battles message reporting that the battle with the given id ended, and why.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType

data class BattleEndMessage(val battleId: String, val reason: BattleEndReason) : BattlesMessage {
    override val type = MessageType.BATTLE_ENDED
}
