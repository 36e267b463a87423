/*
 * Dagger subcomponent whose only method injects dependencies into a
 * ChallengesProgressChangedToastFragment.
 */
package io.wondrous.sns.challenges.realtime.toast.progress.di

import io.wondrous.sns.challenges.realtime.toast.progress.ChallengesProgressChangedToastFragment

import dagger.Subcomponent

@Subcomponent
interface ChallengesProgressChangedComponent {
    fun inject(fragment: ChallengesProgressChangedToastFragment)
}
