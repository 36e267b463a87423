/*
 * Names each live onboarding kind, for the live tab, streamers and viewers.
 */
package io.wondrous.sns.data.model.liveonboarding

enum class OnboardingType {
    NUE_LIVE_TAB,
    STREAMER_FIRST_GIFT,
    VIEWER_ACTIONS_TRIGGERED,
    VIEWER_INTERSTITIAL,
    VIEWER_FIRST_GIFT
}
