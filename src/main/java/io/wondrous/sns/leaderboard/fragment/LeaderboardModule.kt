package io.wondrous.sns.leaderboard.fragment

import sns.dagger.Module

@Module
internal object LeaderboardModule {
}
