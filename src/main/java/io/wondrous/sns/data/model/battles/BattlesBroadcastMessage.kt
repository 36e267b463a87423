/*
 * Carries a battle's streamers, its rematch flag and its epoch-second timing, and derives the
 * seconds until its round starts from the device clock.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType
import java.util.concurrent.TimeUnit

// Realtime update of a battle and the timing of its round
data class BattlesBroadcastMessage(
        val battleId: String,
        val streamIds: List<BattleStreamerInfo>,
        val roundStartTimeEpochInSeconds: Long,
        val roundEndTimeEpochInSeconds: Long,
        val battleEndTimeEpochInSeconds: Long,
        val isRematch: Boolean
) : BattlesMessage {

    override val type = MessageType.BATTLE_BROADCAST_UPDATE

    /**
     * Recomputed on each read, with current millis truncated to whole seconds, so a start of 1000
     * at a clock of 1003.9s gives -3.
     */
    val timeUntilRoundStartsSec: Long
        get() = roundStartTimeEpochInSeconds - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
}
