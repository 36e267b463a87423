package io.wondrous.sns.battles.challenges

/**
 * Both defaults mean no pending instant match and no outgoing challenge.
 */
data class BattlesOutgoingChallengeState(
    val isPendingBattleInstantMatch: Boolean = false,
    val outgoingChallengeId: String? = null
)
