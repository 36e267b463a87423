/*
 * Holds a challenge with its previous and current progress, a status defaulting to ACTIVE and an
 * animate flag defaulting to true.
 */
package io.wondrous.sns.challenges.realtime.toast.progress.data

import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus

data class ChallengeInfo(
    val challenge: Challenge,
    val previousAmount: Float,
    val currentAmount: Float,
    val status: ChallengeStatus = ChallengeStatus.ACTIVE,
    val animate: Boolean = true
)
