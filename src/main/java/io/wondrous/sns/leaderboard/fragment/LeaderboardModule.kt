/*
 * A Dagger module object for the leaderboard that declares no bindings.
 */
package io.wondrous.sns.leaderboard.fragment

import dagger.Module

@Module
internal object LeaderboardModule {
}
