/*
 * Dagger subcomponent that injects dependencies into the challenge-completed toast fragment.
 */
package io.wondrous.sns.challenges.realtime.toast.completed.di

import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastFragment

import dagger.Subcomponent

@Subcomponent
interface ChallengeCompletedComponent {
    fun inject(fragment: ChallengeCompletedToastFragment)
}
