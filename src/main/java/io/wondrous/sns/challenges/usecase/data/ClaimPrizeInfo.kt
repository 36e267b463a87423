/*
 * Holds a challenge id and whether a prize claim belongs to onboarding.
 */
package io.wondrous.sns.challenges.usecase.data

data class ClaimPrizeInfo(
    val challengeId: String,
    val isIntendedForOnboarding: Boolean
)
