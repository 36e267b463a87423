/*
 * Lists the three broadcast modes that challenges onboarding tells apart.
 */
package io.wondrous.sns.challenges.onboarding.data

enum class ChallengesOnboardingBroadcastMode {
    DEFAULT,

    BATTLE,

    NEXT_DATE
}
