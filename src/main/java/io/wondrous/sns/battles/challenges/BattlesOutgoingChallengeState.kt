package io.wondrous.sns.battles.challenges

/**
 * Both defaults mean no pending instant match and no outgoing challenge.
 */
data class BattlesOutgoingChallengeState(
    val isPendingBattleInstantMatch: Boolean = false,
    val outgoingChallengeId: String? = null
) {
    /** Waiting for an instant match or on an outgoing challenge. */
    val isLoading: Boolean
        get() = isPendingBattleInstantMatch || outgoingChallengeId != null
}
