/*
 * Lists the stages a viewer's live onboarding can move through.
 */
package io.wondrous.sns.liveonboarding.viewer.cooldown

enum class ViewerOnboardingState {
    NOT_STARTED, STARTED, PAUSED, FINISHED
}
