/*
 * Dagger subcomponent whose only job is injecting ChallengesOnboardingDialogFragment.
 */
package io.wondrous.sns.challenges.onboarding

import dagger.Subcomponent

@Subcomponent
interface ChallengesOnboardingComponent {

    fun inject(fragment: ChallengesOnboardingDialogFragment)
}
