/*
 * Pairs a catalog challenge with the user's current amount and status, delegating every Product
 * member to that challenge.
 */
package io.wondrous.sns.data.challenges

import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.model.Product

data class UserChallenge(
    val challenge: Challenge,
    val currentAmount: Long,
    val status: ChallengeStatus
) : Product by challenge
