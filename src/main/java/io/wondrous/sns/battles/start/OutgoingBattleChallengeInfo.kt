/*
 * Result of a sent request: its challenge id and whether it was an instant match.
 */
package io.wondrous.sns.battles.start

data class OutgoingBattleChallengeInfo(val outgoingChallengeId: String, val isInstantMatch: Boolean)
