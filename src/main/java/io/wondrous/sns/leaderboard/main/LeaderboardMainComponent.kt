/*
 * Dagger subcomponent whose inject call fills the injected members of LeaderboardMainFragment.
 */
package io.wondrous.sns.leaderboard.main

import dagger.Subcomponent

@Subcomponent
interface LeaderboardMainComponent {
    fun inject(fragment: LeaderboardMainFragment)
}
