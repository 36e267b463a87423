/*
 * Models a battle result, either a winner or a tie, as a status-update message; both kinds read
 * sides and disqualification from the shared metadata by comparing user ids.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType

/**
 * Result of a battle - either a tie or a winner
 */
sealed class BattleStatusMessage(open val meta: BattleStatusMeta) : BattlesMessage {
    override val type: MessageType = MessageType.BATTLE_STATUS_UPDATE

    data class Winner(val winnerId: String, override val meta: BattleStatusMeta) : BattleStatusMessage(meta) {
        /**
         * A missing streak counts as 0.
         */
        private val streakCount = meta.streak?.count ?: 0

        val isLeftWinner: Boolean
            get() = meta.leftBattler.userId == winnerId

        fun leftStreakCount() = if (isLeftWinner) streakCount else 0

        /**
         * Right gets the streak whenever the left id differs from winnerId; for example, with a
         * count of 3 and a non-left winner, right is 3 and left is 0.
         */
        fun rightStreakCount() = if (isLeftWinner) 0 else streakCount
    }

    data class Tie(override val meta: BattleStatusMeta) : BattleStatusMessage(meta)

    /**
     * A null disqualifiedUserId means nobody was disqualified.
     */
    fun hasDisqualified() = meta.disqualifiedUserId != null
    fun isLeftDisqualified() = meta.disqualifiedUserId == meta.leftBattler.userId
    fun isRightDisqualified() = meta.disqualifiedUserId == meta.rightBattler.userId
}
