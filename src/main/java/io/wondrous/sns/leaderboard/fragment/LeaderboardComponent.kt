package io.wondrous.sns.leaderboard.fragment

import sns.dagger.Subcomponent

@Subcomponent
interface LeaderboardComponent {

    fun inject(fragment: LeaderboardFragment)
}
