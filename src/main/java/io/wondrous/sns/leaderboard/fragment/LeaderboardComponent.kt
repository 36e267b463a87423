/*
 * A Dagger subcomponent that injects dependencies into a LeaderboardFragment and lists no modules
 * of its own.
 */
package io.wondrous.sns.leaderboard.fragment

import dagger.Subcomponent

@Subcomponent
interface LeaderboardComponent {

    fun inject(fragment: LeaderboardFragment)
}
