/*
 * Dagger subcomponent that injects dependencies into the main challenges fragment.
 */
package io.wondrous.sns.challenges.main

import dagger.Subcomponent

@Subcomponent
interface ChallengesComponent {

    fun inject(fragment: ChallengesFragment)
}
