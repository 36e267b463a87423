/*
 * Holds one challenge's id, its progress amount and its status.
 */
package io.wondrous.sns.data.challenges.progress

data class ChallengesProgress(
    val challengeId: String,
    val progressAmount: Int,
    val status: ChallengeStatus
)
