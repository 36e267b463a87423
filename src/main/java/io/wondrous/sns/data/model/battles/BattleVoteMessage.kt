/*
 * Realtime battle vote message with the voter, the vote, an optional winning id and the totals.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType

data class BattleVoteMessage(
        val userId: String,
        val voterId: String,
        val vote: BattleVote,
        val winningId: String?,
        val voteTotals: List<VoteTotal>
) : BattlesMessage {

    override val type = MessageType.BATTLE_VOTE

    init {
        // Throws IllegalArgumentException at construction unless exactly two totals are given.
        require(voteTotals.size == 2)
    }
}
