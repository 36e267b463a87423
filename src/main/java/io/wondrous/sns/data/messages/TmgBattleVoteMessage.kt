package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.data.battles.TmgBattleVote

data class TmgBattleVoteMessage(
    /**
     * The id of the user who voted.
     */
    @SerializedName("voterId") val voterId: String,
    /**
     * The id of the user who received the vote.
     */
    @SerializedName("userId") val userId: String,
    /**
     * The particular vote level.
     */
    @SerializedName("vote") val vote: TmgBattleVote,
    /**
     * The id of the user who is currently winning the match.
     */
    @SerializedName("winningId") val winningId: String?,
    /**
     * This state's aggregated vote totals.
     */
    @SerializedName("voteTotals") val voteTotals: List<TmgVoteTotal>
) : TmgBattleRealtimeMessage() {

    init {
        // Exactly two vote totals are required; any other count throws IllegalArgumentException
        // when the message is constructed.
        require(voteTotals.size == 2)
    }
}
