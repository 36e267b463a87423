/*
 * Orders the onboarding steps, each carrying an integer value from 0 to 3.
 */
package io.wondrous.sns.challenges.onboarding.data

enum class ChallengesOnboardingStep(val value: Int) {
    BROADCAST_MENU(0),

    OVERFLOW_MENU(1),

    CHALLENGE(2),

    ONBOARDING_CHALLENGE_CLAIMED(3)
}
